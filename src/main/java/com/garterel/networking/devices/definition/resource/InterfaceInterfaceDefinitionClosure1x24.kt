/*
 * Defines out_non_unicast from the ifTable column of that name. invoke sets the source column,
 * description, counter type, packet units and performance category on the definition it receives.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x24
 *
 * Snmp column definition for the out_non_unicast metric of interfaces, from the out_non_unicast column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x24 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "out_non_unicast")
        column.withDescription("The total number of packets that higher-level protocols requested be transmitted, and which were addressed to a multicast or broadcast address at this sub-layer, including those that were discarded or not sent.")
        // Unlike out_unicast, which reads from both ifXTable and ifTable, this metric has only the
        // ifTable column as its source.
        column.asCounter()
        column.withUnits(ExUnoUnit.PACKETS)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
