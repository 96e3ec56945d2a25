package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x10
 *
 * Snmp column definition for the physical_address metric of interfaces, from the physical_address column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x10 : (SnmpColumnMetricDefinition) -> Unit {
    /**
     * This is a property, not a counter, and has no unit: the address is read from ifTable only.
     */
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "physical_address")
        column.withDescription("The interface's address at its protocol sub-layer. For example, for an 802.x interface, this object normally contains a MAC address.")
        column.asProperty()
        column.withCategory(ExUnoCategory.NETWORK)
    }
}
