/*
 * Builds a tree definition for the error table at 1.3.6.1.4.1.9.9.289.1.2.1.1 in CISCO-FC-FE-MIB,
 * with rows keyed by ifIndex and three counter columns.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_MIB_VENDOR
import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

val ciscofcIFErrTable = TreeDefinition("FC Interface Error Table",
        MiB("CISCO-FC-FE-MIB", CISCO_MIB_VENDOR),
        OID("1.3.6.1.4.1.9.9.289.1.2.1.1"),
        listOf(TreeIndex("ifIndex"))
) {
    // None of these columns sets a value calculation, so their readings pass through unchanged,
    // unlike the offset state column.
    val columns = arrayOf(
            TreeColumn("fc_tx_wait_count", 15),
            TreeColumn("rx_fc_bbcredit_transition", 41),
            TreeColumn("tx_fc_bbcredit_transition", 40))

    // The spread operator passes the array as varargs, and the label returns withTreeColumns'
    // result from the builder lambda.
    return@TreeDefinition withTreeColumns(*columns)
}
