package com.garterel.networking.devices

import com.garterel.exuno.result.ExUnoError
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.GenericCollectionResult
import org.snmp4j.Snmp
import com.garterel.networking.devices.snmp.Graph
import com.garterel.networking.devices.snmp.SnmpClient
import com.garterel.networking.devices.snmp.getSnmpTargets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Resolves every node of the graph into a collection result, with one SNMP client per node, all on
 * the given scope.
 */
internal class ResolveNodeEndpoints(private val graph: Graph,
                                    private val snmp: Snmp,
                                    private val connectionInfo: SnmpConnectionInfo,
                                    private val vendorProperties: VendorProperties)
    : suspend CoroutineScope.() -> List<GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>> {

    override suspend operator fun invoke(scope: CoroutineScope): List<GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>> {
        // A node whose address yields no SNMP target is skipped and produces no result.
        val deferreds = graph.nodesInfo.mapNotNull { nodeInfo ->
            val node = nodeInfo.node

            // if the endpoint is invalid, drop it
            val target = getSnmpTargets(snmp, setOf(node.address), connectionInfo).firstOrNull()
                    ?: return@mapNotNull null

            // create the client we're working with
            SnmpClient(target, snmp = snmp, mibDiscoveryTimeout = connectionInfo.mibDiscoveryTimeout, chunkSize = connectionInfo.chunkSize, properties = vendorProperties, rediscoverVendors = connectionInfo.rediscoverVendors).let { client ->
                // start the work tree of retrieving the data on the scope
                val tableResults = with(NetworkingDevicesCollector) { scope.tableResultsForTree(client) }

                // return the call to resolve to the resource (it will kick off the work for the layers under it)
                scope.async {
                    // use closes the client inside the async, after resolveSingleEndpoint returns,
                    // and not when the async is created.
                    client.use { NetworkingDevicesCollector.resolveSingleEndpoint(node, graph, tableResults, client.collectibleVendors) }
                }
            }
        }

        // Every async is started before the first await, so nodes resolve concurrently. Results
        // keep the order of graph.nodesInfo, and null results are dropped.
        return deferreds.mapNotNull { it.await() }
    }
}
