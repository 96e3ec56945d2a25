/*
 * Defines out_discards from one ifTable column: invoke sets the column, description, counter type,
 * packet units and performance category on the definition passed in.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x25
 *
 * Snmp column definition for the out_discards metric of interfaces, from the out_discards column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x25 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "out_discards")
        column.withDescription("The number of outbound packets which were chosen to be discarded even though no errors had been detected to prevent their being transmitted.")
        // Unlike out_errors, this counter is not marked as a KPI, although both are packet
        // counters.
        column.asCounter()
        column.withUnits(ExUnoUnit.PACKETS)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
