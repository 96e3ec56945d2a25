package com.garterel.networking.devices

internal class NetworkingDevicesCollectorAddAggregateMetricsAggregateMetricsClosure1x1x1x2(private val e: Exception) : () -> Any? {
    override fun invoke(): Any? = e.message
}
