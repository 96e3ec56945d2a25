/*
 * Supplies one shared no-op () -> Unit callback; invoking it does nothing.
 */
package com.garterel.networking.devices.snmp

internal object SnmpClientLoggerClosure : () -> Unit
{
    override fun invoke() {
        // Intentionally empty
    }
}
