package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable
import com.garterel.networking.devices.definition.tree.impl.ifXTable

/**
 * InterfaceInterfaceDefinitionClosure1x16
 *
 * Snmp column definition for the in_throughput metric of interfaces, from the in_data column of ifXTable and the in_data column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x16 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifXTable, "in_data")
        column.withTreeColumn(ifTable, "in_data")
        column.withDescription("The total number of octets received on the interface, including framing characters.")
        column.asCounter()
        column.asKpi()
        column.withUnits(ExUnoUnit.BYTES)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
