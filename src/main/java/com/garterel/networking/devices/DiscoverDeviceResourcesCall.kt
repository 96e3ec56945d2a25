/*
 * Captures a graph so resource discovery can be passed around as a no-argument function.
 */
package com.garterel.networking.devices

import com.garterel.exuno.result.ExUnoError
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.GenericCollectionResult
import com.garterel.networking.devices.snmp.Graph

internal class DiscoverDeviceResourcesCall(private val graph: Graph) : () -> GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError> {

    /**
     * Each call delegates to NetworkingDevicesCollector.discoverDeviceResources with the captured
     * graph.
     */
    override operator fun invoke() = NetworkingDevicesCollector.discoverDeviceResources(graph)
}
