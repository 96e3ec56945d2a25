/*
 * Configures the entity's software revision metric, reading the software_revision column of the
 * physicalEntity tree and exposing it as a property in the DETAILS category.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.physicalEntity

/**
 * According to the description, a component with no software, or one the agent knows nothing
 * about, reports a zero-length string here.
 */
internal val EntityEntityDefinitionClosure1x10: SnmpColumnMetricDefinition.() -> Unit = {
    withTreeColumn(physicalEntity, "software_revision")
    withDescription("The vendor-specific software revision string for the physical entity. Note that if revision information is stored internally in a non-printable (e.g., binary) format, then the agent must convert such information to a printable format, in an implementation-specific manner. If no specific software programs are associated with the physical component, or this information is unknown to the agent, then this object will contain a zero-length string.")
    asProperty()
    withCategory(ExUnoCategory.DETAILS)
}
