/*
 * Builds, only when invoked, the message text for a denylisted address that is skipped for
 * collection.
 */
package com.garterel.networking.devices.snmp

import java.net.InetAddress

internal class DenylistedAddressMessage(
    private val targetAddress: InetAddress
) : () -> String {
    override fun invoke(): String = "Encountered address ${targetAddress.hostAddress} in the denylist. Not collecting."
}
