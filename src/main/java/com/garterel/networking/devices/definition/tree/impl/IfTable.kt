package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.IF_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * The interface table of the IF-MIB, indexed by interface index.
 */
val ifTable = TreeDefinition(
    type = "Interface Table",
    mib = IF_MIB,
    parentNode = OID("1.3.6.1.2.1.2.2.1"),
    indicies = listOf(TreeIndex(IfTableConstants.INDEX_INTERFACE_INDEX)),
    block = {
        val columns = arrayOf(
                TreeColumn(IfTableConstants.DESCRIPTION, 2),
                TreeColumn(IfTableConstants.DATA_TYPE, 3),
                TreeColumn(IfTableConstants.MTU, 4),
                TreeColumn(IfTableConstants.SPEED, 5),
                TreeColumn(IfTableConstants.PHYSICAL_ADDRESS, 6),
                TreeColumn(IfTableConstants.ADMIN_STATUS, 7),
                TreeColumn(IfTableConstants.OPERATIONAL_STATUS, 8),
                TreeColumn(IfTableConstants.LAST_CHANGE, 9) { withValueCalculation(createTimeTickCalculation()) },

                TreeColumn(IfTableConstants.IN_DATA, 10),
                TreeColumn(IfTableConstants.IN_UNICAST, 11),
                TreeColumn(IfTableConstants.IN_NON_UNICAST, 12),
                TreeColumn(IfTableConstants.IN_DISCARDS, 13),
                TreeColumn(IfTableConstants.IN_ERRORS, 14),
                TreeColumn(IfTableConstants.IN_UNKNOWN_PROTOCOLS, 15),
                TreeColumn(IfTableConstants.OUT_DATA, 16),
                TreeColumn(IfTableConstants.OUT_UNICAST, 17),
                TreeColumn(IfTableConstants.OUT_NON_UNICAST, 18),
                TreeColumn(IfTableConstants.OUT_DISCARDS, 19),
                TreeColumn(IfTableConstants.OUT_ERRORS, 20),
                TreeColumn(IfTableConstants.OUT_QUEUE_LENGTH, 21),
                TreeColumn(IfTableConstants.SPECIFIC, 22)
        )
        withTreeColumns(*columns)
    }
)
