/*
 * Configures the entity's serial number metric from the serial_number column of physicalEntity and
 * exposes it as a DETAILS property. Unlike the other physicalEntity column closures here, it also
 * calls asExternalIdentifier.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.physicalEntity

/**
 * asExternalIdentifier is the first call, ahead of the column binding. The description warns that
 * the value is a zero-length string when the serial is unknown or absent, and that non-replaceable
 * parts such as repeater ports need not have one. Many entities can therefore share the empty
 * value, and anything keyed on this identifier has to allow for that.
 */
internal val EntityEntityDefinitionClosure1x11: SnmpColumnMetricDefinition.() -> Unit = {
    asExternalIdentifier()
    withTreeColumn(physicalEntity, "serial_number")
    withDescription("The vendor-specific serial number string for the physical entity. The preferred value is the serial number string actually printed on the component itself (if present). On the first instantiation of an physical entity, the value of entPhysicalSerialNum associated with that entity is set to the correct vendor-assigned serial number, if this information is available to the agent. If a serial number is unknown or non-existent, the entPhysicalSerialNum will be set to a zero-length string instead. Note that implementations which can correctly identify the serial numbers of all installed physical entities do not need to provide write access to the entPhysicalSerialNum object. Agents which cannot provide non-volatile storage for the entPhysicalSerialNum strings are not required to implement write access for this object. Not every physical component will have a serial number, or even need one. Physical entities for which the associated value of the entPhysicalIsFRU object is equal to 'false(2)' (e.g., the repeater ports within a repeater module), do not need their own unique serial number. An agent does not have to provide write access for such entities, and may return a zero-length string. If write access is implemented for an instance of entPhysicalSerialNum, and a value is written into the instance, the agent must retain the supplied value in the entPhysicalSerialNum instance associated with the same physical entity for as long as that entity remains instantiated. This includes instantiations across all re- initializations/reboots of the network management system, including those which result in a change of the physical entity's entPhysicalIndex value.")
    asProperty()
    withCategory(ExUnoCategory.DETAILS)
}
