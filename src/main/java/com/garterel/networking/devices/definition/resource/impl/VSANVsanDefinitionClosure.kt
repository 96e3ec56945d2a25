/*
 * Supplies one SNMP resource definition with its metric list when invoked: one index metric
 * followed by eleven column metrics. Each entry pairs a snake_case key and a display label with a
 * per-metric object named VSANVsanDefinitionClosure1xN. All the work happens in a single
 * withSnmpMetricDefinitions call, so the definitions reach the resource in the order written.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpIndexMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition

/**
 * As an object that implements the function type, it is one shared, stateless instance that can be
 * passed wherever a (SnmpResourceDefinition) -> Unit is expected.
 */
internal object VSANVsanDefinitionClosure: (SnmpResourceDefinition) -> Unit {
    /**
     * Returns nothing; its only effect is the call on the given resource, so invoking it twice
     * passes the same definitions again, with the outcome left to withSnmpMetricDefinitions.
     */
    override fun invoke(resource: SnmpResourceDefinition) {
        // The index definition comes first and the columns follow; the trailing objects are
        // numbered 1x1 to 1x12 in the same order as the list.
        resource.withSnmpMetricDefinitions(

                SnmpIndexMetricDefinition(
                        "index",
                        "Index",
                        VSANVsanDefinitionClosure1x1
                ),

                SnmpColumnMetricDefinition(
                        "name",
                        "Name",
                        VSANVsanDefinitionClosure1x2
                ),

                SnmpColumnMetricDefinition(
                        "admin_state",
                        "Admin State",
                        VSANVsanDefinitionClosure1x3
                ),

                SnmpColumnMetricDefinition(
                        "operational_state",
                        "Operational State",
                        VSANVsanDefinitionClosure1x4
                ),

                SnmpColumnMetricDefinition(
                        "row_status",
                        "Row Status",
                        VSANVsanDefinitionClosure1x5
                ),
                SnmpColumnMetricDefinition(
                        "media_type",
                        "Media Type",
                        VSANVsanDefinitionClosure1x6
                ),
                SnmpColumnMetricDefinition(
                        "mtu",
                        "MTU",
                        VSANVsanDefinitionClosure1x7
                ),
                SnmpColumnMetricDefinition(
                        "load_balancing_type",
                        "Load Balancing Type",
                        VSANVsanDefinitionClosure1x8
                ),
                SnmpColumnMetricDefinition(
                        "interoperability_mode",
                        "Interoperability Mode",
                        VSANVsanDefinitionClosure1x9
                ),
                SnmpColumnMetricDefinition(
                        "interoperability_value",
                        "Interoperability Value",
                        VSANVsanDefinitionClosure1x10
                ),
                SnmpColumnMetricDefinition(
                        "in_order_delivery",
                        "In Order Delivery",
                        VSANVsanDefinitionClosure1x11
                ),
                SnmpColumnMetricDefinition(
                        "network_drop_latency",
                        "Network Drop Latency",
                        VSANVsanDefinitionClosure1x12
                )
        )
    }
}
