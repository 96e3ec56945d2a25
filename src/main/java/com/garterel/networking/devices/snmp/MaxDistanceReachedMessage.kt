/*
 * Builds, only when invoked, the text saying the discoverer's maximum distance was reached at this
 * target.
 */
package com.garterel.networking.devices.snmp

import org.snmp4j.Target

internal class MaxDistanceReachedMessage(
    private val discoverer: DeviceDiscoverer,
    private val target: Target
) : () -> String {
    override fun invoke() =
        "Max distance of ${discoverer.maxDistance} reached with target ${target.getAddress()}"
}
