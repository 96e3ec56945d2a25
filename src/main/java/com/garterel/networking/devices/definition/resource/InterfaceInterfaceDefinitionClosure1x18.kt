/*
 * Defines the in_non_unicast interface metric from a single ifTable column: invoke sets the
 * column, description, counter type, packet units and performance category on the definition it is
 * given.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x18
 *
 * Snmp column definition for the in_non_unicast metric of interfaces, from the in_non_unicast column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x18 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "in_non_unicast")
        column.withDescription("The number of packets, delivered by this sub-layer to a higher (sub-)layer, which were addressed to a multicast or broadcast address at this sub-layer.")
        // Marked as a counter, so the value is read as a running packet total and not as a level.
        column.asCounter()
        column.withUnits(ExUnoUnit.PACKETS)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
