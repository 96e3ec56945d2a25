/*
 * Holds the string keys for the IfX table's index and columns, so every place that builds or reads
 * that tree uses the same spelling for each key.
 */
package com.garterel.networking.devices.definition.tree.impl

object IfXTableConstants {
    /**
     * The index key keeps a camelCase MIB-style name, while every column key below is snake_case.
     */
    const val INDEX_INTERFACE_INDEX = "ifIndex"
    const val NAME = "name"
    const val IN_DATA = "in_data"
    const val IN_UNICAST = "in_unicast"
    const val OUT_DATA = "out_data"
    const val OUT_UNICAST = "out_unicast"
    const val IN_MULTICAST = "in_multicast"
    const val IN_C_MULTICAST = "in_c_multicast"
    const val IN_BROADCAST = "in_broadcast"
    const val IN_C_BROADCAST = "in_c_broadcast"
    const val OUT_MULTICAST = "out_multicast"
    const val OUT_C_MULTICAST = "out_c_multicast"
    const val OUT_BROADCAST = "out_broadcast"
    const val OUT_C_BROADCAST = "out_c_broadcast"
    const val SPEED = "speed"
    const val PROMISCUOUS_MODE = "promiscuous_mode"
    const val CONNECTOR_PRESENT = "connector_present"
    const val ALIAS = "alias"
}
