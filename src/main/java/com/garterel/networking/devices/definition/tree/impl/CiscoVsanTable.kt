/*
 * Builds the Cisco VSAN table definition from a base OID, a single vsanIndex index and eleven
 * columns, taking every index and column name from CiscoVsanTableConstants rather than from
 * literals.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_VSAN_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

val ciscoVsanTable = TreeDefinition(
        "Cisco VSAN Table",
        CISCO_VSAN_MIB,
        OID("1.3.6.1.4.1.9.9.282.1.1.3.1"),
        listOf(TreeIndex(CiscoVsanTableConstants.INDEX_VSAN_IDENTIFIER)),
        {
            // Each TreeColumn pairs a key with a number, and the numbers 2 through 12 each appear
            // once. They are listed out of numeric order (2, 4, 8, 9, 3, ...), so each number is
            // given explicitly, and changing one column's number does not shift the others.
            withTreeColumns(*arrayOf(
                    TreeColumn(CiscoVsanTableConstants.NAME, 2),
                    TreeColumn(CiscoVsanTableConstants.ADMIN_STATE, 4),
                    TreeColumn(CiscoVsanTableConstants.OPERATIONAL_STATE, 8),
                    TreeColumn(CiscoVsanTableConstants.ROW_STATUS, 9),
                    TreeColumn(CiscoVsanTableConstants.MEDIA_TYPE, 3),
                    TreeColumn(CiscoVsanTableConstants.MTU, 5),
                    TreeColumn(CiscoVsanTableConstants.LOAD_BALANCING_TYPE, 6),
                    TreeColumn(CiscoVsanTableConstants.INTEROPERABILITY_MODE, 7),
                    TreeColumn(CiscoVsanTableConstants.INTEROPERABILITY_VALUE, 10),
                    TreeColumn(CiscoVsanTableConstants.IN_ORDER_DELIVERY, 11),
                    TreeColumn(CiscoVsanTableConstants.NETWORK_DROP_LATENCY, 12)
            ))
        }
)
