/*
 * Declares the tree for the Radlan interface table under OID 1.3.6.1.4.1.89.43.1.1, keyed by a
 * single index named sw_if_index and tied to the rlinterfaces.mib entry of the Radlan vendor.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.RADLAN_VENDOR
import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * Description of the interface features.
 *
 * *Entry that describes the interface features*
 */
val radlanSoftwareInterfaceEntry = TreeDefinition(
        "Radlan Software Interface Entry",
        MiB("rlinterfaces.mib", RADLAN_VENDOR),
        OID("1.3.6.1.4.1.89.43.1.1"),
        listOf(TreeIndex("sw_if_index"))
) {

    // Columns 3, 4 and 11 are read, and only the default tag gets a value calculation: a string
    // value of "0" becomes null and any other string passes through, so "0" gives null while "12"
    // stays "12".
    withTreeColumns(
            TreeColumn(
                    "sw_if_duplex_admin_mode",
                    3
            ),
            TreeColumn(
                    "sw_if_duplex_oper_mode",
                    4
            ),
            TreeColumn("sw_if_default_tag",
                    11 ) { withValueCalculation { varbind -> if(varbind.toValueString() == "0") null else varbind.toValueString() } }
    )
}
