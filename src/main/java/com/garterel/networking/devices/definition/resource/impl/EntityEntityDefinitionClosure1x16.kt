/*
 * Configures the field-replaceable-unit flag from the is_field_replaceable_unit column of
 * physicalEntity, marked with asBoolean and exposed as a DETAILS property.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.physicalEntity

/**
 * The description gives the raw SNMP values as true(1) for a replaceable unit and false(2) for a
 * permanently contained component.
 */
internal val EntityEntityDefinitionClosure1x16: SnmpColumnMetricDefinition.() -> Unit = {
    withTreeColumn(physicalEntity, "is_field_replaceable_unit")
    withDescription("This object indicates whether or not this physical entity is considered a 'field replaceable unit' by the vendor. If this object contains the value 'true(1)' then this entPhysicalEntry identifies a field replaceable unit. For all entPhysicalEntries which represent components that are permanently contained within a field replaceable unit, the value 'false(2)' should be returned for this object.")
    asBoolean()
    asProperty()
    withCategory(ExUnoCategory.DETAILS)
}
