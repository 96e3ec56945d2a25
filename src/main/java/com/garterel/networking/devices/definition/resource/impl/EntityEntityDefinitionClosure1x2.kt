/*
 * Configures the entity's vendor type metric from the vendor_type column of physicalEntity,
 * exposed as a property in the DETAILS category.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.physicalEntity

/**
 * Here asProperty is called first, before the column binding. According to the description, the
 * value is an enterprise registration identifier, or { 0 0 } when none is known.
 */
internal val EntityEntityDefinitionClosure1x2: SnmpColumnMetricDefinition.() -> Unit = {
    asProperty()
    withTreeColumn(physicalEntity, "vendor_type")
    withDescription("An indication of the vendor-specific hardware type of the physical entity. Note that this is different from the definition of MIB-II's sysObjectID. An agent should set this object to a enterprise-specific registration identifier value indicating the specific equipment type in detail. The associated instance of entPhysicalClass is used to indicate the general type of hardware device. If no vendor-specific registration identifier exists for this physical entity, or the value is unknown by this agent, then the value { 0 0 } is returned.")
    withCategory(ExUnoCategory.DETAILS)
}
