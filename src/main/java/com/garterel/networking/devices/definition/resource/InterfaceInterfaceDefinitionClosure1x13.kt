/*
 * Turns the ifTable operational_status column into a KPI whose raw codes are mapped to state
 * names. invoke sets the source, description, KPI flag, enum map and status category on the
 * definition it is given.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x13
 *
 * Snmp column definition for the operational_status metric of interfaces, from the operational_status column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x13 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "operational_status")
        column.withDescription("The current operational state of the interface. The testing(3) state indicates that no operational packets can be passed.")
        column.asKpi()
        // The seven keys "1" to "7" are strings, so a raw "7" becomes "lowerLayerDown". The
        // numeric form of this column is the separate operational_status_value definition.
        column.enumTransformationMap = mapOf(
                "1" to "up",
                "2" to "down",
                "3" to "testing",
                "4" to "unknown",
                "5" to "dormant",
                "6" to "notPresent",
                "7" to "lowerLayerDown"
        )
        column.withCategory(ExUnoCategory.STATUS)
    }
}
