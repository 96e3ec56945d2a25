/*
 * Keys for a VSAN interface table indexed by ifIndex.
 */
package com.garterel.networking.devices.definition.tree.impl

object CiscoVsanIfTableConstants {
    const val INDEX_INTERFACE_IDENTIFIER = "ifIndex"

    const val VSAN = "vsan"
}
