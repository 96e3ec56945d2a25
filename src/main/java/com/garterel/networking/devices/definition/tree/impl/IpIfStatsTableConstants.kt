package com.garterel.networking.devices.definition.tree.impl

/**
 * Holds the string keys for the IP interface statistics table: two index keys and the column names
 * for packet, data, forwarding, broadcast, multicast and reassembly counters, shared by the code
 * that builds and reads that tree.
 */
object IpIfStatsTableConstants {

    /**
     * Both index keys keep camelCase MIB-style names, unlike the snake_case column keys below.
     */
    const val INDEX_IP_VERSION = "ipIfStatsIPVersion"
    const val INDEX_INTERFACE_IDENTIFIER = "ipIfStatsIfIndex"

    /**
     * A const val is inlined into each use site when it is compiled, so changing one of these
     * strings changes the key that code using it emits.
     */
    const val BROADCAST_RECEIVED_PACKETS     = "broadcast_received_packets"
    const val BROADCAST_SENT_PACKETS         = "broadcast_sent_packets"
    const val FORWARDS_RECEIVED              = "forwards_received"
    const val FORWARDS_SENT                  = "forwards_sent"
    const val MULTICAST_PACKETS_RECEIVED     = "multicast_packets_received"
    const val MULTICAST_PACKETS_SENT         = "multicast_packets_sent"
    const val MULTICAST_DATA_RECEIVED        = "multicast_data_received"
    const val MULTICAST_DATA_SENT            = "multicast_data_sent"
    const val PACKETS_REASSEMBLED_CORRECTLY  = "packets_reassembled_correctly"
    const val PACKETS_REASSEMBLY_FAILED      = "packets_reassembly_failed"
    const val PACKETS_REQUESTED_FOR_REASSEMBLY = "packets_requested_for_reassembly"
    const val RECEIVED_PACKETS               = "received_packets"
    const val SENT_PACKETS                   = "sent_packets"
    const val RECEIVED_DATA                  = "received_data"
    const val SENT_DATA                      = "sent_data"

}
