/*
 * Builds, only when invoked, the text for a tree skipped at an endpoint because its MIB vendor is
 * unsupported; a missing vendor prints as null.
 */
package com.garterel.networking.devices.snmp

import com.garterel.networking.devices.definition.tree.TreeDefinition

internal class VendorNotSupportedMessage(private val treeDefinition: TreeDefinition, private val client: SnmpClient) : () -> Any?
{
    override fun invoke(): Any? =
        "Tree ${treeDefinition.type} cannot be collected for endpoint ${client.target.address} because vendor ${treeDefinition.mib.vendor?.label} is not supported."
}
