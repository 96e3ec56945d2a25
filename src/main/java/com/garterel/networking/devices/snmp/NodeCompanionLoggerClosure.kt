package com.garterel.networking.devices.snmp

internal object NodeCompanionLoggerClosure : () -> Unit {
    override fun invoke() {
        //Empty function meant to serve as a placeholder
    }
}
