/*
 * Sets up a metric that reads the state column of the Cisco HSRP group table as a status KPI, with
 * a description and names for the raw state numbers.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

internal object HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x7 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(metric: SnmpColumnMetricDefinition) {
        metric.withTreeColumn(ciscoHsrpGroupTable, "state")
        metric.asKpi()
        metric.withDescription("The current HSRP state of this group on this interface.")
        metric.withCategory(ExUnoCategory.STATUS)
        // Keys are the raw state numbers written as strings, so "6" maps to "active".
        metric.enumTransformationMap = mapOf(
            "1" to "initial",
            "2" to "learn",
            "3" to "listen",
            "4" to "speak",
            "5" to "standby",
            "6" to "active"
        )
    }
}
