/*
 * Configures a column metric for the active_router column of ciscoHsrpGroupTable as a DETAILS
 * property, making the same calls in the same order as the standby_router closure.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

internal object HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x9 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(metric: SnmpColumnMetricDefinition) {
        metric.withTreeColumn(ciscoHsrpGroupTable, "active_router")
        metric.asProperty()
        metric.withDescription("IP Address of the currently active router for this group.")
        metric.withCategory(ExUnoCategory.DETAILS)
    }
}
