/*
 * Describes the HSRP group table from CISCO-HSRP-MIB as a TreeDefinition whose rows are keyed by
 * two indices, a group member index and a group number. Its nine column names all come from
 * CiscoHsrpGroupTableConstants.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_MIB_VENDOR
import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * The index list is built with arrayOf(...).toList(), which yields a List just as listOf would,
 * with the member index first and the group number second. Column numbers are not listed in
 * ascending order (9, 8, 5, 3, 15, ...), so when adding a column, check the existing numbers for a
 * clash rather than assuming the next number goes last.
 */
val ciscoHsrpGroupTable = TreeDefinition(
        type = "Cisco HSRP Group",
        mib = MiB("CISCO-HSRP-MIB", CISCO_MIB_VENDOR),
        parentNode = OID("1.3.6.1.4.1.9.9.106.1.2.1.1"),
        indicies = arrayOf<TreeIndex>(
                TreeIndex(CiscoHsrpGroupTableConstants.INDEX_GROUP_MEMBER_INDEX),
                TreeIndex(CiscoHsrpGroupTableConstants.INDEX_GROUP_NUMBER)).toList(),
        block = {

            withTreeColumns(*arrayOf(
                    TreeColumn(CiscoHsrpGroupTableConstants.HELLO_TIME, 9),
                    TreeColumn(CiscoHsrpGroupTableConstants.HOLD_TIME, 8),
                    TreeColumn(CiscoHsrpGroupTableConstants.PREEMPTION_DELAY, 5),
                    TreeColumn(CiscoHsrpGroupTableConstants.PRIORITY, 3),
                    TreeColumn(CiscoHsrpGroupTableConstants.STATE, 15),
                    TreeColumn(CiscoHsrpGroupTableConstants.GROUP_ADDRESS, 11),
                    TreeColumn(CiscoHsrpGroupTableConstants.ACTIVE_ROUTER, 13),
                    TreeColumn(CiscoHsrpGroupTableConstants.STANDBY_ROUTER, 14),
                    TreeColumn(CiscoHsrpGroupTableConstants.GROUP_MAC_ADDRESS, 16)
                    ))

        }
)
