/*
 * Singleton () -> Unit callback whose invoke returns at once with no effect.
 */
package com.garterel.networking.devices.snmp

internal object SnmpClientNDTableListenerLoggerClosure : () -> Unit
{
    override fun invoke() {
        // Intentionally empty
    }
}
