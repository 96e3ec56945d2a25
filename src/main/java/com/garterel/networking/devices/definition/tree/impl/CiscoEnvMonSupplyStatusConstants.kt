/*
 * Holds the index and column keys of the supply-state tree; they equal the literals used there.
 */
package com.garterel.networking.devices.definition.tree.impl

object CiscoEnvMonSupplyStatusConstants {
    const val INDEX = "entPhysicalIndex"
    const val STATE = "state"
}
