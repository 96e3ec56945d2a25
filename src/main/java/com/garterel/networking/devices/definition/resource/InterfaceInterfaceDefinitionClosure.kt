/*
 * Fills an SnmpResourceDefinition with what is needed to describe network interfaces. The
 * singleton object is itself a function that takes the definition and returns nothing, so it can
 * be passed wherever such a callback is expected. When invoked, it first pairs eight tables with a
 * column name string each. It then hands the definition one index metric and forty-three column
 * metrics in a single call. Each metric gets a snake_case key, a display label and a third
 * argument named InterfaceInterfaceDefinitionClosure1x followed by its position, from 1 to 44. The
 * object holds no fields, and all of its work goes through calls on the definition passed in.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.networking.devices.definition.tree.impl.ciscoCdpCacheTable
import com.garterel.networking.devices.definition.tree.impl.ciscoFcIfLoginTable
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanIfTable
import com.garterel.networking.devices.definition.tree.impl.ciscofcIFErrTable
import com.garterel.networking.devices.definition.tree.impl.ciscofcIFStatTable
import com.garterel.networking.devices.definition.tree.impl.ifTable
import com.garterel.networking.devices.definition.tree.impl.ifXTable
import com.garterel.networking.devices.definition.tree.impl.radlanSoftwareInterfaceEntry

/**
 * Definition block for interfaces.
 */
internal object InterfaceInterfaceDefinitionClosure : (SnmpResourceDefinition) -> Unit {

