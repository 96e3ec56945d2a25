/*
 * Builds, only when invoked, the text reporting a CDP neighbour address and its type.
 */
package com.garterel.networking.devices.snmp

internal class FoundCdpAddressMessage(
        private val address: String,
        private val addressType: String) : () -> Any? {
    override fun invoke(): Any? {
        return "Found CDP Address: $address with type $addressType"
    }
}
