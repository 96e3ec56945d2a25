/*
 * Builds, only when invoked, the text saying the target may not support the given tree
 * definition's type.
 */
package com.garterel.networking.devices.snmp

import com.garterel.networking.devices.definition.tree.TreeDefinition
import org.snmp4j.Target

internal class TreeNotSupportedMessage(
    private val target: Target,
    private val treeDefinition: TreeDefinition
) : () -> String {
    override fun invoke(): String =
        "Target ${target.address} may not support ${treeDefinition.type}."
}
