/*
 * Configures the admin state column of the Cisco VSAN table as a status column whose codes are
 * mapped to labels.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x3 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoVsanTable, "admin_state")
        column.withDescription("Represents the configurable state of this VSAN.")
        column.withCategory(ExUnoCategory.STATUS)
        // Only two codes are mapped: a raw value of 1 reads as active and 2 as suspended.
        column.enumTransformationMap = mapOf(
            "1" to "active",
            "2" to "suspended"
        )
    }
}
