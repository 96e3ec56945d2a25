/*
 * Provides one shared no-argument function object whose call does nothing.
 */
package com.garterel.networking.devices.definition.resource.impl

internal object DeviceLoggerClosure : () -> Unit {

    /**
     * Holds no state, so repeated calls just return Unit.
     */
    override fun invoke() {
    }
}
