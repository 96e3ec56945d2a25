package com.garterel.networking.devices.definition.tree.impl

/**
 * Helper File to access attribute IDs for Dell Env Monitor Power Status Metrics
 */
object DellEnvMonPowerStatusConstants {
    const val PHYS_ENT_INDEX = "phys_ent_index"
    const val DESCRIPTION = "description"
    const val STATE = "state"
}
