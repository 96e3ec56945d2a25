/*
 * Defers reading an exception's message until invoked, yielding null when absent.
 */
package com.garterel.networking.devices.snmp

internal class CdpDiscoveryFailureMessage(
    private val e: Exception
) : () -> String? {
    override fun invoke(): String? = e.message
}
