/*
 * Configures the load balancing type column of the Cisco VSAN table as a details property with two
 * codes mapped to labels.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x8 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoVsanTable, "load_balancing_type")
        column.withDescription("The type of load balancing used on this VSAN.")
        column.asProperty()
        column.withCategory(ExUnoCategory.DETAILS)
        // Code 1 maps to srcIdDestId and code 2 to srcIdDestIdOxId; these are the only two keys
        // present.
        column.enumTransformationMap = mapOf(
            "1" to "srcIdDestId",
            "2" to "srcIdDestIdOxId"
        )
    }
}
