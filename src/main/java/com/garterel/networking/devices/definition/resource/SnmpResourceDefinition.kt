/*
 * Defines an SNMP-backed resource type and turns SNMP table walk results into resources. The
 * constructor runs the configuration block first, where trees, SNMP metric definitions and
 * identifying indices are registered. It then adds default identifying indices and fixed metrics,
 * and checks that names and indices agree with the trees. At collection time,
 * toResourcesFromTableResults keeps only results for this definition's trees and parses each row
 * event into a TableEventResult. It groups those rows by an identifier built from the identifying
 * indices and builds one resource per group, with metrics, a name and any extra metrics.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.IMetric
import com.garterel.networking.devices.DEVICE_KEY_METRICS
import com.garterel.networking.devices.VENDOR_METRIC_DEFINITION
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import com.garterel.networking.devices.definition.getVendorToString
import com.garterel.networking.devices.definition.repeatSpaces
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import com.garterel.networking.devices.snmp.SnmpClient
import com.vmware.reprlib.Repr
import mu.KotlinLogging

/**
 * The order of nameMetrics sets naming priority, and every entry must be the type of a registered
 * SNMP index or column definition. includeParentIds decides whether DEVICE_KEY_METRICS are added.
 */
class SnmpResourceDefinition(type: String, label: String, private val nameMetrics: List<String>, val includeParentIds: Boolean = true, block: SnmpResourceDefinition.() -> Unit) :
    ResourceDefinition(type, label) {

    private val logger = KotlinLogging.logger(SnmpResourceDefinitionLoggerClosure)

    /**
     * Filled only from column definitions' trees, so a tree referenced by several columns is held
     * once by set equality.
     */
    val trees: MutableSet<TreeDefinition> = mutableSetOf()

    /**
     * Both maps are keyed by metric type, so a later definition with the same type replaces the
     * earlier one.
     */
    private val snmpTreeColumnDefinitions: MutableMap<String, SnmpColumnMetricDefinition> = mutableMapOf()
    private val snmpTreeIndexDefinitions: MutableMap<String, SnmpIndexMetricDefinition> = mutableMapOf()

    /**
     * For each tree, lists the index names, in order, whose values join into the identifier that
     * merges rows from different trees into one resource.
     */
    val identifyingIndicies = mutableMapOf<TreeDefinition, MutableList<String>>()

    /**
     * Assigned last in init, after validation. If two trees share a type, associateBy keeps the
     * last.
     */
    private val treeDefinitionsByTypeForResource: Map<String, TreeDefinition>

    data class TableEventResult(val treeType: String,
                                val indiciesByType: Map<String, Int>,
                                val metricValuesByColumnType: Map<String, String>,
                                val uniqueIdentifier: String)

    init {
        // Runs first, so everything registered in the block exists before the defaults and
        // validation below.
        block()
        // Trees without explicitly chosen identifying indices default to all their indices in tree
        // order. getOrPut leaves explicit lists untouched.
        trees.forEach { tree ->
            identifyingIndicies.getOrPut(tree) {tree.indicies.map { treeIndex -> treeIndex.name }.toMutableList()}
        }

        if (includeParentIds) {
            // These and the vendor metric are registered only with the base definition, not the
            // SNMP maps, so they cannot serve as name metrics.
            withMetricDefinitions(*DEVICE_KEY_METRICS)
        }
        withMetricDefinition(VENDOR_METRIC_DEFINITION)
        validateNames()
        validateIndices()

        treeDefinitionsByTypeForResource = trees.associateBy { it.type }
    }

    /**
     * Repeated calls for the same tree append, and call order sets the order of values in the
     * identifier. A repeated or unknown index name throws immediately.
     */
    fun withIdentifyingIndicies(tree: TreeDefinition, vararg indicies: String) {
        val indiciesForTree = identifyingIndicies.getOrPut(tree) { mutableListOf() }
        indicies.forEach { index ->
            if (indiciesForTree.contains(index)) {
                throw ExUnoException("Cannot add identifying index $index for tree ${tree.type} because it is specified more than once for resource definition $type")
            }

            if (tree.indicies.firstOrNull { it.name == index } != null) {
                indiciesForTree.add(index)
            } else {
                val validIndicies = tree.indicies.map { it.name }
                throw ExUnoException("Tree ${tree.type} does not contain specified index $index. Valid indicies include $validIndicies")
            }
        }
    }

    /**
     * Adds all appropriate Metric Definitions for [SnmpColumnMetricDefinition], [SnmpIndexMetricDefinition]
     */
    fun withSnmpMetricDefinitions(vararg definitions: SnmpMetricDefinition) {
        // Only column definitions contribute trees. Index definitions are only recorded, and any
        // other subtype goes only to the base definition.
        definitions.forEach { definition ->
            if (definition is SnmpIndexMetricDefinition) {
                snmpTreeIndexDefinitions[definition.type] = definition
            } else if(definition is SnmpColumnMetricDefinition){
                snmpTreeColumnDefinitions[definition.type] = definition
                trees.addAll(definition.trees)
            }
            withMetricDefinition(definition)
        }
    }

    @Throws(InvalidValueException::class)
    fun toResourcesFromTableResults(allTableResults: List<SnmpClient.TableResult>, additionalMetrics: List<IMetric> = emptyList()): List<ExUnoResource> {
        //filter to only the table results relevant to this resource
        val resourceTableResults = allTableResults.filter { treeDefinitionsByTypeForResource.containsKey(it.treeDefinitionType) }
        val resultsByTreeDefinition = mapResultsToTableEventResults(resourceTableResults)

        // Rows from different trees with equal identifiers become one resource. For example, two
        // trees each identified by ifIndex, both with a row at 3, merge into one resource.
        val resultsByUniqueIdentifier = resultsByTreeDefinition.groupBy { it.uniqueIdentifier }

        return mapResultsToResources(resultsByUniqueIdentifier, additionalMetrics)
    }

    private fun mapResultsToTableEventResults(tableResultsForResourceType: List<SnmpClient.TableResult>): List<TableEventResult> {
        // Results for a tree absent from the lookup, events of a tree with no identifying-index
        // entry and events with a null index produce nothing.
        return tableResultsForResourceType.mapNotNull { result ->
             treeDefinitionsByTypeForResource[result.treeDefinitionType]?.let { treeDefinition ->
                result.events.mapNotNull { tableEvent ->
                     identifyingIndicies[treeDefinition]?.let { identifyingIndiciesForTree ->
                         tableEvent.index?.toDottedString()?.split(".")?.let { splitIndex ->
                             // events whose index does not match the tree's index count are skipped
                             if (splitIndex.size != treeDefinition.indicies.size) {
                                 // The error is recorded and the row is skipped. For example,
                                 // index "3" against a tree with two indices gives size 1 ≠ 2.
                                 NetworkingErrorDefinitions.List.EVENT_INDEX_PARSING.errorDefinition.record("${treeDefinition.type}: Index ${tableEvent.index.toDottedString()}, expected size: ${treeDefinition.indicies.size}")
                                 return@mapNotNull null
                             }

                             // Index components are matched to tree indices by position. Each one
                             // is parsed with toInt, so a component above Int.MAX_VALUE throws
                             // NumberFormatException out of this method.
                             val eventIndicies = treeDefinition.indicies.mapIndexed { index: Int, treeIndex: TreeIndex ->
                                 treeIndex.name to splitIndex[index].toInt()
                             }.toMap()

                             val uniqueIdentifier = identifyingIndiciesForTree.joinToString(",", transform = IndexValueText(eventIndicies))
                             val metricVarbinds = mapVarbindsToValues(tableEvent, treeDefinition)
                             TableEventResult(treeDefinition.type, eventIndicies, metricVarbinds, uniqueIdentifier)
                         }
                     }
                 }
            }
        }.flatten()
    }

    /**
     * Maps one row's varbinds to values keyed by column metric type. A null varbind, an unknown
     * column number or a null calculated value is dropped.
     */
    private fun mapVarbindsToValues(tableEvent: SnmpClient.TableEventResult, treeDefinition: TreeDefinition): Map<String, String> {
        return tableEvent.columns.mapNotNull { variableBinding ->
            if (variableBinding == null) return@mapNotNull null
            val varbindSplit = variableBinding.oid.toDottedString().split(".")
            // The column number is the OID component just before the row index. For example, OID
            // 1.3.6.1.2.1.2.2.1.10.7 on a one-index tree splits into 11 parts, 11-1-1 = 9, and
            // element 9 is "10".
            val columnNumber = varbindSplit[varbindSplit.size - treeDefinition.indicies.size - 1].toInt()
            treeDefinition.getTreeColumnByValue(columnNumber)?.let { column ->
                try {
                    // A failing calculation drops only that column, after recording the error and
                    // logging at debug level.
                    val value = column.getValueCalculation()(variableBinding)
                    if (value == null) null else column.type to value
                } catch (e: Exception)  {
                    NetworkingErrorDefinitions.List.METRIC_CALCULATION.errorDefinition.record("${treeDefinition.type}: ${column.type}")
                    logger.debug(e) {"Could not calculate metric $type from varbind $variableBinding ${e.message}"}
                    null
                }

            }
        }.toMap()
    }

    private fun mapResultsToResources(resultsByUniqueIdentifier: Map<String, List<TableEventResult>>, additionalMetrics: List<IMetric>): List<ExUnoResource> {
        // Each index and column definition turns this group's rows, grouped by tree type, into a
        // metric or null.
        return resultsByUniqueIdentifier.mapNotNull { (uniqueIdentifier, tableResults) ->
            val tableResultsByTreeType = tableResults.groupBy { it.treeType }
            val indexMetrics = snmpTreeIndexDefinitions.values.mapNotNull { it.toTypedMetricOrNull(tableResultsByTreeType) }
            val treeMetrics = snmpTreeColumnDefinitions.values.mapNotNull { it.toTypedMetricOrNull(tableResultsByTreeType) }

            // Only SNMP metrics are name candidates. additionalMetrics are attached but never name
            // the resource.
            val resourceNameFromMetric = treeMetrics + indexMetrics

            val name = getResourceNameFromMetric(resourceNameFromMetric) ?: createIndexName(indexMetrics, uniqueIdentifier)

            safeToResource(name, treeMetrics + indexMetrics + additionalMetrics)
        }
    }

    /**
     * Walks nameMetrics in order and returns the first non-blank value. For example, with
     * ["ifName","ifDescr"] and a blank ifName, the ifDescr value is used.
     */
    private fun getResourceNameFromMetric(metrics: Collection<IMetric>): String? {
        val metricsByType = metrics.associateBy { it.type }
        return nameMetrics.firstOrNull {
            !metricsByType[it]?.stringValue.isNullOrBlank()
        }?.let {
            metricsByType[it]?.stringValue
        }
    }

    /**
     * Uses the only index metric, or else one of type "index", and falls back to the raw
     * identifier. For example, with no index metrics, a typeLabel of "Interface" and identifier
     * "7", the name is "Interface 7".
     */
    private fun createIndexName(indexMetrics: List<IMetric>, uniqueIdentifier: String): String {
        val indexMetric = when {
            indexMetrics.size == 1 -> indexMetrics.first()
            else -> indexMetrics.firstOrNull { it.type == "index" }
        }
        return "$typeLabel ${indexMetric?.stringValue ?: uniqueIdentifier}"
    }

    /**
     * A failure records the error and returns null, so the caller's mapNotNull drops only this
     * resource.
     */
    private fun safeToResource(name: String, metrics: List<IMetric>): ExUnoResource? {
        return try {
            this.toResource(name, metrics)
        } catch (e: Exception) {
            NetworkingErrorDefinitions.List.RESOURCE_CREATION.errorDefinition.record("$type: $name")
            logger.warn{"Unable to create resource of type $typeLabel: ${e.message}"}
            logger.debug(e) {"Unable to create resource of type $typeLabel"}
            null
        }
    }

    private fun validateNames() {
        // Counts each name. Duplicates are checked before unknown names, so a list with both
        // problems reports the duplicates.
        val nameCounts = nameMetrics.groupBy { it }.map { it.key to it.value.size }
        //Check for duplicated names
        if (nameCounts.any {it.second > 1}) {
            val duplicates = nameCounts.filter { it.second > 1 }.map { it.first }
            throw ExUnoException("The following names $duplicates occurred more than once in nameMetrics for resource type $type.")
        }

        //Check for unknown metrics
        val unknownNames = nameMetrics.filterNot { snmpTreeIndexDefinitions.containsKey(it) || snmpTreeColumnDefinitions.containsKey(it) }
        if (unknownNames.isNotEmpty()) {
            throw ExUnoException("The following names $unknownNames were not found in SnmpMetricDefinitions defined for resource type $type.")
        }
    }

    /**
     * Every index definition, and the identifying indices, must cover exactly the same tree types
     * as the resource. Identifying indices exist for every tree after init, so their check runs
     * whenever trees exist.
     */
    private fun validateIndices() {
        val resourceTreeTypes = trees.map { it.type }
        snmpTreeIndexDefinitions.values.forEach { treeIndexDefinition ->
            checkIndex(resourceTreeTypes, treeIndexDefinition.trees.map { it.type }, "SnmpIndexMetricDefinition", treeIndexDefinition.type)
        }

        if (identifyingIndicies.isNotEmpty()) {
            checkIndex(resourceTreeTypes, identifyingIndicies.map { it.key.type }, "IdentifyingIndicies", "Identifying Index")
        }
    }

    /**
     * Sizes are compared first, then membership. For example, resource trees [a,b] against index
     * trees [a,c] have equal sizes, fail containsAll, and report extra [c] and missing [b].
     */
    private fun checkIndex(resourceTreeTypes: List<String>, indexTreeTypes: List<String>, indexTypeLabel: String, indexName: String) {
        //Not enough index definitions
        if (resourceTreeTypes.size > indexTreeTypes.size) {
            val missing = resourceTreeTypes.filterNot { indexTreeTypes.contains(it) }
            throw ExUnoException("${Repr.repr(indexName)} on Resource Definition ${Repr.repr(type)} is missing an $indexTypeLabel for trees $missing. Add these trees to $indexTreeTypes")
        }
        //Too many index definitions
        else if (resourceTreeTypes.size < indexTreeTypes.size) {
            val extra = indexTreeTypes.filterNot { resourceTreeTypes.contains(it) }
            throw ExUnoException("${Repr.repr(indexName)} on Resource Definition on Resource Definition ${Repr.repr(type)} has extra $indexTypeLabel for trees $extra which are not used in any SnmpColumnMetricDefinitions. " +
                    "Remove from $indexTreeTypes or add a reference to this tree in an SnmpColumnMetricDefinition.")
        }
        //Index contains a tree not used on the resource
        else if (!resourceTreeTypes.containsAll(indexTreeTypes)) {
            val extra = indexTreeTypes.filterNot { resourceTreeTypes.contains(it) }
            val missing = resourceTreeTypes.filterNot { indexTreeTypes.contains(it) }
            throw ExUnoException("${Repr.repr(indexName)} on Resource Definition ${Repr.repr(type)} has mismatched $indexTypeLabel definitions. " +
                    "${Repr.repr(indexName)} has extra TreeDefinition $extra and is missing $missing.")
        }
    }

    /**
     * Appends a vendor section, indented two spaces deeper than the base output, listing vendors
     * across this definition's trees.
     */
    override fun toString(spaces: Int): String {
        return super.toString(spaces) + "\n\n" +
                repeatSpaces(spaces) + "  --- Vendors ---\n" +
                getVendorToString(spaces + 2, trees)
    }
}
