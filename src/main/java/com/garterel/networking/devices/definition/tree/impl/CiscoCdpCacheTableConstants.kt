package com.garterel.networking.devices.definition.tree.impl

/**
 * Values must equal the names used in ciscoCdpCacheTable, e.g. cdpCacheIfIndex.
 */
object CiscoCdpCacheTableConstants {

    /**
     * Constant Value for:
     * Index column: cdpCacheIfIndex
     */
    const val INDEX_CDP_CACHE_IF_INDEX = "cdpCacheIfIndex"

    /**
     * Key for attached IpAddress collected on CDP Table
     */
    const val ATTACHED_IP_ADDRESS = "attached_ip_address"
}
