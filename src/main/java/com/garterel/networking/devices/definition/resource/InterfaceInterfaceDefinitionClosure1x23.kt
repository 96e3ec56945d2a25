package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable
import com.garterel.networking.devices.definition.tree.impl.ifXTable

/**
 * InterfaceInterfaceDefinitionClosure1x23
 *
 * Snmp column definition for the out_unicast metric of interfaces, from the out_unicast column of ifXTable and the out_unicast column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x23 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifXTable, "out_unicast")
        column.withTreeColumn(ifTable, "out_unicast")
        column.withDescription("The total number of packets that higher-level protocols requested be transmitted, and which were not addressed to a multicast or broadcast address at this sub-layer, including those that were discarded or not sent.")
        column.asCounter()
        column.withUnits(ExUnoUnit.PACKETS)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
