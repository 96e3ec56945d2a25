/*
 * Configures a property metric in the DETAILS category, read from the alias column of the
 * physicalEntity tree.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.physicalEntity

/**
 * According to the description, an unknown value arrives as a zero-length string.
 */
internal val EntityEntityDefinitionClosure1x14: SnmpColumnMetricDefinition.() -> Unit = {
    withTreeColumn(physicalEntity, "alias")
    withDescription("The vendor-specific model name identifier string associated with this physical component. The preferred value is the customer-visible part number, which may be printed on the component itself. If the model name string associated with the physical component is unknown to the agent, then this object will contain a zero-length string.")
    asProperty()
    withCategory(ExUnoCategory.DETAILS)
}
