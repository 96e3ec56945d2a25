/*
 * Configures the row status column of the Cisco VSAN table as a status column with six codes
 * mapped to labels.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x5 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoVsanTable, "row_status")
        column.withDescription("The status of this conceptual row.")
        column.withCategory(ExUnoCategory.STATUS)
        // The map covers codes 1 through 6; for example, a raw 2 reads as notInService and a raw 6
        // as destroy.
        column.enumTransformationMap = mapOf(
            "1" to "active",
            "2" to "notInService",
            "3" to "notReady",
            "4" to "createAndGo",
            "5" to "createAndWait",
            "6" to "destroy"
        )
    }
}
