package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x27
 *
 * Snmp column definition for the out_queue_len metric of interfaces, from the out_queue_length column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x27 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "out_queue_length")
        column.withDescription("The length of the output packet queue (in packets).")
        column.asInteger()
        column.withUnits(ExUnoUnit.PACKETS)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
