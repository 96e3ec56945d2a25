package com.garterel.networking.devices.definition.tree.impl

/**
 * Helper File to access attribute IDs for Dell Env Monitor Fan Status Metrics
 */
object DellEnvMonFanStatusConstants {
    const val PHYS_ENT_INDEX = "phys_ent_index"
    const val DESCRIPTION = "description"
    const val STATE = "state"
}
