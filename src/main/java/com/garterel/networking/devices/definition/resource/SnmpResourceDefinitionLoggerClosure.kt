package com.garterel.networking.devices.definition.resource

/**
 * Empty lambda handed to KotlinLogging to name the [SnmpResourceDefinition] logger.
 */
internal object SnmpResourceDefinitionLoggerClosure : () -> Unit {
    override fun invoke() {}
}
