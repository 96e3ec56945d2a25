/*
 * Configures the entity state metric as a KPI in the STATUS category. It reads a state column from
 * eight vendor trees and turns the raw numeric codes into names through a single enumeration map.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoEnvMonFanState
import com.garterel.networking.devices.definition.tree.impl.ciscoEnvMonSupplyState
import com.garterel.networking.devices.definition.tree.impl.ciscoEntitySensor
import com.garterel.networking.devices.definition.tree.impl.ciscoFruControlFan
import com.garterel.networking.devices.definition.tree.impl.ciscoFruControlModule
import com.garterel.networking.devices.definition.tree.impl.dellEnvMonFanStatus
import com.garterel.networking.devices.definition.tree.impl.dellEnvMonPowerStatus
import com.garterel.networking.devices.definition.tree.impl.radlanEntPhySensor

/**
 * Seven trees supply a column named state, and radlanEntPhySensor supplies sensor_oper_status;
 * physicalEntity is not bound here. Every tree shares the one map, so a raw "10" from any source
 * becomes "critical", and both "4" and "9" yield "warning". A code outside 1 to 13 has no entry in
 * the map.
 */
internal val EntityEntityDefinitionClosure1x17: SnmpColumnMetricDefinition.() -> Unit = {
    withTreeColumn(ciscoEntitySensor, "state")
    withTreeColumn(ciscoFruControlFan, "state")
    withTreeColumn(ciscoFruControlModule, "state")
    withTreeColumn(ciscoEnvMonSupplyState, "state")
    withTreeColumn(ciscoEnvMonFanState, "state")
    withTreeColumn(dellEnvMonFanStatus, "state")
    withTreeColumn(dellEnvMonPowerStatus, "state")
    withTreeColumn(radlanEntPhySensor, "sensor_oper_status")
    asKpi()
    withDescription("The operational state of the entity.")
    enumTransformationMap = mapOf(
        "1" to "unknown",
        "2" to "up",
        "3" to "down",
        "4" to "warning",
        "5" to "ok",
        "6" to "unavailable",
        "7" to "nonoperational",
        "8" to "normal",
        "9" to "warning",
        "10" to "critical",
        "11" to "shutdown",
        "12" to "notPresent",
        "13" to "notFunctioning"
    )
    withCategory(ExUnoCategory.STATUS)
}
