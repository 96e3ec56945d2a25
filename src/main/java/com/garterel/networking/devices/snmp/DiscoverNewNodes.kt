/*
 * Asks one target for its own node info and for its CDP and LLDP neighbours over one SnmpClient,
 * then records the results in the discoverer's shared graph. All three lookups are started before
 * any is awaited. A failed lookup is logged and becomes null or an empty set, so the other lookups
 * still count. The membership check and the additions run in one synchronized block on the graph.
 */
package com.garterel.networking.devices.snmp

import com.garterel.networking.devices.definition.tree.impl.cdpDiscoveryTree
import com.garterel.networking.devices.definition.tree.impl.lldpDiscoveryTree
import org.snmp4j.Target

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Performs the business logic of a discoverNewNodes call.
 * Returns the [Set] of newly discovered [Node]'s added to the [DeviceDiscoverer.graph].
 */
internal class DiscoverNewNodes(
    private val target: Target,
    private val discoverer: DeviceDiscoverer,
    private val currentNode: Node
) : suspend (CoroutineScope) -> Set<Node> {
    /**
     * use closes the client when the block ends, normally or by exception, so every await has to
     * stay inside this block.
     */
    override suspend fun invoke(scope: CoroutineScope): Set<Node> =
        SnmpClient(target, discoverer.snmp, discoverer.mibDiscoveryTimeout, null).use { client ->
            val nodeInfoDeferred = scope.async(scope.coroutineContext) {
                discoverer.getNodeInfo(client, currentNode)
            }
            val cdpNodesDeferred = scope.async(
                scope.coroutineContext,
                block = DiscoverNeighbours(discoverer, client, target, cdpDiscoveryTree)
            )
            val lldpNodesDeferred = scope.async(
                scope.coroutineContext,
                block = DiscoverNeighbours(discoverer, client, target, lldpDiscoveryTree)
            )
            // If the info lookup fails, nodeInfo is null: edges and nodes are still added, but
            // addNodeInfo is skipped.
            val nodeInfo = try {
                nodeInfoDeferred.await()
            } catch (exception: Exception) {
                discoverer.logger.warn { exception.message }
                discoverer.logger.debug(exception) { exception.message }
                null
            }
            val cdpNodes = try {
                cdpNodesDeferred.await()
            } catch (exception: Exception) {
                discoverer.logger.warn(CdpDiscoveryFailureMessage(exception))
                discoverer.logger.debug(exception, CdpDiscoveryFailureMessage(exception))
                setOf<Node>()
            }
            val lldpNodes = try {
                lldpNodesDeferred.await()
            } catch (exception: Exception) {
                discoverer.logger.warn { exception.message }
                discoverer.logger.debug(exception) { exception.message }
                setOf<Node>()
            }
            // Set plus drops duplicates, so a neighbour found by both CDP and LLDP gives one node
            // and one edge.
            val nodes = cdpNodes + lldpNodes
            val edges = nodes.map { newNode -> Edge(currentNode, newNode) }.toSet()
            val alreadyFoundNodes = synchronized(discoverer.graph) {
                // This check has to run before addNodes and under the same lock; after the add,
                // every node would count as already found.
                val alreadyFoundNodes = nodes.filter { node -> discoverer.graph.nodes.contains(node) }
                discoverer.graph.apply {
                    addEdges(edges)
                    addNodes(nodes)
                    if (nodeInfo != null) addNodeInfo(nodeInfo)
                }
                alreadyFoundNodes
            }
            // Example: CDP finds A and B, LLDP finds B and C, and the graph already holds A; edges
            // to A, B and C are added and {B, C} is returned.
            return@use nodes - alreadyFoundNodes
        }
}
