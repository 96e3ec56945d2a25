package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x12
 *
 * Snmp column definition for the admin_status_value metric of interfaces, from the admin_status column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x12 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "admin_status")
        column.withDescription("The numeric value of the desired state of the interface: up(1), down(2), testing(3).")
        column.asInteger()
        column.withCategory(ExUnoCategory.STATUS)
    }
}
