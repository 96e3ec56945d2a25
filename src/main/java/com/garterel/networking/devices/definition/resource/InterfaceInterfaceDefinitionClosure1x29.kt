package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifXTable

/**
 * InterfaceInterfaceDefinitionClosure1x29
 *
 * Snmp column definition for the in_multicast metric of interfaces, from the in_c_multicast column of ifXTable and the in_multicast column of ifXTable
 */
internal object InterfaceInterfaceDefinitionClosure1x29 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifXTable, "in_c_multicast")
        column.withTreeColumn(ifXTable, "in_multicast")
        column.withDescription("The number of packets, delivered by this sub-layer to a higher (sub-)layer, which were addressed to a multicast address at this sub-layer.")
        column.asCounter()
        column.withUnits(ExUnoUnit.PACKETS)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
