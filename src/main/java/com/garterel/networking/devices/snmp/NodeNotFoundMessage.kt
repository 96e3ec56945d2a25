/*
 * Builds, only when invoked, the text for an address matching no node.
 */
package com.garterel.networking.devices.snmp

import java.net.InetAddress

internal class NodeNotFoundMessage(
    private val targetAddress: InetAddress
) : () -> String {
    override fun invoke() = "Did not find node with address $targetAddress"
}
