package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x3
 *
 * Snmp column definition for the description metric of interfaces, from the description column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x3 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "description")
        column.withDescription("A textual string containing information about the interface. This string should include the name of the manufacturer, the product name and the version of the interface hardware/software.")
        column.asProperty()
        column.withCategory(ExUnoCategory.DETAILS)
    }
}
