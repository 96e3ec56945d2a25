package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable
import com.garterel.networking.devices.definition.tree.impl.ifXTable

/**
 * InterfaceInterfaceDefinitionClosure1x22
 *
 * Snmp column definition for the out_throughput metric of interfaces, from the out_data column of ifXTable and the out_data column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x22 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifXTable, "out_data")
        column.withTreeColumn(ifTable, "out_data")
        column.withDescription("The total number of octets transmitted out of the interface, including framing characters.")
        column.asCounter()
        column.asKpi()
        column.withUnits(ExUnoUnit.BYTES)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
