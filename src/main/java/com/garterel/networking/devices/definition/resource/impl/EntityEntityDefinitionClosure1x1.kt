/*
 * Configures the entity resource's index metric as a receiver lambda run against an
 * SnmpIndexMetricDefinition. It binds that metric to nine SNMP trees, each with the index name
 * that tree uses, and then attaches a description and the DETAILS category.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpIndexMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoEnvMonFanState
import com.garterel.networking.devices.definition.tree.impl.ciscoEnvMonSupplyState
import com.garterel.networking.devices.definition.tree.impl.ciscoEntitySensor
import com.garterel.networking.devices.definition.tree.impl.ciscoFruControlFan
import com.garterel.networking.devices.definition.tree.impl.ciscoFruControlModule
import com.garterel.networking.devices.definition.tree.impl.dellEnvMonFanStatus
import com.garterel.networking.devices.definition.tree.impl.dellEnvMonPowerStatus
import com.garterel.networking.devices.definition.tree.impl.physicalEntity
import com.garterel.networking.devices.definition.tree.impl.radlanEntPhySensor

/**
 * Index names differ by source. physicalEntity and the five Cisco trees use entPhysicalIndex, the
 * two Dell trees use phys_ent_index, and radlanEntPhySensor uses ent_physical_index. A new tree
 * therefore needs its own index name here.
 */
internal val EntityEntityDefinitionClosure1x1: SnmpIndexMetricDefinition.() -> Unit = {
    withTreeIndex(physicalEntity, "entPhysicalIndex")
    withTreeIndex(ciscoEntitySensor, "entPhysicalIndex")
    withTreeIndex(ciscoFruControlFan, "entPhysicalIndex")
    withTreeIndex(ciscoFruControlModule, "entPhysicalIndex")
    withTreeIndex(ciscoEnvMonSupplyState, "entPhysicalIndex")
    withTreeIndex(ciscoEnvMonFanState, "entPhysicalIndex")
    withTreeIndex(dellEnvMonFanStatus, "phys_ent_index")
    withTreeIndex(dellEnvMonPowerStatus, "phys_ent_index")
    withTreeIndex(radlanEntPhySensor, "ent_physical_index")
    withDescription("The index of the resource which uniquely identifies it on the SNMP tree.")
    withCategory(ExUnoCategory.DETAILS)
}
