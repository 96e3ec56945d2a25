/*
 * Holds the same two keys again: "entPhysicalIndex" as the index and "state".
 */
package com.garterel.networking.devices.definition.tree.impl

object CiscoFruControlModuleConstants {
    const val INDEX = "entPhysicalIndex"
    const val STATE = "state"
}
