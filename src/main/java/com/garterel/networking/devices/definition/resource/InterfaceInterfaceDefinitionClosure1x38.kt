package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscoFcIfLoginTable

/**
 * InterfaceInterfaceDefinitionClosure1x38
 *
 * Snmp column definition for the connected_wwpn metric of interfaces, from the connected_wwpn column of ciscoFcIfLoginTable
 */
internal object InterfaceInterfaceDefinitionClosure1x38 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoFcIfLoginTable, "connected_wwpn")
        column.withDescription("The world wide port name of the N port logged in to this interface.")
        column.asProperty()
        column.withCategory(ExUnoCategory.NETWORK)
    }
}
