/*
 * Wraps one neighbour lookup as a coroutine block that DiscoverNewNodes hands to async. Invoking
 * it calls the discoverer's discoverNodes with the stored client, target and tree definition, and
 * returns that node set.
 */
package com.garterel.networking.devices.snmp

import com.garterel.networking.devices.definition.tree.TreeDefinition
import org.snmp4j.Target
import kotlinx.coroutines.CoroutineScope

internal class DiscoverNeighbours(
    private val discoverer: DeviceDiscoverer,
    private val client: SnmpClient,
    private val target: Target,
    private val treeDefinition: TreeDefinition
) : suspend (CoroutineScope) -> Set<Node> {
    override suspend fun invoke(scope: CoroutineScope): Set<Node> {
        return discoverer.discoverNodes(
            client = client,
            target = target,
            treeDefinition = treeDefinition
        )
    }
}
