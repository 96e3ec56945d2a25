/*
 * Turns the ifTable admin_status column into a text property: invoke sets the source column and
 * description, marks it as a property, maps raw codes to words and files it under status.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ifTable

/**
 * InterfaceInterfaceDefinitionClosure1x11
 *
 * Snmp column definition for the admin_status metric of interfaces, from the admin_status column of ifTable
 */
internal object InterfaceInterfaceDefinitionClosure1x11 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ifTable, "admin_status")
        column.withDescription("The desired state of the interface. The testing(3) state indicates that no operational packets can be passed.")
        column.asProperty()
        // Keys are strings, not integers, so "2" maps to "down". Raw values other than "1" to "3"
        // have no entry here.
        column.enumTransformationMap = mapOf(
                "1" to "up",
                "2" to "down",
                "3" to "testing"
        )
        column.withCategory(ExUnoCategory.STATUS)
    }
}
