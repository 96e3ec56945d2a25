/*
 * Configures the operational state column of the Cisco VSAN table as a status KPI whose codes are
 * mapped to up or down labels.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x4 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoVsanTable, "operational_state")
        column.withDescription("The operational state of the VSAN. Indicates whether traffic can pass thru this VSAN.")
        column.withCategory(ExUnoCategory.STATUS)
        // Of the three status columns, only this one is also flagged as a KPI.
        column.asKpi()
        column.enumTransformationMap = mapOf(
            "1" to "up",
            "2" to "down"
        )
    }
}
