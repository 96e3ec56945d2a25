/*
 * Holds the key strings for the physical entity index and sensor status columns.
 */
package com.garterel.networking.devices.definition.tree.impl

object RadlanEntPhySensorConstants{
    const val PHYS_ENT_INDEX = "ent_physical_index"
    const val SENSOR_OPER_STATUS = "sensor_oper_status"
}
