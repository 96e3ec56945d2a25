/*
 * Configures the interoperability value column of the Cisco VSAN table as a details property whose
 * numeric codes are shown as labels.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x10 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoVsanTable, "interoperability_value")
        column.withDescription("This object is used for configuring the interoperability value of the VSAN, " +
                "to inter-operate with different vendor devices.")
        column.asProperty()
        column.withCategory(ExUnoCategory.DETAILS)
        // Codes 2, 3 and 4 all map to the same label, so a reading of 3 shows as Specific FC
        // Vendors and cannot be told apart from 2 or 4 after mapping; codes 0 to 4 are the only
        // keys, held as strings.
        column.enumTransformationMap = mapOf(
            "0" to "Disabled",
            "1" to "All FC Devices",
            "2" to "Specific FC Vendors",
            "3" to "Specific FC Vendors",
            "4" to "Specific FC Vendors"
        )
    }
}
