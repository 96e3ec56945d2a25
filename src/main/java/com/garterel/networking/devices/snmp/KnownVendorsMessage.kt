/*
 * Builds, only when invoked, the text naming vendors read from file for the client's target.
 */
package com.garterel.networking.devices.snmp

internal class KnownVendorsMessage(private val knownVendorsForIp: List<String>, private val client: SnmpClient) : () -> Any?
{
    override fun invoke(): Any? =
        "Using Vendors from file $knownVendorsForIp for target ${client.target.address}"
}
