/*
 * Defines a comma-delimited property of CDP IP addresses gathered from child interfaces. It is
 * flagged as an external reference to the parent and filed under the network category.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.AggregateMetricDefinition

internal object DeviceDeviceDefinitionClosure1x16 : (AggregateMetricDefinition) -> Unit {

    override fun invoke(definition: AggregateMetricDefinition) {
        definition.run {
            withDescription("CDP IP Addresses attached to interfaces on this device.")
            asExternalReferenceToParent()
            withCategory(ExUnoCategory.NETWORK)
            asProperty()
            asDelimitedString(",")
            withCalculation(listOf("attached_cdp_ip_addresses")) { children ->
                val metricsToJoin = children
                    .filter { it.hasMetric("attached_cdp_ip_addresses") }
                    .flatMap { it.getMetricStringValue("attached_cdp_ip_addresses").split(",") }
                    .toSet() // Remove duplicated IPs
                    .sorted()

                // If no child carries the metric, the set is empty, a debug line is logged and
                // null is returned.
                if(metricsToJoin.isNotEmpty()) {
                    toMetric(metricsToJoin.joinToString(","))
                } else { logger.debug("Cannot find any attached CDP IP Addresses on related interfaces."); null }
            }
        }
    }

}
