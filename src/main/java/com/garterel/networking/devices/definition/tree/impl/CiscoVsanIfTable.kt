/*
 * Describes the Cisco VSAN interface table, keyed by an interface identifier, with a single VSAN
 * column.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_VSAN_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * The arguments are positional, so they must stay in the order type, mib, parentNode, indicies,
 * block that the named calls use. The MiB comes ready-made from CISCO_VSAN_MIB.
 */
val ciscoVsanIfTable = TreeDefinition(
        "Cisco VSAN Interface Table",
        CISCO_VSAN_MIB,
        OID("1.3.6.1.4.1.9.9.282.1.2.5.1"),
        listOf(TreeIndex(CiscoVsanIfTableConstants.INDEX_INTERFACE_IDENTIFIER)),
        {
            withTreeColumns(*arrayOf(
                    TreeColumn(CiscoVsanIfTableConstants.VSAN, 1)
            ))
        }
)
