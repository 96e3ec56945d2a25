package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x15
 *
 * Snmp column definition for the last_change metric of interfaces, from the last_change column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x15 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "last_change")
        column.withDescription("The value of sysUpTime at the time the interface entered its current operational state.")
        column.asInteger()
        column.withUnits(ExUnoUnit.MILLISECONDS)
        column.withCategory(ExUnoCategory.DETAILS)
    }
}
