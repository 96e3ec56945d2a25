/*
 * Configures a column metric for the hold_time column of ciscoHsrpGroupTable as an integer value
 * in milliseconds under the DETAILS category.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

internal object HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x4 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(metric: SnmpColumnMetricDefinition) {
        metric.withTreeColumn(ciscoHsrpGroupTable, "hold_time")
        metric.withDescription(" If the Holdtime is not configured on a router, it can be learned from the Hello message from the active router. Holdtime should be learned only if the Hello message is authenticated. If the Holdtime is not learned and it is not manually configured, a default value of 10 seconds is recommended.")
        metric.asInteger()
        // The unit matches hello_time, so the two timers can be set side by side without
        // conversion; for example, a hold time of 3000 against a hello time of 1000 is three hello
        // intervals.
        metric.withUnits(ExUnoUnit.MILLISECONDS)
        metric.withCategory(ExUnoCategory.DETAILS)
    }
}
