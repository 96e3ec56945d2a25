/*
 * Configures the in-order delivery column of the Cisco VSAN table as a details property that holds
 * a boolean value.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x11 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoVsanTable, "in_order_delivery")
        column.withDescription("The InorderDelivery guarantee flag for the local switch on this VSAN.")
        column.asProperty()
        // Marked as boolean, unlike the enum columns in this set, which carry a map from codes to
        // labels instead.
        column.asBoolean()
        column.withCategory(ExUnoCategory.DETAILS)
    }
}
