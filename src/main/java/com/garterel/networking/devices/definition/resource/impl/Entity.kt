/*
 * Declares the entity resource definition, labelled Entity, with name and description as its name
 * metrics and its configuration supplied by EntityEntityDefinitionClosure.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition

val entityDefinition: SnmpResourceDefinition = SnmpResourceDefinition(
    type = "entity",
    label = "Entity",
    nameMetrics = listOf("name", "description"),
    block = EntityEntityDefinitionClosure
)
