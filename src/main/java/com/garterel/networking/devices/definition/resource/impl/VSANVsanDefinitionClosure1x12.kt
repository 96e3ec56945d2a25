/*
 * Configures the network drop latency column of the Cisco VSAN table as an integer performance KPI
 * measured in milliseconds, rather than as a descriptive property.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x12 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoVsanTable, "network_drop_latency")
        column.withDescription("Network latency of this switch on this VSAN. This is the time interval after which " +
                "the frames are dropped if they are not delivered in the order they were transmitted.")
        column.asInteger()
        // Unlike the property columns, this one is not marked as a property; it is flagged as a
        // KPI and placed in the performance category.
        column.asKpi()
        column.withUnits(ExUnoUnit.MILLISECONDS)
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
