package com.garterel.networking.devices.snmp

internal class DeviceDiscovererGetNodeInfoOnlyRowClosure1x1(private val client: SnmpClient) : () -> String {
    override fun invoke(): String =
        "No rows returned from info request for target ${client.target.address}"
}
