/*
 * Defines in_errors from the ifTable column of that name as a packet counter that is also a KPI.
 * invoke sets each attribute on the definition it is passed.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x20
 *
 * Snmp column definition for the in_errors metric of interfaces, from the in_errors column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x20 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "in_errors")
        column.withDescription("The number of inbound packets that contained errors preventing them from being deliverable to a higher-layer protocol.")
        column.asCounter()
        // Besides being a counter, in_errors is flagged as a KPI, unlike in_discards and
        // in_unknown_protocols.
        column.asKpi()
        column.withUnits(ExUnoUnit.PACKETS)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
