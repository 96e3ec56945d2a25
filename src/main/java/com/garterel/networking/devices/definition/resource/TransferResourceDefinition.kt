package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.KeyNotSpecifiedException
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.IMetric
import com.garterel.networking.devices.VENDOR_METRIC_DEFINITION
import com.garterel.networking.devices.definition.repeatSpaces
import com.vmware.reprlib.Repr
import mu.KotlinLogging

/**
 * A [TransferResourceDefinition] has its metrics set from the metrics of resources
 * of type [fromResourceType].
 *
 * @param fromResourceType The type of resource providing the transferred metrics.
 * @param matchKey Which of the [fromResourceType]'s metrics should be used to match.
 * @param transferredMetricDefinitions A list of metric definitions which will be transferred
 *                                      between the source resource and the transfer resource.
 */

class TransferResourceDefinition(
        type: String,
        label: String,
        val fromResourceType: String,
        val matchKey: String,
        val transferredMetricDefinitions: List<TransferredMetricDefinition>
) : ResourceDefinition(type, label) {

    private val logger = KotlinLogging.logger { }

    init {
        transferredMetricDefinitions.forEach { it.setFromResourceType(fromResourceType) }
        withMetricDefinitions((transferredMetricDefinitions) + VENDOR_METRIC_DEFINITION)
    }

    /**
     * Creates a resource for every distinct [matchKey] value among the [fromResourceType]
     * resources in [resources] and returns a map of created resources to the resources
     * they were created from.
     */
    fun createResources(
            resources: Collection<ExUnoResource>,
            vendorMetric: IMetric
    ): Map<ExUnoResource, List<ExUnoResource>> {
        // Keep only the resources of the source type.
        val children = resources.filter { it.type == fromResourceType }

        // Group them by the value of the match metric.
        val childrenByMatcher = children.groupBy { child ->
            child.getMetric(matchKey).stringValue
        }

        // We'll perform one resource definition for each matcher.
        return childrenByMatcher.mapNotNull { (matcher, childResources) ->

            // We'll declare all the metrics we have.
            val metrics = transferredMetricDefinitions.mapNotNull { transferredMetricDefinition ->

                // Use the first resource of the group which has the source metric.
                val resource = childResources.find { it.hasMetric(transferredMetricDefinition.fromMetricType) }?: return@mapNotNull null

                // Read the source metric.
                val childMetric = resource.getMetric(transferredMetricDefinition.fromMetricType)

                // Pull the correct value
                when {
                    childMetric.isBoolean -> transferredMetricDefinition.toMetric(childMetric.booleanValue)
                    childMetric.isNumeric -> transferredMetricDefinition.toMetric(childMetric.numberValue)
                    else -> transferredMetricDefinition.toMetric(childMetric.stringValue)
                }
            }

            // Create the resource from the transferred metrics and the vendor metric.
            try {
                toResource(
                        "$typeLabel $matcher",
                        metrics + vendorMetric
                ) to childResources
            } catch (e: KeyNotSpecifiedException) {
                logger.info {
                    "Could not create transfer resource of type $typeLabel because a key was missing: " +
                            "${e.message}"
                }
                return@mapNotNull null
            }
        }.toMap()
    }

    /**
     * String representation of a [TransferResourceDefinition] which extends [ResourceDefinition]
     */
    override fun toString(spaces: Int): String {
        return super.toString(spaces) +
                "\n\n${repeatSpaces(spaces)}---Metrics Transferred From---\n\n" +
                "${repeatSpaces(spaces)}  Resource Type: ${Repr.repr(fromResourceType)}"
    }
}
