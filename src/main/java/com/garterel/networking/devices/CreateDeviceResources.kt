/*
 * Turns each node of a graph into one device resource, with metrics built from the device
 * definition's key definitions.
 */
package com.garterel.networking.devices

import com.garterel.exuno.result.ExUnoResource
import com.garterel.networking.devices.definition.resource.impl.deviceDefinition
import com.garterel.networking.devices.snmp.Graph

import kotlinx.coroutines.CoroutineScope
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

internal class CreateDeviceResources(private val graph: Graph) : suspend CoroutineScope.() -> List<ExUnoResource> {

    override suspend operator fun invoke(scope: CoroutineScope) = graph.nodesInfo.map { info ->

        logger.debug { "creating node with info: $info" }

        // Only key definitions typed system_object_id or system_name yield a metric; any other
        // type maps to null and is dropped, so a definition with neither gives an empty list.
        val metrics = deviceDefinition.keyDefinitions.mapNotNull { keyDef ->
            when (keyDef.type) {
                "system_object_id" -> keyDef.toMetric(info.systemOid)
                "system_name" -> keyDef.toMetric(info.systemName)
                else -> null
            }
        }

        // The node's system name becomes the resource name, and the result keeps the order of
        // graph.nodesInfo.
        return@map deviceDefinition.toResource(info.systemName, metrics)
    }
}
