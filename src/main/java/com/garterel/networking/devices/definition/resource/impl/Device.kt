/*
 * Builds the metric and resource definitions for a network device. These are an IP address
 * property, a connected-addresses reference to a parent, custom categories, the device resource
 * itself, and builders that turn an entity class into aggregate metrics over that device's
 * children of that class. The per-state builders take their states from a fixed per-class table,
 * emit one definition per state, and derive ids by converting camelCase to snake_case. Labels come
 * from a small state-to-label map.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.networking.devices.EntityResourceClass
import com.garterel.networking.devices.definition.resource.AggregateMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition
import com.garterel.networking.devices.definition.tree.MibVendor
import mu.KotlinLogging

/**
 * Within this file it is used only to note when a percentage cannot be computed.
 */
internal val logger = KotlinLogging.logger(DeviceLoggerClosure)

val IP_ADDRESS_DEFINITION = MetricDefinition("ip_address", "IP Address")
    .asString()
    .asProperty()
    .withCategory(ExUnoCategory.NETWORK)
    .withDescription("IP Address of this device.")
    .asExternalIdentifier()

val CONNECTED_IP_ADDRESSES_DEFINITION = MetricDefinition("connected_ip_addresses", "Connected IP Addresses")
    .asString()
    .asProperty()
    .withCategory(ExUnoCategory.NETWORK)
    .withDescription("IP Addresses of devices connected.")
    .asExternalReferenceToParent()

val CUSTOM_CATEGORY_FAN = ExUnoCategory("Fan")
val CUSTOM_CATEGORY_POWER_SUPPLY = ExUnoCategory("Power Supply")
val CUSTOM_CATEGORY_MODULE = ExUnoCategory("Module")
val CUSTOM_CATEGORY_SENSOR = ExUnoCategory("Sensor")
val CUSTOM_CATEGORY_INTERFACE = ExUnoCategory("Interface")

val deviceDefinition = SnmpResourceDefinition(
    "network_device",
    "Device",
    listOf("system_name", "system_description"),
    false,
    DeviceDeviceDefinitionClosure
)

/**
 * Keeps children whose "class" metric equals the class's metricReturnValue and counts them. It
 * reads no child metrics, so the dependency list is empty. A metricReturnValue of "powerSupply"
 * gives the id "total_power_supply_count".
 */
internal fun aggregateCountByClass(
    entityClass: EntityResourceClass,
    category: ExUnoCategory
): AggregateMetricDefinition {
    return AggregateMetricDefinition("total_${entityClass.type()}_count", "Total ${entityClass.label} Count", "entity") {
        withDescription("The total number of ${entityClass.label} on this device.")
        asInteger()
        withChildFilter("class", entityClass.metricReturnValue)
        withCategory(category)
        withCalculation(emptyList()) { children ->
            toMetric(children.size)
        }
    }
}

/**
 * Yields one definition per state of the class, or an empty array for classes with no state table.
 * An empty vendor set is passed through unchanged.
 */
internal fun aggregateCountByState(
    entityClass: EntityResourceClass,
    category: ExUnoCategory,
    vendors: Set<MibVendor> = emptySet()
): Array<AggregateMetricDefinition> {
    return getEntityStateEnumValuesForEntityClass(entityClass).map { state ->
        AggregateMetricDefinition("${entityClass.type()}_${camelToSnake(state)}", "${entityClass.label} ${stateToLabel(state)}", "entity") {
            withDescription("The total number of ${entityClass.label} on this device that are in the '$state' state.")
            asInteger()
            withAllowedVendors(vendors)
            withChildFilter("class", entityClass.metricReturnValue)
            withCategory(category)
            withCalculation(listOf("state")) { children ->
                val numFansInState = children.filter { it.hasMetric("state") && it.getMetricStringValue("state") == state }.size
                toMetric(numFansInState)
            }
        }
    }.toTypedArray()
}

/**
 * Mirrors aggregateCountByState but reports each state's share of all matching children as a
 * percentage.
 */
internal fun aggregatePercentageByState(
    entityClass: EntityResourceClass,
    category: ExUnoCategory,
    vendors: Set<MibVendor> = emptySet()
): Array<AggregateMetricDefinition> {
    return getEntityStateEnumValuesForEntityClass(entityClass).map { state ->
        AggregateMetricDefinition("${entityClass.type()}_${camelToSnake(state)}_ratio", "${entityClass.label} ${stateToLabel(state)} Ratio", "entity") {
            withDescription("The ratio of ${entityClass.label} on this device that are in the '$state' state.")
            asFloat()
            withAllowedVendors(vendors)
            withChildFilter("class", entityClass.metricReturnValue)
            withUnits(ExUnoUnit.PERCENT)
            withCategory(category)
            withCalculation(listOf("state")) { children ->
                if (children.isEmpty()) {
                    logger.debug("Cannot calculate percentage metric because the number of children in the class being counted is 0, and we cannot divide by 0.")
                    null
                } else {
                    // Children lacking a "state" metric still count in the denominator. For
                    // example, 1 child of 4 in "down" gives 1.0 / 4 * 100 = 25.0.
                    val numChildrenInState = children.filter { it.hasMetric("state") && it.getMetricStringValue("state") == state }.size
                    toMetric((numChildrenInState.toDouble() / children.size) * 100)
                }
            }
        }
    }.toTypedArray()
}

/**
 * FAN and MODULE share one list. Any class not listed gets an empty list, so both state builders
 * produce nothing for it.
 */
private fun getEntityStateEnumValuesForEntityClass(entityClass: EntityResourceClass): List<String> {
    return when (entityClass) {
        EntityResourceClass.FAN, EntityResourceClass.MODULE -> {
            listOf("unknown", "up", "down", "warning", "normal", "critical", "shutdown", "notPresent", "notFunctioning")
        }
        EntityResourceClass.POWER_SUPPLY -> {
            listOf("normal", "warning", "critical", "shutdown", "notPresent", "notFunctioning")
        }
        EntityResourceClass.SENSOR -> {
            listOf("ok", "unavailable", "nonoperational")
        }
        else -> emptyList()
    }
}

/**
 * Multi-word states need explicit labels because the fallback only uppercases the first character,
 * so "up" becomes "Up".
 */
private fun stateToLabel(state: String): String {
    return when (state) {
        "notPresent" -> "Not Present"
        "nonoperational" -> "Non-Operational"
        "notFunctioning" -> "Not Functioning"
        else -> state.capitalize()
    }
}

/**
 * The snake_case form of metricReturnValue prefixes every aggregate id built above.
 */
private fun EntityResourceClass.type() = camelToSnake(metricReturnValue)

/**
 * Each uppercase character becomes an underscore plus its lowercase form, so "notFunctioning"
 * becomes "not_functioning". An initial capital would therefore produce a leading underscore.
 */
private fun camelToSnake(state: String): String {
    return state.map {
        if (it.isUpperCase()) "_${it.lowercaseChar()}" else "$it"
    }.joinToString(separator = "")
}