    /**
     * Because the object implements (SnmpResourceDefinition) -> Unit, callers can write
     * InterfaceInterfaceDefinitionClosure(definition) as a plain function call. Calling it twice
     * on the same definition repeats every call below, and how repeated calls are handled depends
     * on SnmpResourceDefinition.
     */
    override fun invoke(definition: SnmpResourceDefinition) {
        // Each call passes a table first and a column name second; six of the eight calls use the
        // same name, ifIndex.
        definition.withIdentifyingIndicies(ifTable, "ifIndex")
        // This table and the CDP cache table are the two exceptions to ifIndex: they pass
        // sw_if_index and cdpCacheIfIndex. A change to either string has to be checked against how
        // that table names its column.
        definition.withIdentifyingIndicies(radlanSoftwareInterfaceEntry, "sw_if_index")
        // ifXTable is given ifIndex, the same name as ifTable just above it.
        definition.withIdentifyingIndicies(ifXTable, "ifIndex")
        definition.withIdentifyingIndicies(ciscoCdpCacheTable, "cdpCacheIfIndex")
        // The next four tables also all pass ifIndex, so only two strings in this block differ
        // from it.
        definition.withIdentifyingIndicies(ciscoFcIfLoginTable, "ifIndex")
        definition.withIdentifyingIndicies(ciscofcIFStatTable, "ifIndex")
        definition.withIdentifyingIndicies(ciscofcIFErrTable, "ifIndex")
        definition.withIdentifyingIndicies(ciscoVsanIfTable, "ifIndex")

        // All entries go to one vararg call. Only the first is an SnmpIndexMetricDefinition, and
        // the other forty-three are SnmpColumnMetricDefinition. Every key is distinct, but labels
        // repeat: admin_status and admin_status_value both show "Admin Status", and
        // operational_status and operational_status_value both show "Operational Status", so only
        // the key tells those pairs apart. The suffix on each third argument matches the entry's
        // position; for example, speed is the 33rd entry and gets 1x33. Each entry names its own
        // argument, so adding an entry mid-list leaves the others untouched.
        definition.withSnmpMetricDefinitions(
            SnmpIndexMetricDefinition("index", "Index", InterfaceInterfaceDefinitionClosure1x1),
            SnmpColumnMetricDefinition("name", "Name", InterfaceInterfaceDefinitionClosure1x2),
            SnmpColumnMetricDefinition("description", "Description", InterfaceInterfaceDefinitionClosure1x3),
            SnmpColumnMetricDefinition("type", "Type", InterfaceInterfaceDefinitionClosure1x4),
            SnmpColumnMetricDefinition("mtu", "MTU", InterfaceInterfaceDefinitionClosure1x5),
            SnmpColumnMetricDefinition("vsan", "VSAN", InterfaceInterfaceDefinitionClosure1x6),
            SnmpColumnMetricDefinition("default_vlan_tag", "Default VLAN Tag", InterfaceInterfaceDefinitionClosure1x7),
            SnmpColumnMetricDefinition("admin_duplex_mode", "Admin Duplex Mode", InterfaceInterfaceDefinitionClosure1x8),
            SnmpColumnMetricDefinition("duplex_mode", "Duplex Mode", InterfaceInterfaceDefinitionClosure1x9),
            SnmpColumnMetricDefinition("physical_address", "Physical Address", InterfaceInterfaceDefinitionClosure1x10),
            SnmpColumnMetricDefinition("admin_status", "Admin Status", InterfaceInterfaceDefinitionClosure1x11),
            SnmpColumnMetricDefinition("admin_status_value", "Admin Status", InterfaceInterfaceDefinitionClosure1x12),
            SnmpColumnMetricDefinition("operational_status", "Operational Status", InterfaceInterfaceDefinitionClosure1x13),
            SnmpColumnMetricDefinition("operational_status_value", "Operational Status", InterfaceInterfaceDefinitionClosure1x14),
            SnmpColumnMetricDefinition("last_change", "Last Change", InterfaceInterfaceDefinitionClosure1x15),
            SnmpColumnMetricDefinition("in_throughput",
                    "Incoming Data",
                    InterfaceInterfaceDefinitionClosure1x16),
            SnmpColumnMetricDefinition("in_unicast",
                    "Incoming Unicast",
                    InterfaceInterfaceDefinitionClosure1x17),
            SnmpColumnMetricDefinition("in_non_unicast",
                    "Incoming Non Unicast",
                    InterfaceInterfaceDefinitionClosure1x18),
            SnmpColumnMetricDefinition("in_discards",
                    "Incoming Discards",
                    InterfaceInterfaceDefinitionClosure1x19),
            SnmpColumnMetricDefinition("in_errors",
                    "Incoming Errors",
                    InterfaceInterfaceDefinitionClosure1x20),
            SnmpColumnMetricDefinition("in_unknown_protocols",
                    "Incoming Unknown Protocols",
                    InterfaceInterfaceDefinitionClosure1x21),
            SnmpColumnMetricDefinition("out_throughput",
                    "Outgoing Data",
                    InterfaceInterfaceDefinitionClosure1x22),
            SnmpColumnMetricDefinition("out_unicast",
                    "Outgoing Unicast",
                    InterfaceInterfaceDefinitionClosure1x23),
            SnmpColumnMetricDefinition("out_non_unicast",
                    "Outgoing Non Unicast",
                    InterfaceInterfaceDefinitionClosure1x24),
            SnmpColumnMetricDefinition("out_discards",
                    "Outgoing Discards",
                    InterfaceInterfaceDefinitionClosure1x25),
            SnmpColumnMetricDefinition("out_errors",
                    "Outgoing Errors",
                    InterfaceInterfaceDefinitionClosure1x26),
            SnmpColumnMetricDefinition("out_queue_len",
                    "Outgoing Queue Length",
                    InterfaceInterfaceDefinitionClosure1x27),
            SnmpColumnMetricDefinition("specific",
                    "Specific",
                    InterfaceInterfaceDefinitionClosure1x28),
            SnmpColumnMetricDefinition("in_multicast", "Incoming Multicast", InterfaceInterfaceDefinitionClosure1x29),
            SnmpColumnMetricDefinition("in_broadcast", "Incoming Broadcast", InterfaceInterfaceDefinitionClosure1x30),
            SnmpColumnMetricDefinition("out_multicast", "Outgoing Multicast", InterfaceInterfaceDefinitionClosure1x31),
            SnmpColumnMetricDefinition("out_broadcast", "Outgoing Broadcast", InterfaceInterfaceDefinitionClosure1x32),
            SnmpColumnMetricDefinition("speed", "Speed", InterfaceInterfaceDefinitionClosure1x33),
            SnmpColumnMetricDefinition("promiscuous_mode", "Promiscuous Mode", InterfaceInterfaceDefinitionClosure1x34),
            SnmpColumnMetricDefinition("connector_present", "Connector Present", InterfaceInterfaceDefinitionClosure1x35),
            SnmpColumnMetricDefinition("alias", "Alias", InterfaceInterfaceDefinitionClosure1x36),
            SnmpColumnMetricDefinition("connected_wwnn", "Connected WWNN", InterfaceInterfaceDefinitionClosure1x37),
            SnmpColumnMetricDefinition("connected_wwpn", "Connected WWPN", InterfaceInterfaceDefinitionClosure1x38),
            SnmpColumnMetricDefinition("rx_fc_bbcredit", "Receive B2B Credits", InterfaceInterfaceDefinitionClosure1x39),
            SnmpColumnMetricDefinition("tx_fc_bbcredit", "Transmit B2B Credits", InterfaceInterfaceDefinitionClosure1x40),
            SnmpColumnMetricDefinition("fc_tx_wait_count", "Fiber Channel Transmit Wait Count", InterfaceInterfaceDefinitionClosure1x41),
            SnmpColumnMetricDefinition("rx_fc_bbcredit_transition", "Receive B2B Credit Zero Transitions", InterfaceInterfaceDefinitionClosure1x42),
            SnmpColumnMetricDefinition("tx_fc_bbcredit_transition", "Transmit B2B Credit Zero Transitions", InterfaceInterfaceDefinitionClosure1x43),
            SnmpColumnMetricDefinition("attached_cdp_ip_addresses", "Attached CDP IP Addresses", InterfaceInterfaceDefinitionClosure1x44)
        )
    }
}
