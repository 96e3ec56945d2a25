/*
 * Holds one row of a metric table and renders it as a single comma-separated line. HEADER_ROW
 * gives the column titles, rendered the same way.
 */
package com.garterel.networking.devices

data class CsvRow(
    val resourceType: String,
    val resourceLabel: String,
    val metricType: String,
    val metricLabel: String,
    val vendors: String,
    val category: String,
    val description: String,
    val oids: List<String>
) {
    companion object {
        val HEADER_ROW = CsvRow("Resource Type", "Resource Label", "Metric Type", "Metric Label", "Vendors", "Category", "Description", listOf("OIDs"))
    }
    /**
     * Wraps the text in quotes and doubles any quote inside it, so a"b becomes "a""b".
     */
    private fun escapeString(str: String): String { return "\"${str.replace("\"", "\"\"")}\"" }
    /**
     * The OIDs are joined with commas inside one quoted field, so ["1.3","1.4"] becomes one column
     * holding "1.3,1.4".
     */
    override fun toString(): String { return "$resourceType,${escapeString(resourceLabel)},$metricType,${escapeString(metricLabel)},${escapeString(vendors)},$category,${escapeString(description)},${escapeString(oids.joinToString(","))}" }
}
