/*
 * Configures the name column of the Cisco VSAN table as a details property with a description.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x2 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        // This column name matches the single entry in the list passed to the VSAN resource
        // definition.
        column.withTreeColumn(ciscoVsanTable, "name")
        column.asProperty()
        column.withCategory(ExUnoCategory.DETAILS)
        column.withDescription("The name of the VSAN.")
    }
}
