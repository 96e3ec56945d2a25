package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x14
 *
 * Snmp column definition for the operational_status_value metric of interfaces, from the operational_status column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x14 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "operational_status")
        column.withDescription("The numeric value of the current operational state of the interface: up(1), down(2), testing(3), unknown(4), dormant(5), notPresent(6), lowerLayerDown(7).")
        column.asInteger()
        column.withCategory(ExUnoCategory.STATUS)
    }
}
