/*
 * Configures an index metric bound to the ifIndex index of ciscoHsrpGroupTable, with no
 * description or other settings applied.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

internal object HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x2 : (SnmpIndexMetricDefinition) -> Unit {
    override fun invoke(metric: SnmpIndexMetricDefinition) {
        metric.withTreeIndex(ciscoHsrpGroupTable, "ifIndex")
    }
}
