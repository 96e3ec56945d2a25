/*
 * Binds a dispatcher, graph, SNMP session and connection settings so that resource collection can
 * be handed around as a no-argument function and run later.
 */
package com.garterel.networking.devices

import com.garterel.exuno.result.ExUnoError
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.GenericCollectionResult
import org.snmp4j.Snmp
import com.garterel.networking.devices.snmp.Graph

import kotlinx.coroutines.ExecutorCoroutineDispatcher

internal class CollectResourcesCall(private val dispatcher: ExecutorCoroutineDispatcher,
                                     private val graph: Graph,
                                     private val snmp: Snmp,
                                     private val connectionInfo: SnmpConnectionInfo)
    : () -> GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError> {

    /**
     * Each call delegates to NetworkingDevicesCollector.collectResources with the captured
     * arguments, so invoking twice collects twice.
     */
    override operator fun invoke() = NetworkingDevicesCollector.collectResources(dispatcher, graph, snmp, connectionInfo)
}
