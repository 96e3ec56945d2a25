/*
 * Defers reading an exception's message until invoked, yielding null when absent.
 */
package com.garterel.networking.devices

internal class AggregateMetricFailureMessage(private val e: Exception) : () -> Any? {
    override fun invoke(): Any? = e.message
}
