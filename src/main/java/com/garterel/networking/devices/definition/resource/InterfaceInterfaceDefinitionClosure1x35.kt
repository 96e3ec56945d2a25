package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ifXTable

/**
 * InterfaceInterfaceDefinitionClosure1x35
 *
 * Snmp column definition for the connector_present metric of interfaces, from the connector_present column of ifXTable
 */
internal object InterfaceInterfaceDefinitionClosure1x35 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifXTable, "connector_present")
        column.withDescription("Whether the interface sublayer has a physical connector.")
        column.asProperty()
        column.asBoolean()
        column.withCategory(ExUnoCategory.DETAILS)
    }
}
