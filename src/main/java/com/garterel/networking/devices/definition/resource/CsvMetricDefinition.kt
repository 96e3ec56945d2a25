/*
 * Defines the contract for metric definitions that can emit a CSV row.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.networking.devices.CsvRow

interface CsvMetricDefinition {
    fun createCsvRow(resourceType: String, resourceLabel: String): CsvRow
}
