/*
 * Configures a column metric for the group_address column of ciscoHsrpGroupTable as a property
 * under DETAILS, holding the group's primary virtual address.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

internal object HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x8 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(metric: SnmpColumnMetricDefinition) {
        metric.withTreeColumn(ciscoHsrpGroupTable, "group_address")
        metric.withDescription("This is the primary virtual IP address used by this group.  If this address is configured (i.e a non zero ip address), this value is used. Otherwise, the agent will attempt to discover the virtual address through a discovery process (which scans the hello messages).")
        // The category is set before asProperty here, and there is no asInteger call, so the
        // address is given no numeric type.
        metric.withCategory(ExUnoCategory.DETAILS)
        metric.asProperty()
    }
}
