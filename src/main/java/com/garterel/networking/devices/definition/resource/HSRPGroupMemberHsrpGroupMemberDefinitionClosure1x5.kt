/*
 * Configures a column metric for the preemption_delay column of ciscoHsrpGroupTable as an integer
 * value in milliseconds under the DETAILS category.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

internal object HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x5 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(metric: SnmpColumnMetricDefinition) {
        metric.withTreeColumn(ciscoHsrpGroupTable, "preemption_delay")
        metric.withDescription(" This delay is the time difference between a router power up and the time it can actually start preempting the currently active router.")
        // Stored as an integer count of milliseconds, so a delay of 30 seconds appears as 30000.
        metric.asInteger()
        metric.withUnits(ExUnoUnit.MILLISECONDS)
        metric.withCategory(ExUnoCategory.DETAILS)
    }
}
