/*
 * Builds, only when invoked, the text naming the discovered vendors added to the client's target.
 */
package com.garterel.networking.devices.snmp

internal class DiscoveredVendorsMessage(private val discoveredVendors: List<String>, private val client: SnmpClient) : () -> Any?
{
    override fun invoke(): Any? =
        "Adding discovered vendors $discoveredVendors to target ${client.target.address}"
}
