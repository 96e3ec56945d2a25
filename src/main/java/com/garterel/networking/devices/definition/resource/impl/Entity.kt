package com.garterel.networking.devices.definition.resource.impl

import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition

val entityDefinition: SnmpResourceDefinition = SnmpResourceDefinition(
    resourceType = "entity",
    displayName = "Entity",
    displayNameAttributes = listOf("name", "description"),
    init = EntityEntityDefinitionClosure
)
