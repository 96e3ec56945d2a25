package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.definition.IResourceDefinition
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.networking.devices.CsvRow
import com.garterel.networking.devices.checkRequiredDef
import com.garterel.networking.devices.definition.collectionResultDefinition
import com.garterel.networking.devices.definition.getVendorString

/**
 * Defines how to **transfer** metrics from one resource type mapped onto another resource type.
 *
 * @param type The metric type for this transferred metric
 * @param typeLabel The label for this transferred metric
 * @param fromMetricType The metric type on the resource type to pull information from
 */
class TransferredMetricDefinition(
        type: String,
        typeLabel: String,
        val fromMetricType: String,
        block: TransferredMetricDefinition.() -> Unit
) : MetricDefinition(type, typeLabel), CsvMetricDefinition {

    // Resource type to pull this metric **from**.
    private lateinit var fromResourceType: String

    init {
        block()
    }

    fun setFromResourceType(fromResourceType: String) {
        this.fromResourceType = fromResourceType
    }

    override fun createCsvRow(resourceType: String, resourceLabel: String): CsvRow {

        val fromResourceDefinition: IResourceDefinition = collectionResultDefinition.getResourceDefinition(fromResourceType)
        checkRequiredDef(fromResourceDefinition, fromMetricType)
        val fromMetricDefinition = fromResourceDefinition.getMetricDefinition(fromMetricType)
        val vendors = if(fromMetricDefinition is SnmpMetricDefinition) {
            getVendorString(fromMetricDefinition.trees)
        }
        else {
            "All Vendors"
        }

        return CsvRow(
                resourceType,
                resourceLabel,
                type,
                typeLabel,
                vendors,
                category,
                description ?: "",
                listOf()
        )
    }
}
