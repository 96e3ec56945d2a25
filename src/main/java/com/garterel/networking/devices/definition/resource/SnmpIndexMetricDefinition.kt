package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.networking.devices.definition.tree.TreeDefinition
import mu.KotlinLogging

/**
 * A [SnmpIndexMetricDefinition] is a string key metric whose value is taken from an index
 * of one of the tree definitions registered through [withTreeIndex].
 *
 * @param type The type of index (e.g. ifIndex).
 * @param label The label of this index.
 * @param block A block of code run immediately on this definition.
 */
class SnmpIndexMetricDefinition(
    type: String,
    label: String,
    block: SnmpIndexMetricDefinition.() -> Unit
) : SnmpMetricDefinition(type, label) {
    private val logger = KotlinLogging.logger { }
    private val treeIndicies = mutableMapOf<TreeDefinition, String>()

    override val trees = mutableSetOf<TreeDefinition>()

    override val oids: List<String> = listOf()

    init {
        // Index metrics must be keys
        asKey()

        // Run the block
        block()

        // Ensure this is a string type index metric.
        if (dataType != ExUnoDataType.STRING) {
            throw ExUnoException("SnmpIndexMetricDefinition $type " +
                "has data type ${dataType.name} instead of the required ${ExUnoDataType.STRING.name}")
        }

        if(!hasDescription()) {
            withDescription(
                "The index of the resource which uniquely identifies it on the SNMP tree."
            )
        }
    }

    /**
     * Adds [treeDefinition] to trees for which this should be used to infer the index.
     *
     * [treeIndexType] must also be specified which is the type within the treeDefinition's
     * indicies.
     */
    fun withTreeIndex(treeDefinition: TreeDefinition, treeIndexType: String) {

        if(treeIndicies.containsKey(treeDefinition)){
            throw ExUnoException(
                "Index metric $type contains multiple indicies from the same tree " +
                        "${treeDefinition.type} in SnmpMetricDefinition $type. This is not allowed."
            )
        }

        treeDefinition.indicies.find { it.name == treeIndexType }?: throw ExUnoException(
            "Defined index $treeIndexType is not a known index type for tree " +
                "${treeDefinition.type} in SnmpMetricDefinition $type"
        )

        treeIndicies[treeDefinition] = treeIndexType
        trees.add(treeDefinition)
    }

    /**
     * Converts [tableResultsByTreeType] into this index metric.
     *
     * Returns null only if no table results exist which can be converted.
     */
    @Throws(InvalidValueException::class)
    fun toTypedMetricOrNull(
        tableResultsByTreeType: Map<String, List<SnmpResourceDefinition.TableEventResult>>
    ): ExUnoMetric? {
        treeIndicies.forEach { (tree, tableType) ->
            val tableResults = tableResultsByTreeType[tree.type]?: return@forEach
            val indexValues = tableResults.mapNotNull {
                it.indiciesByType[tableType]
            }.toSet()

            // Skip this tree if we have multiple results
            if(indexValues.size > 1) {
                logger.error(
                    "Cannot create index metric $type on " +
                        "because multiple values returned for a single resource " +
                        "($indexValues). This behavior is not supported. If these should be added " +
                        "to separate resources, add them to 'identifyingIndicies' in the resource " +
                        "definition."
                )
                return@forEach
            }

            // Skip this tree if we have no results
            if(indexValues.isEmpty()){
                logger.error(
                    "Cannot create index metric $type because no values returned."
                )
                return@forEach
            }

            return toMetric(indexValues.first().toString())
        }

        return null
    }
}
