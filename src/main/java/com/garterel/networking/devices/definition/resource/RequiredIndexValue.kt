package com.garterel.networking.devices.definition.resource

import com.garterel.networking.devices.definition.tree.TreeDefinition

/**
 * Defines a possible value for an index and the required values assigned to [treeDefinition] for
 * that possible value.
 * @param treeDefinition The [TreeDefinition] that must be present
 * @param indexType The index type that must be used to identify the [treeDefinition] i.e. "ifIndex"
 * @param requiredValue The index value the [treeDefinition] must contain to comply
 */
data class RequiredIndexValue(
    val treeDefinition: TreeDefinition,
    val indexType: String,
    val requiredValue: Int
)
