package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition.TableEventResult
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import java.math.BigDecimal
import mu.KotlinLogging

/**
 * Defines a new metric to be extracted for Networking Devices.
 *
 * ColumnMetrics source type aware data from the [TreeColumn]s added with [withTreeColumn].
 */
class SnmpColumnMetricDefinition(
    type: String,
    label: String,
    block: SnmpColumnMetricDefinition.() -> Unit
) : SnmpMetricDefinition(type, label) {

    private val logger = KotlinLogging.logger {}

    private val treeMetrics = mutableListOf<TreeColumnMapping>()
    override val trees: MutableSet<TreeDefinition> = mutableSetOf()

    /**
     * Maps raw values to enum values. Setting it marks the metric as an enum of the mapped values plus "Other".
     */
    var enumTransformationMap: Map<String, String> = mapOf()
        set(value) {
            asEnum(value.values.toSet() + "Other")
            field = value
        }
    private val requiredIndexValues = mutableMapOf<String, MutableList<RequiredIndexValue>>()

    private var resultCombiner: ((List<String>) -> String)? = null

    override val oids: List<String>

    init {
        block()
        oids = treeMetrics.map {
            "${it.treeDefinition.parentNode.toDottedString()}.${it.treeDefinition.getTreeColumnByName(it.columnType)?.nodeId}"
        }
    }

    /**
     * Maps the SNMP common practice values "1" and "2" to the enum values "true" and "false".
     */
    override fun asBoolean(): MetricDefinition {
        enumTransformationMap = mapOf("1" to "true", "2" to "false")

        return this
    }

    /**
     * Tags the metric as a KPI.
     */
    fun asKpi() {
        this.withTag("KPI")
    }

    /**
     * Marks a specified [indexType] at the specified [indexValue] as required for a specific [TreeDefinition].
     * [TreeDefinition] instances are added to the Metric Requirements by using [withTreeColumn].
     *
     * Results from that tree are only used when the index of [indexType] has the value [indexValue].
     *
     * Each [indexType] may only be defined once per tree.
     *
     * @param treeDefinition the tree the requirement applies to.
     * @param indexType The type of the index required.
     * @param indexValue the value for the index which will be used to collect data.
     */
    @Throws(ExUnoException::class)
    fun withRequiredIndexValue(treeDefinition: TreeDefinition, indexType: String, indexValue: Int) {
        val requireIndexList = requiredIndexValues.getOrPut(treeDefinition.type) { mutableListOf() }

        if (requireIndexList.any { it.indexType == indexType }) {
            throw ExUnoException("Required index type $indexType was for tree type ${treeDefinition.type} was defined multiple times for the metric definition $type")
        }

        requireIndexList.add(RequiredIndexValue(treeDefinition, indexType, indexValue))
    }

    /**
     * If more than one result remains after filtering by the required index values, a result combiner
     * must be specified to produce the value.
     *
     * The combiner receives the non-null string values of the column from all remaining results.
     *
     * The returned value must be a String which the ExUnoDataType can transform from.
     *
     * If the [dataType] is set as integer, then [String.toLong] is called on the returned value.
     * If the [dataType] is set as String, then the value is not modified before being set.
     * If the [dataType] is set as Enum, then [enumTransformationMap] will be used to lookup the value. Any unfound value will return "Other".
     * A Boolean [dataType] is not supported; use [enumTransformationMap] instead.
     *
     * @param resultCombiner a function which takes a list of strings and returns a String.
     */
    fun withResultCombiner(resultCombiner: (List<String>) -> String) {
        this.resultCombiner = resultCombiner
    }

    /**
     * Adds a [TreeDefinition] and column name as a source of data for the [dataType] in this metric.
     *
     * @param treeDefinition a tree definition from which this metric may get values from
     * @param columnType the column from the [TreeDefinition] which provided values to this metric
     */
    fun withTreeColumn(treeDefinition: TreeDefinition, columnType: String) {
        if (treeDefinition.getTreeColumnByName(columnType) == null) {
            throw ExUnoException("Column $columnType is not a known column type for tree ${treeDefinition.type} in SnmpMetricDefinition $type")
        }

        if (treeMetrics.any { it.treeDefinition == treeDefinition && it.columnType == columnType }) {
            throw ExUnoException("Column $columnType on tree ${treeDefinition.type} is defined multiple times on SnmpMetricDefinition $type")
        }

        treeMetrics.add(
            TreeColumnMapping(
                treeDefinition,
                columnType
            )
        )

        trees.add(treeDefinition)
    }

    /**
     * Using the data provided by [tableResultsByTreeType], attempts to build an [ExUnoMetric] using
     * [toTypedMetricOrNullFromTableEventResults]. Iterates the [treeMetrics] in the order they were
     * defined when using [withTreeColumn].
     */
    fun toTypedMetricOrNull(tableResultsByTreeType: Map<String, List<SnmpResourceDefinition.TableEventResult>>): ExUnoMetric? {
        for (treeMetric in treeMetrics) {
            val treeDefinition = treeMetric.treeDefinition
            val treeMetricType = treeMetric.columnType

            val table = tableResultsByTreeType[treeDefinition.type] ?: continue
            val column = treeDefinition.getTreeColumnByName(treeMetricType) ?: continue

            toTypedMetricOrNullFromTableEventResults(
                treeDefinition,
                column,
                table
            ).also {
                if (it != null) {
                    return it
                }
            }
        }

        return null
    }

    /**
     * Attempts to create an [ExUnoMetric] from the [results].
     *
     * First, the [results] are filtered down if any requiredIndexValues have been specified.
     *
     * If an empty list remains, this function immediately returns null.
     *
     * If a single result remains, the metricValue is extracted from the [TableEventResult]
     * If multiple results for the column remain, they are passed to [resultCombiner]
     *
     * The result value is then converted to its type equivalent based on the [dataType] and the returned value.
     */
    private fun toTypedMetricOrNullFromTableEventResults(
        treeDefinition: TreeDefinition,
        column: TreeColumn,
        results: List<TableEventResult>
    ): ExUnoMetric? {
        val filteredResults = filterResults(results)

        if (filteredResults.isEmpty()) {
            return null
        }

        val typedValue = convertFilteredResultsToValue(
            filteredResults,
            treeDefinition,
            column
        )

        if (typedValue.isNullOrBlank()) {
            return null
        }

        return createMetricWithResolvedDataType(typedValue)
    }

    private fun createMetricWithResolvedDataType(typedValue: String): ExUnoMetric? {
        return try {
            when (dataType) {
                ExUnoDataType.BOOLEAN -> throw ExUnoException("SnmpColumnMetricDefinitions must use enums to indicate boolean values in order to account for unknowns.")
                ExUnoDataType.INTEGER,
                ExUnoDataType.COUNTER -> toMetric(typedValue.toLong())
                ExUnoDataType.FLOAT -> toMetric(BigDecimal(typedValue))
                ExUnoDataType.ENUM -> {
                    if (enumTransformationMap.isNotEmpty()) {
                        val enumValue = enumTransformationMap[typedValue] ?: run {
                            logger.debug { "Unknown value for enum dataType: $typedValue. Setting to 'Other'" }
                            "Other"
                        }
                        ExUnoLogger.debug("Set $typedValue to $enumValue for metric $type")
                        toMetric(enumValue)
                    } else {
                        toMetric(typedValue)
                    }
                }
                else -> toMetric(typedValue)
            }
        } catch (e: Exception) {
            logger.debug(e) { "Failed to add metric $typeLabel with value $typedValue and error: ${e.message}" }
            null
        }
    }

    /**
     * Given a list of table event results, filters down by the [requiredIndexValues] specified by the metric
     */
    private fun filterResults(results: List<TableEventResult>): List<TableEventResult> {
        if (requiredIndexValues.isEmpty()) {
            return results
        }

        return results.filter { tableEvent ->
            requiredIndexValues.all { (treeType, requiredIndicies) ->
                tableEvent.treeType != treeType || requiredIndicies.all { requiredIndex ->
                    tableEvent.indiciesByType[requiredIndex.indexType] == requiredIndex.requiredValue
                }
            }
        }
    }

    /**
     * Returns the value for the [column] of this metric.
     * If only a single result is found, then its value is returned.
     * If multiple results are found, then the [resultCombiner] is executed
     * to produce the final value.
     *
     * If a [resultCombiner] is not specified, or it fails during execution, this function returns null
     */
    private fun convertFilteredResultsToValue(
        filteredResults: List<TableEventResult>,
        treeDefinition: TreeDefinition,
        column: TreeColumn
    ): String? {
        return if (filteredResults.size > 1) {
            if (resultCombiner == null) {
                logger.error {
                    "Returned ${filteredResults.size} results for tree ${treeDefinition.type} metric ${column.type}: $filteredResults." +
                            " Implement either a resultCombiner or specify requiredIndexValue(s) on metric definition $type."
                }

                null
            } else {
                val rawValues = filteredResults.mapNotNull { it.metricValuesByColumnType[column.type] }
                try {
                    resultCombiner!!(rawValues)
                } catch (e: Exception) {
                    NetworkingErrorDefinitions.List.RESULT_COMBINER.errorDefinition.record("${treeDefinition.type} - ${column.type}")
                    logger.debug(e) { e.message }
                    null
                }
            }
        } else {
            filteredResults.first().metricValuesByColumnType[column.type]
        }
    }
}
