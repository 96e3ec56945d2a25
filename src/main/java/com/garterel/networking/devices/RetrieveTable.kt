package com.garterel.networking.devices

import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.snmp.SnmpClient
import kotlinx.coroutines.CoroutineScope

/**
 * Retrieves the host's table containing the supplied [treeDefinition].
 *
 * @param client [SnmpClient] the client with which to perform the retrieval from the host.
 * @param treeDefinition [TreeDefinition] the desired table to retrieve.
 */
internal class RetrieveTable(
    private val client: SnmpClient,
    private val treeDefinition: TreeDefinition
) : suspend (CoroutineScope) -> SnmpClient.TableResult {

    /**
     * @return [SnmpClient.TableResult] containing the collected data points.
     */
    override suspend fun invoke(scope: CoroutineScope): SnmpClient.TableResult =
        client.getTable(treeDefinition)
}
