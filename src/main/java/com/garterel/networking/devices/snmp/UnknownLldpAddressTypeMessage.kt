/*
 * Builds, only when invoked, the text for an LLDP OID whose address type is undetermined.
 */
package com.garterel.networking.devices.snmp

internal class UnknownLldpAddressTypeMessage(private val targetAddress: String) : () -> Any? {
    override fun invoke(): Any? {
        return "Could not determine address type from LLDP oid $targetAddress"
    }
}
