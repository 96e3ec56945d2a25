/*
 * Defines the in_discards interface metric from the ifTable column of that name: invoke sets the
 * source column, description, counter type, packet units and performance category on the passed
 * definition.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x19
 *
 * Snmp column definition for the in_discards metric of interfaces, from the in_discards column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x19 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "in_discards")
        column.withDescription("The number of inbound packets which were chosen to be discarded even though no errors had been detected to prevent their being deliverable to a higher-layer protocol.")
        // Counted in packets and not bytes, which matches the PACKETS unit set below.
        column.asCounter()
        column.withUnits(ExUnoUnit.PACKETS)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
