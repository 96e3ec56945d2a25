package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ifXTable

/**
 * InterfaceInterfaceDefinitionClosure1x2
 *
 * Snmp column definition for the name metric of interfaces, from the name column of ifXTable
 */
internal object InterfaceInterfaceDefinitionClosure1x2 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifXTable, "name")
        column.withDescription("The textual name of the interface. The value of this object should be the name of the interface as assigned by the local device and should be suitable for use in commands entered at the device's 'console'.")
        column.asProperty()
        column.withCategory(ExUnoCategory.DETAILS)
    }
}
