/*
 * Provides a single shared zero-argument function that performs no action when called.
 */
package com.garterel.networking.devices.snmp

/**
 * No-op function.
 */
internal object DeviceDiscovererLoggerClosure : () -> Unit {
    override fun invoke() {/* no-op */}
}
