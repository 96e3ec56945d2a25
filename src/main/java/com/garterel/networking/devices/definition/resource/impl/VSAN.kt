/*
 * Builds the shared VSAN resource definition from an id, a label, a one-item name list and a
 * configuration closure.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition

val vsanDefinition: SnmpResourceDefinition =
    SnmpResourceDefinition("vsan", "VSAN", listOf("name"), block = VSANVsanDefinitionClosure)
