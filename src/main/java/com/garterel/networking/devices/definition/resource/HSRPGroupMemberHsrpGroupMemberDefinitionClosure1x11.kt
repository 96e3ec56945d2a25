/*
 * Configures a column metric for the mac_address column of ciscoHsrpGroupTable, kept as a property
 * under the DETAILS category.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

internal object HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x11 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(metric: SnmpColumnMetricDefinition) {
        metric.withTreeColumn(ciscoHsrpGroupTable, "mac_address")
        // Here the description is set before asProperty, whereas the standby_router and
        // active_router closures call asProperty first.
        metric.withDescription("The MAC Address of the group on which this HSRP Group Member resides.")
        metric.asProperty()
        metric.withCategory(ExUnoCategory.DETAILS)
    }
}
