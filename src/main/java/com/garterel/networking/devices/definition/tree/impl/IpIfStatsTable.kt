/*
 * Describes the IP-MIB per-interface IP statistics table as one TreeDefinition. The definition
 * fixes its parent OID, two row indices and fifteen named columns when the file loads. The columns
 * are added inside the constructor's trailing block, not passed as an argument.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * Rows are keyed by two indices, named for the IP version and the interface index, listed in that
 * order.
 */
val ipIfStatsTable: TreeDefinition = TreeDefinition(
    type = "IP Interface Stats",
    mib = MiB("IP-MIB"),
    parentNode = OID("1.3.6.1.2.1.4.31.3.1"),
    indicies = listOf(
        TreeIndex("ipIfStatsIPVersion"),
        TreeIndex("ipIfStatsIfIndex")
    )
) {
    // Each column pairs a stored name with a number. The list is grouped by name rather than
    // sorted by number, and no number repeats.
    withTreeColumns(
        TreeColumn("broadcast_received_packets", 42),
        TreeColumn("broadcast_sent_packets", 44),
        TreeColumn("forwards_received", 12),
        TreeColumn("forwards_sent", 23),
        TreeColumn("multicast_packets_received", 34),
        TreeColumn("multicast_packets_sent", 38),
        TreeColumn("multicast_data_received", 36),
        TreeColumn("multicast_data_sent", 40),
        TreeColumn("packets_reassembled_correctly", 15),
        TreeColumn("packets_reassembly_failed", 16),
        TreeColumn("packets_requested_for_reassembly", 14),
        TreeColumn("received_packets", 3),
        TreeColumn("sent_packets", 30),
        TreeColumn("received_data", 5),
        TreeColumn("sent_data", 32)
    )
}
