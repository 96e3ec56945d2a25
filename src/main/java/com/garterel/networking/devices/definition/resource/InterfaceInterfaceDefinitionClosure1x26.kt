package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x26
 *
 * Snmp column definition for the out_errors metric of interfaces, from the out_errors column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x26 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "out_errors")
        column.withDescription("The number of outbound packets that could not be transmitted because of errors.")
        column.asCounter()
        column.asKpi()
        column.withUnits(ExUnoUnit.PACKETS)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
