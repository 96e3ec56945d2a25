/*
 * Describes a metric whose value is computed from a resource's child resources of one type, and
 * turns that description into a CSV row. The constructor's block configures the instance through
 * withCalculation, withChildFilter and withAllowedVendors. toMetric hands the children to the
 * stored calculation. createCsvRow checks that the referenced child metrics exist and fills the
 * vendor column. It uses the explicit vendor set, or else derives vendors from the child metrics'
 * SNMP definitions.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.DefinitionNotFoundException
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.result.IMetric
import com.garterel.exuno.result.IResource
import com.garterel.networking.devices.CsvRow
import com.garterel.networking.devices.checkRequiredDef
import com.garterel.networking.devices.definition.collectionResultDefinition
import com.garterel.networking.devices.definition.getVendors
import com.garterel.networking.devices.definition.repeatSpaces
import com.garterel.networking.devices.definition.tree.MibVendor
import com.vmware.reprlib.Repr

class AggregateMetricDefinition(
    type: String,
    typeLabel: String,
    val childResourceType: String,
    block: AggregateMetricDefinition.() -> Unit
) : MetricDefinition(type, typeLabel), CsvMetricDefinition {
    /**
     * Lateinit, so withCalculation must run inside the block before toMetric or createCsvRow is
     * called; otherwise reading it throws.
     */
    private lateinit var calculation: AggregateMetricDefinition.(Collection<IResource>) -> IMetric?
    private lateinit var referencedMetricTypes: List<String>
    private var childFilter: AggregateResourceFilter? = null
    /**
     * An empty set means no vendor restriction.
     */
    private val allowedVendors = mutableSetOf<MibVendor>()

    /**
     * The init block must stay below these property initializers, so that the block sees an
     * initialized allowedVendors and childFilter.
     */
    init {
        block()
    }

    fun withAllowedVendors(vendors: Set<MibVendor>) {
        allowedVendors.addAll(vendors)
    }

    fun vendorIsAllowed(vendor: String): Boolean {
        return allowedVendors.isEmpty() || vendor in allowedVendors.map { it.label }
    }

    fun withChildFilter(childMetricType: String, requiredValue: String) {
        // Only one filter is held, and a later call replaces an earlier one.
        childFilter = AggregateResourceFilter(childMetricType, requiredValue)
    }

    fun withCalculation(
        referencedMetricTypes: List<String>,
        calculation: AggregateMetricDefinition.(Collection<IResource>) -> IMetric?
    ) {
        // A later call overwrites both the referenced types and the calculation.
        this.referencedMetricTypes = referencedMetricTypes
        this.calculation = calculation
    }

    fun getChildFilter(): AggregateResourceFilter? {
        return this.childFilter
    }

    fun toMetric(children: Collection<IResource>): IMetric? {
        return this.calculation(children)
    }

    override fun toString(spaces: Int): String {
        return super.toString(spaces) + "\n" +
                "${repeatSpaces(spaces)}  Aggregate of: " +
                " Children of type ${Repr.repr(childResourceType)}${if (childFilter == null) "" else " where metric ${Repr.repr(childFilter!!.childMetricType)} has value ${Repr.repr(childFilter!!.requiredValue)}"}"
    }

    override fun createCsvRow(resourceType: String, resourceLabel: String): CsvRow {
        val childDefinition = collectionResultDefinition.getResourceDefinition(childResourceType)
        // Every referenced metric type must exist on the child resource definition before the row
        // is built.
        referencedMetricTypes.forEach { checkRequiredDef(childDefinition, it) }

        // An explicit vendor set takes precedence over the derived one.
        val vendors = if (allowedVendors.isEmpty()) calculateVendors() else allowedVendors.map { it.label }

        return CsvRow(
            resourceType,
            resourceLabel,
            type,
            typeLabel,
            vendors.sorted().joinToString(","),
            category,
            description ?: "",
            emptyList()
        )
    }

    // Vendors are taken from the SNMP definitions of the filter metric and the referenced child metrics.
    @Throws(DefinitionNotFoundException::class)
    private fun calculateVendors(): Set<String> {
        val childDefinition = collectionResultDefinition.getResourceDefinition(childResourceType)

        // Copying to a local val lets the nullable property be smart-cast below.
        val childFilter = childFilter
        val childFilterMetricDefinition = if (childFilter == null) {
            null
        } else {
            checkRequiredDef(childDefinition, childFilter.childMetricType)
            childDefinition.getMetricDefinition(childFilter.childMetricType)
        }

        // A filter metric that is not SNMP-based contributes no vendors.
        val childFilterVendors = if (childFilterMetricDefinition is SnmpMetricDefinition)
            getVendors(childFilterMetricDefinition.trees)
        else listOf()

        val metricCalcDefs = referencedMetricTypes
            .map { typeRef ->
                childDefinition.getMetricDefinition(typeRef)
            }

        val metricVendors = metricCalcDefs
            .filterIsInstance(SnmpMetricDefinition::class.java)
            .flatMap { getVendors(it.trees) }

        val allTheVendors = (childFilterVendors + metricVendors).toSet()

        // "All Vendors" is kept only when it is alone or nothing was found; for example, {"All
        // Vendors", "A"} becomes {"A"}.
        return when {
            allTheVendors == setOf("All Vendors") -> setOf("All Vendors")

            allTheVendors.isEmpty() -> setOf("All Vendors")

            else -> allTheVendors.filter { it != "All Vendors" }.toSet()
        }
    }
}
