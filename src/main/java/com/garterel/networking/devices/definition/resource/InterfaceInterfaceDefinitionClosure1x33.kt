package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable
import com.garterel.networking.devices.definition.tree.impl.ifXTable

/**
 * InterfaceInterfaceDefinitionClosure1x33
 *
 * Snmp column definition for the speed metric of interfaces, from the speed column of ifXTable, else the SPEED column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x33 : (SnmpColumnMetricDefinition) -> Unit {
    /**
     * Stored as an integer property in bits per second. CollectTest expects 8000000000 for the
     * fibre channel interface.
     */
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifXTable, "speed")
        column.withTreeColumn(ifTable, "SPEED")
        column.withDescription("An estimate of the interface's current bandwidth in bits per second.")
        column.asProperty()
        column.asInteger()
        column.withUnits(ExUnoUnit.BITS_PER_SECOND)
        column.withCategory(ExUnoCategory.USER_CONFIGURATION)
    }
}
