/*
 * Holds a child metric type and the value it must have.
 */
package com.garterel.networking.devices.definition.resource

data class AggregateResourceFilter(
    val childMetricType: String,
    val requiredValue: String
)
