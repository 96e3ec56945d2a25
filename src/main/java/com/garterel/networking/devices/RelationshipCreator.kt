/*
 * Builds relationship lists from the resources of a collection result, always through
 * collectionResultDefinition.toRelationship. Pairs are found by matching metric values, by
 * relating one device to the rest of the result, or by attaching existing children to a new
 * parent, and hasRelationshipDefinition gates most of them.
 */
package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.result.ExUnoError
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.GenericCollectionResult
import com.garterel.exuno.result.IResource
import com.garterel.networking.devices.definition.collectionResultDefinition
import com.garterel.networking.devices.definition.resource.interfaceDefinition
import com.garterel.networking.devices.definition.resource.impl.vsanDefinition
import com.vmware.reprlib.Repr

/**
 * Links each vsan to every interface whose "vsan" metric equals the vsan's "index" metric, so a
 * vsan with index "10" gets one relationship per interface reporting vsan "10". Interfaces without
 * a "vsan" metric are dropped, and unmatched vsans add nothing.
 */
fun getVsanInterfaceRelationships(resources: GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>) : List<ExUnoRelationship> {

    val interfaces = resources.getResourcesOfType(interfaceDefinition.type)
            .filter { it.hasMetric("vsan") }
            .groupBy { it.getMetricStringValue("vsan") }
    val vsans = resources.getResourcesOfType(vsanDefinition.type)

    return when {
        interfaces.isEmpty() || vsans.isEmpty() -> {
            emptyList()
        }
        else -> {
            vsans.flatMap { vsan -> interfaces[vsan.getMetricStringValue("index")]?.map { collectionResultDefinition.toRelationship(vsan, it) }
                    ?: emptyList() }
        }
    }
}

/**
 * Throws ExUnoException when no relationship is defined for the two types, otherwise pairs parents
 * and children sharing an "index" metric; associateBy keeps the last resource per index, so
 * duplicate indexes give one relationship.
 */
fun relatedByIndicies(resources: GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>, parentType: String, childType: String): List<ExUnoRelationship> {

    if(!collectionResultDefinition.hasRelationshipDefinition(parentType, childType)){
        throw ExUnoException("Parent type ${Repr.repr(parentType)} and child type ${Repr.repr(childType)} cannot be related by indicies because their parent-child relationship is not defined in the collection result definition.")
    }

    val parents = resources.getResourcesOfType(parentType).associateBy { it.getMetricStringValue("index") }
    val children = resources.getResourcesOfType(childType).associateBy { it.getMetricStringValue("index") }

    return when {
        children.isEmpty() || parents.isEmpty() -> {
            emptyList()
        }
        else -> {
            // Parents with no child at the same index are dropped by mapNotNull.
            parents.mapNotNull { parent ->
                // Get the index from the parent
                val index = parent.key

                // Try to find our child with a matching index
                val potentialChild = children[index]

                // Only create the relationship if there is a child
                val relationship = potentialChild?.let { collectionResultDefinition.toRelationship(parent.value, it) }
                relationship
            }
        }
    }
}

/**
 * Relates the device to every other resource whose type has a defined relationship with the
 * device's type; its own entry is skipped by uniqueId.
 */
fun getDeviceRelationships(realDevice: ExUnoResource, singleEndpointResult: GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>) : List<ExUnoRelationship> {
    return time("get device relationships for ${realDevice.uniqueId}") {
        singleEndpointResult.resources.mapNotNull { resource ->
            when (resource.uniqueId) {
                realDevice.uniqueId -> {
                    null
                }
                else -> {
                    when (collectionResultDefinition.hasRelationshipDefinition(realDevice.type, resource.type)) {
                        true -> {
                            collectionResultDefinition.toRelationship(realDevice, resource)
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
        }
    }
}

internal fun getTransferRelationships(newResource: IResource, children: List<IResource>) : List<ExUnoRelationship> {
    // Only the first child's type is checked and the result applies to the whole list, so children
    // must be non-empty, since first() throws on an empty list.
    val shouldDoTransfer = collectionResultDefinition.hasRelationshipDefinition(newResource.type, children.first().type)

    return if(shouldDoTransfer) {
        children.map { collectionResultDefinition.toRelationship(newResource, it) }
    } else {
        emptyList()
    }
}
