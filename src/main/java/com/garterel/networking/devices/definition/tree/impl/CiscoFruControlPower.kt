/*
 * Declares a top-level TreeDefinition for a Cisco FRU control MIB table rooted at a fixed OID,
 * indexed by a single entPhysicalIndex value, with one state column.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_FRU_CONTROL_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

val ciscoFruControlModule = TreeDefinition(
        "Cisco Fru Control Module",
        CISCO_FRU_CONTROL_MIB,
        OID("1.3.6.1.4.1.9.9.117.1.2.1.1"),
        listOf(TreeIndex("entPhysicalIndex")),
        {
            // The spread operator passes the array's elements as separate vararg arguments.
            withTreeColumns(*arrayOf(
                    TreeColumn("state", 2)

            ))
        }
)
