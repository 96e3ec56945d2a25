/*
 * Holds the keys "entPhysicalIndex" and "state", the same values as the supply-state constants.
 */
package com.garterel.networking.devices.definition.tree.impl

object CiscoFruControlFanConstants {
    const val INDEX = "entPhysicalIndex"
    const val STATE = "state"
}
