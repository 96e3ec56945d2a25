/*
 * Declares the IF-MIB extended interface table under OID 1.3.6.1.2.1.31.1.1.1, indexed by
 * interface index. Its block passes each column, paired with its sub-identifier under that node,
 * to withTreeColumns. Two columns also reshape their values: speed is scaled to bits per second,
 * and alias has surrounding quotes removed.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.IF_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * The extended interface table of the IF-MIB, indexed by interface index.
 */
val ifXTable = TreeDefinition(
    type = "Interface X Table",
    mib = IF_MIB,
    parentNode = OID("1.3.6.1.2.1.31.1.1.1"),
    indicies = listOf(TreeIndex(IfXTableConstants.INDEX_INTERFACE_INDEX)),
    block = {

        val columns = arrayOf(
                TreeColumn(IfXTableConstants.NAME, 1),
                TreeColumn(IfXTableConstants.IN_MULTICAST, 2),
                TreeColumn(IfXTableConstants.IN_BROADCAST, 3),
                TreeColumn(IfXTableConstants.OUT_MULTICAST, 4),
                TreeColumn(IfXTableConstants.OUT_BROADCAST, 5),
                TreeColumn(IfXTableConstants.IN_DATA, 6),
                TreeColumn(IfXTableConstants.IN_UNICAST, 7),
                TreeColumn(IfXTableConstants.IN_C_MULTICAST, 8),
                TreeColumn(IfXTableConstants.IN_C_BROADCAST, 9),
                TreeColumn(IfXTableConstants.OUT_DATA, 10),
                TreeColumn(IfXTableConstants.OUT_UNICAST, 11),
                TreeColumn(IfXTableConstants.OUT_C_MULTICAST, 12),
                TreeColumn(IfXTableConstants.OUT_C_BROADCAST, 13),
                TreeColumn(IfXTableConstants.SPEED, 15) {
                    // Column 15 (ifHighSpeed in IF-MIB) counts units of 1,000,000 bits per second,
                    // so 100 becomes "100000000"; the product is computed as a Long.
                    withValueCalculation { varbind -> (varbind.variable.toLong() * 1000000).toString() }
                },
                TreeColumn(IfXTableConstants.PROMISCUOUS_MODE, 16),
                TreeColumn(IfXTableConstants.CONNECTOR_PRESENT, 17),
                TreeColumn(IfXTableConstants.ALIAS, 18) {
                    // Quotes are stripped only when the rendered string both starts and ends with
                    // a double quote, so "\"uplink\"" becomes "uplink".
                    withValueCalculation { varbind ->
                        varbind.toValueString().let { value ->
                            if (value.startsWith("\"") && value.endsWith("\"")) {
                                // A lone quote character passes both checks and becomes an empty
                                // string.
                                value.dropLast(1).drop(1)
                            } else {
                                // Strings with no quotes, or a quote on only one end, stay
                                // unchanged.
                                value
                            }
                        }
                    }
                }
        )
        withTreeColumns(*columns)
    }
)
