package com.garterel.networking.devices.snmp

internal class DeviceDiscovererDiscoverNewNodesCdpNodesClosure2x1x1(
    private val e: Exception
) : () -> String? {
    override fun invoke(): String? = e.message
}
