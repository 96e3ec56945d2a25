package com.garterel.networking.devices.definition.tree.impl

object CiscoEnvMonFanStatusConstants {

    /**
     * Constant Value for:
     * Index column: entPhysicalIndex
     */
    const val INDEX = "entPhysicalIndex"

    /**
     * Constant Value for:
     * Column: fan state
     */
    const val STATE = "state"
}
