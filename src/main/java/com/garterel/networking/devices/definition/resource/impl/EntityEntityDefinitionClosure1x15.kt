/*
 * Configures the entity's asset identifier metric from the asset_id column of physicalEntity,
 * exposed as a DETAILS property. Unlike the serial number closure, it is not marked with
 * asExternalIdentifier.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.physicalEntity

/**
 * According to the description, a network manager assigns the asset id, and it starts as a
 * zero-length string when the entity first appears. It may stay empty for parts that are not field
 * replaceable. Where the agent allows writes, the value is meant to survive reboots even if
 * entPhysicalIndex changes.
 */
internal val EntityEntityDefinitionClosure1x15: SnmpColumnMetricDefinition.() -> Unit = {
    withTreeColumn(physicalEntity, "asset_id")
    withDescription("This object is a user-assigned asset tracking identifier for the physical entity as specified by a network manager, and provides non-volatile storage of this information. On the first instantiation of an physical entity, the value of entPhysicalAssetID associated with that entity is set to the zero-length string. Not every physical component will have a asset tracking identifier, or even need one. Physical entities for which the associated value of the entPhysicalIsFRU object is equal to 'false(2)' (e.g., the repeater ports within a repeater module), do not need their own unique asset tracking identifier. An agent does not have to provide write access for such entities, and may instead return a zero-length string. If write access is implemented for an instance of entPhysicalAssetID, and a value is written into the instance, the agent must retain the supplied value in the entPhysicalAssetID instance associated with the same physical entity for as long as that entity remains instantiated. This includes instantiations across all re- initializations/reboots of the network management system, including those which result in a change of the physical entity's entPhysicalIndex value. If no asset tracking information is associated with the physical component, then this object will contain a zero- length string.")
    asProperty()
    withCategory(ExUnoCategory.DETAILS)
}
