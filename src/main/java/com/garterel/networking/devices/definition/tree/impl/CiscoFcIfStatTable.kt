/*
 * Defines the FC interface statistics table from CISCO-FC-FE-MIB as a TreeDefinition keyed by a
 * single ifIndex index, with the rx_fc_bbcredit and tx_fc_bbcredit columns.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_MIB_VENDOR
import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * The block calls withTreeColumns with the array spread into varargs, and each TreeColumn pairs a
 * column name with a number.
 */
val ciscofcIFStatTable = TreeDefinition(
    type = "FC Interface Statistics Table",
    mib = MiB("CISCO-FC-FE-MIB", CISCO_MIB_VENDOR),
    parentNode = OID("1.3.6.1.4.1.9.9.289.1.2.5.1"),
    indicies = listOf(TreeIndex("ifIndex")),
    block = {
        withTreeColumns(*arrayOf(
                TreeColumn("rx_fc_bbcredit", 1),
                TreeColumn("tx_fc_bbcredit", 2)
        ))
    }
)
