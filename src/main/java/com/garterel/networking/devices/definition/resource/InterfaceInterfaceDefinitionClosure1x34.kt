package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ifXTable

/**
 * InterfaceInterfaceDefinitionClosure1x34
 *
 * Snmp column definition for the promiscuous_mode metric of interfaces, from the promiscuous_mode column of ifXTable
 */
internal object InterfaceInterfaceDefinitionClosure1x34 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifXTable, "promiscuous_mode")
        column.withDescription("Whether this interface only accepts packets/frames that are addressed to this station (false) or accepts all packets/frames transmitted on the media (true).")
        column.asProperty()
        column.asBoolean()
        column.withCategory(ExUnoCategory.DETAILS)
    }
}
