/*
 * Builds, only when invoked, the text for an LLDP node whose address is undetermined.
 */
package com.garterel.networking.devices.snmp

internal class UnknownLldpAddressMessage(private val targetAddress: String) : () -> Any? {
    override fun invoke(): Any? {
        return "Unable to determine address and address type for node $targetAddress"
    }
}
