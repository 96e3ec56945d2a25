package com.garterel.networking.devices.definition.resource

import com.garterel.networking.devices.definition.tree.TreeDefinition

/**
 * Internal data class that represents the required data to pull an SNMP value.
 *
 * @param treeDefinition The [TreeDefinition] to pull the value from.
 * @param columnType The column type to pull the value from.
 */
internal data class TreeColumnMapping(
        val treeDefinition: TreeDefinition,
        val columnType: String
)
