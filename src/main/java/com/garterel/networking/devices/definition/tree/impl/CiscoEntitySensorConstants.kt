package com.garterel.networking.devices.definition.tree.impl

/**
 * The column key is "state", not the MIB column name entSensorStatus.
 */
object CiscoEntitySensorConstants {

    /**
     * Constant Value for:
     * Index column: entPhysicalIndex
     */
    const val INDEX = "entPhysicalIndex"

    /**
     * Constant Value for:
     * Column: entSensorStatus(5)
     */
    const val STATE = "state"
}
