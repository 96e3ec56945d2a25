package com.garterel.networking.devices.snmp

import java.net.InetAddress

internal class DeviceDiscovererDiscoverDevicesCurrentNodeClosure2x1(
    private val targetAddress: InetAddress
) : () -> String {
    override fun invoke() = "Did not find node with address $targetAddress"
}
