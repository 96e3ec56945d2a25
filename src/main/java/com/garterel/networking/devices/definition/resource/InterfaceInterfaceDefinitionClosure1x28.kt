package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x28
 *
 * Snmp column definition for the specific metric of interfaces, from the specific column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x28 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "specific")
        column.withDescription("A reference to MIB definitions specific to the particular media being used to realize the interface.")
        column.asProperty()
        column.withCategory(ExUnoCategory.DETAILS)
    }
}
