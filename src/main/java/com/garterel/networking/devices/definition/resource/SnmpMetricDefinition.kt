package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.definition.MetricDefinition
import com.garterel.networking.devices.CsvRow
import com.garterel.networking.devices.definition.getVendorString
import com.garterel.networking.devices.definition.getVendorToString
import com.garterel.networking.devices.definition.tree.TreeDefinition

/**
 * [SnmpMetricDefinition] is a generic definition of a [MetricDefinition]
 * derived from SNMP.
 */
sealed class SnmpMetricDefinition(
    type: String,
    label: String
) : MetricDefinition(type, label), CsvMetricDefinition {
    /**
     * A set of trees for which this metric is derived.
     */
    abstract val trees: Set<TreeDefinition>

    /**
     * A list of OIDs represented by this metric.
     */
    abstract val oids: List<String>

    /**
     * String representation of [SnmpMetricDefinition] which extends [MetricDefinition].
     */
    override fun toString(spaces: Int): String {
        return super.toString(spaces) + getVendorToString(spaces, trees)
    }

    /**
     * Creates a CSV row for this metric definition.
     */
    override fun createCsvRow(resourceType: String, resourceLabel: String): CsvRow {
        val vendorString = getVendorString(trees)

        return CsvRow(
            resourceType = resourceType,
            resourceLabel = resourceLabel,
            metricType = type,
            metricLabel = typeLabel,
            vendors = vendorString,
            category = category,
            description = description ?: "",
            oids = oids
        )
    }
}

private val DEFAULT_ENUM_VALUE = "Other"
