/*
 * Builds an aggregate string property holding the device's serial number, taken from a single
 * child entity. Children are first narrowed to module-class entities. The calculation then picks
 * the first one whose description contains Fixed Module and returns its serial_number as a metric.
 * Otherwise it logs at debug level and yields null.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.EntityResourceClass
import com.garterel.networking.devices.definition.resource.AggregateMetricDefinition

internal object DeviceDeviceDefinitionClosure1x14 : (AggregateMetricDefinition) -> Unit {

    override fun invoke(definition: AggregateMetricDefinition) {
        definition.run {
            withDescription("The serial number as derived from the entity representing the module.")
            asString()
            asProperty()
            withChildFilter("class", EntityResourceClass.MODULE.metricReturnValue)
            withCategory(ExUnoCategory.DETAILS)
            // Lists description and serial_number, the two metrics the lambda reads from each
            // child.
            withCalculation(listOf("description", "serial_number")) { children ->
                //  The only module we want is the Fixed Module that represents the actual switch
                val child = children.firstOrNull { it.hasMetric("description") && it.getMetricStringValue("description").contains("Fixed Module") }

                if(child == null) { logger.debug("Cannot attach serial number to switch because the entity module representing the switch could not be found.") }

                // With no matching module, the first debug message is logged and this check also
                // fails, so both messages appear before null is returned.
                if (child != null && child.hasMetric("serial_number")) {
                    toMetric(child.getMetricStringValue("serial_number"))
                } else { logger.debug("Cannot attach serial number to switch because the entity module did not return a serial number."); null }
            }
        }
    }

}
