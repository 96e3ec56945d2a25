/*
 * Configures the media type column of the Cisco VSAN table as a details property whose four
 * numeric codes map to media names.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x6 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoVsanTable, "media_type")
        column.withDescription("The network media type on which this VSAN is defined.")
        column.asProperty()
        column.withCategory(ExUnoCategory.DETAILS)
        // Keys are the code strings 1 to 4; for example, code 3 maps to infiniband and code 4 to
        // other.
        column.enumTransformationMap = mapOf(
            "1" to "fibreChannel",
            "2" to "ethernet",
            "3" to "infiniband",
            "4" to "other"
        )
    }
}
