/*
 * Defines in_unknown_protocols from one ifTable column: invoke sets the column, description,
 * counter type, packet units and performance category on the definition it is handed.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x21
 *
 * Snmp column definition for the in_unknown_protocols metric of interfaces, from the in_unknown_protocols column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x21 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "in_unknown_protocols")
        column.withDescription("The number of packets received via the interface which were discarded because of an unknown or unsupported protocol.")
        // Counter with packet units. It is not flagged as a KPI, so it stays a plain performance
        // metric.
        column.asCounter()
        column.withUnits(ExUnoUnit.PACKETS)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
