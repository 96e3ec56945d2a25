/*
 * Configures an index metric that takes its value from the cHsrpGrpNumber index of
 * ciscoHsrpGroupTable, and describes it as the group that owns the member.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

internal object HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x1 : (SnmpIndexMetricDefinition) -> Unit {
    override fun invoke(metric: SnmpIndexMetricDefinition) {
        metric.withTreeIndex(ciscoHsrpGroupTable, "cHsrpGrpNumber")
        metric.withDescription("The group to which this HSRP Group Member belongs.")
    }
}
