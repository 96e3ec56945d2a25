/*
 * Holds the index and column keys of the FC login table; the three INDEX_ values equal its
 * TreeIndex names.
 */
package com.garterel.networking.devices.definition.tree.impl

object CiscoFcIfLoginTableConstants {
    const val INDEX_INTERFACE_INDEX = "ifIndex"
    const val INDEX_VSAN_INDEX = "vsanIndex"
    const val INDEX_FC_NX_LOGIN_INDEX = "fcIfNxLoginIndex"

    const val CONNECTED_WWNN = "connected_wwnn"
    const val CONNECTED_WWPN = "connected_wwpn"
}
