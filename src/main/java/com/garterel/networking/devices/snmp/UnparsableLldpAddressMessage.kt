/*
 * Builds, only when invoked, the text for an lldpRemManAddr whose elements, printed by
 * contentToString, do not form an InetAddress.
 */
package com.garterel.networking.devices.snmp

internal class UnparsableLldpAddressMessage(private val address: IntArray) : () -> String {
    override fun invoke(): String {
        return "lldpRemManAddr ${address.contentToString()} could not be parsed to InetAddress"
    }
}
