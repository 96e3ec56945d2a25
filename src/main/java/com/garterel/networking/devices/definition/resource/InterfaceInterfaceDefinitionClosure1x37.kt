package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscoFcIfLoginTable

/**
 * InterfaceInterfaceDefinitionClosure1x37
 *
 * Snmp column definition for the connected_wwnn metric of interfaces, from the connected_wwnn column of ciscoFcIfLoginTable
 */
internal object InterfaceInterfaceDefinitionClosure1x37 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoFcIfLoginTable, "connected_wwnn")
        column.withDescription("The world wide node name of the N port logged in to this interface.")
        column.asProperty()
        column.withCategory(ExUnoCategory.NETWORK)
    }
}
