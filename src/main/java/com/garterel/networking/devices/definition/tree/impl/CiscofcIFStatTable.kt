package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_MIB_VENDOR
import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import com.garterel.networking.devices.org.snmp4j.smi.OID

val ciscofcIFStatTable = TreeDefinition(
    displayName = "FC Interface Statistics Table",
    mib = MiB("CISCO-FC-FE-MIB", CISCO_MIB_VENDOR),
    entryOid = OID("1.3.6.1.4.1.9.9.289.1.2.5.1"),
    indexes = listOf(TreeIndex("ifIndex")),
    initializer = {
        it.withTreeColumns(arrayOf(
                TreeColumn("rx_fc_bbcredit", 1),
                TreeColumn("tx_fc_bbcredit", 2)
        ))
    }
)
