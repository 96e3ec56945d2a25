/*
 * Configures a column metric for the priority column of ciscoHsrpGroupTable, typed as an integer
 * and also kept as a property under DETAILS.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

internal object HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x6 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(metric: SnmpColumnMetricDefinition) {
        metric.withTreeColumn(ciscoHsrpGroupTable, "priority")
        metric.withDescription("The priority helps to select the active and the standby routers. The router with the highest priority is selected as the active router. In the priority range of 0 to 255, 0 is the lowest priority and 255 is the highest priority.")
        // Unlike the timer columns it has no units, and unlike the address columns it is numeric
        // as well as a property, fitting the 0 to 255 range in its description.
        metric.asInteger()
        metric.asProperty()
        metric.withCategory(ExUnoCategory.DETAILS)
    }
}
