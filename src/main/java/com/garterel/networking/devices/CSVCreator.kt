/*
 * Writes a CSV of every metric in collectionResultDefinition to doc/generated/metrics_list.csv. It
 * starts with the header row and then writes one row per metric of each resource definition. A
 * CsvMetricDefinition builds its own row; any other metric gets a default row. A validation helper
 * also checks that an aggregate metric's referenced child metric exists.
 */
package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.definition.IMetricDefinition
import com.garterel.exuno.definition.IResourceDefinition
import com.garterel.networking.devices.definition.collectionResultDefinition
import com.garterel.networking.devices.definition.resource.CsvMetricDefinition
import java.io.File

fun main() {
    // Rows within a resource are joined by newlines, and resources are joined the same way. A
    // resource with no metrics therefore leaves a blank line.
    val csvString = CsvRow.HEADER_ROW.toString() + "\n" + collectionResultDefinition.resourceDefinitions.joinToString("\n") { rd ->
        rd.metricDefinitions.joinToString("\n") {
            if (it is CsvMetricDefinition) {
                it.createCsvRow(rd.type, rd.typeLabel).toString()
            } else {
                it.createDefaultCsvRow(rd.type, rd.typeLabel).toString()
            }
        }
    }.toString()

    // Any previously generated list is replaced; the path is relative to the working directory.
    val CSV = File("doc/generated/metrics_list.csv")
    if (CSV.exists()) {
        CSV.delete()
    }

    CSV.writeText(csvString)
}


//region CSV Row creation
fun IMetricDefinition.createDefaultCsvRow(resourceType: String, resourceLabel: String): CsvRow {
    // Columns the definition cannot supply get defaults: the fifth is "N/A" and the last is an
    // empty list.
    return CsvRow(resourceType, resourceLabel, type, typeLabel, "N/A", category, description, listOf())
}
//endregion

//region Validation Code
fun IMetricDefinition.checkRequiredDef(childDefinition: IResourceDefinition, metricType: String) {
    // Returns silently if the child resource type defines metricType. Otherwise it throws
    // ExUnoException naming the aggregate metric, the missing child metric and the child type.
    if (!childDefinition.hasMetricDefinition(metricType)) throw ExUnoException("Aggregate Metric Definition $type references child metric $metricType on resource type ${childDefinition.type}, however that metric definition does not exist on that child type.")
}
//endregion
