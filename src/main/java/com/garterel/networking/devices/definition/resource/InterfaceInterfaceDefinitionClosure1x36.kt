package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ifXTable

/**
 * InterfaceInterfaceDefinitionClosure1x36
 *
 * Snmp column definition for the alias metric of interfaces, from the alias column of ifXTable
 */
internal object InterfaceInterfaceDefinitionClosure1x36 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifXTable, "alias")
        column.withDescription("An 'alias' name for the interface as specified by a network manager, and provides a non-volatile 'handle' for the interface.")
        column.asProperty()
        column.withCategory(ExUnoCategory.DETAILS)
    }
}
