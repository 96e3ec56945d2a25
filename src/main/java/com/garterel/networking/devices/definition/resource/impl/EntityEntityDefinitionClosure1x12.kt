/*
 * Configures the entity's manufacturer name metric from the manufacturer_name column of
 * physicalEntity, exposed as a property in the DETAILS category.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.physicalEntity

/**
 * The description notes that model, firmware, software and serial values only compare meaningfully
 * between entries that share this manufacturer name. An unknown name comes back as a zero-length
 * string.
 */
internal val EntityEntityDefinitionClosure1x12: SnmpColumnMetricDefinition.() -> Unit = {
    withTreeColumn(physicalEntity, "manufacturer_name")
    withDescription("The name of the manufacturer of this physical component. The preferred value is the manufacturer name string actually printed on the component itself (if present). Note that comparisons between instances of the entPhysicalModelName, entPhysicalFirmwareRev, entPhysicalSoftwareRev, and the entPhysicalSerialNum objects, are only meaningful amongst entPhysicalEntries with the same value of entPhysicalMfgName. If the manufacturer name string associated with the physical component is unknown to the agent, then this object will contain a zero-length string.")
    asProperty()
    withCategory(ExUnoCategory.DETAILS)
}
