package com.garterel.networking.devices.definition.resource

import com.garterel.networking.devices.INTERFACE_RESOURCE_TYPE

/**
 * The interfaces of a device, named after their name or description.
 */
val interfaceDefinition = SnmpResourceDefinition(
    INTERFACE_RESOURCE_TYPE,
    "Interface",
    listOf("name", "description"),
    block = InterfaceInterfaceDefinitionClosure
)
