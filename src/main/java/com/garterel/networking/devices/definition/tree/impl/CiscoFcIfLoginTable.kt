/*
 * Declares the Fibre Channel interface login table as a tree definition under CISCO-FC-FE-MIB,
 * keyed by three indexes in order. Its two columns, numbered 2 and 3, take their names from
 * CiscoFcIfLoginTableConstants.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_MIB_VENDOR
import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import com.garterel.networking.devices.definition.tree.impl.CiscoFcIfLoginTableConstants.CONNECTED_WWNN
import com.garterel.networking.devices.definition.tree.impl.CiscoFcIfLoginTableConstants.CONNECTED_WWPN
import org.snmp4j.smi.OID

val ciscoFcIfLoginTable = TreeDefinition("CDP FC Interface Login Table",
        MiB("CISCO-FC-FE-MIB", CISCO_MIB_VENDOR),
        OID("1.3.6.1.4.1.9.9.289.1.1.5.1"),
        listOf(
                TreeIndex("ifIndex"),
                TreeIndex("vsanIndex"),
                TreeIndex("fcIfNxLoginIndex")
        )
) {
    // The column names come from the constants object, so changing a constant there renames the
    // matching column here.
    val columns = arrayOf(
            TreeColumn(CONNECTED_WWNN, 2),
            TreeColumn(CONNECTED_WWPN, 3))

    return@TreeDefinition withTreeColumns(*columns)
}
