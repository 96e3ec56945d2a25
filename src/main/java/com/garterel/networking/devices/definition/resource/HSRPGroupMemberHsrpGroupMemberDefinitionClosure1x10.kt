/*
 * Configures a column metric that reads the standby_router column of ciscoHsrpGroupTable and files
 * it as a property under the DETAILS category.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

internal object HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x10 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(metric: SnmpColumnMetricDefinition) {
        metric.withTreeColumn(ciscoHsrpGroupTable, "standby_router")
        // There is no asInteger call here, unlike the timer and priority closures, so the address
        // is kept as a property with no numeric type.
        metric.asProperty()
        metric.withDescription("IP Address of the currently standby router for this group.")
        metric.withCategory(ExUnoCategory.DETAILS)
    }
}
