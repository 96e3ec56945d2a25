/*
 * Defines an integer aggregate under CUSTOM_CATEGORY_INTERFACE that counts the device's interfaces
 * as the number of children passed to the calculation.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.networking.devices.definition.resource.AggregateMetricDefinition

internal object DeviceDeviceDefinitionClosure1x15 : (AggregateMetricDefinition) -> Unit {

    override fun invoke(definition: AggregateMetricDefinition) {
        definition.run {
            withDescription("The total number of interfaces on this device.")
            asInteger()
            withCategory(CUSTOM_CATEGORY_INTERFACE)
            // The empty list means no child metrics are read; only the count matters, so zero
            // children yields 0.
            withCalculation(listOf()) { children ->
                toMetric(children.size)
            }
        }
    }
}
