/*
 * Configures a column metric for the hello_time column of ciscoHsrpGroupTable as an integer value
 * in milliseconds under the DETAILS category.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

internal object HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x3 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(metric: SnmpColumnMetricDefinition) {
        metric.withTreeColumn(ciscoHsrpGroupTable, "hello_time")
        metric.withDescription(" If the Hellotime is not configured on a router, it can be learned from the Hello messages from active router, provided the Hello message is authenticated. If the Hellotime is not learned from a Hello message from the active router and it is not manually configured, a default value of 3 seconds is recommended.")
        // asInteger followed by withUnits makes this a numeric timer; the same pair, in the same
        // order, appears in the hold_time and preemption_delay closures, so all three timers share
        // one unit.
        metric.asInteger()
        metric.withUnits(ExUnoUnit.MILLISECONDS)
        metric.withCategory(ExUnoCategory.DETAILS)
    }
}
