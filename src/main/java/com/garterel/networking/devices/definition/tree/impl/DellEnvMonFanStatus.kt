/*
 * Builds the Dell fan status TreeDefinition under DELL_VENDOR_MIB, keyed by a phys_ent_index
 * index. It has a description column and a state column whose value is computed, not taken as
 * received.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.DELL_VENDOR_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * Tree definition for Dell Env Monitor Fan Status Metrics  OID: 1.3.6.1.4.1.674.10895.3000.1.2.110.7.1
 */
val dellEnvMonFanStatus = TreeDefinition("Dell Env Monitor Fan Status", DELL_VENDOR_MIB, OID("1.3.6.1.4.1.674.10895.3000.1.2.110.7.1.1"), listOf(TreeIndex("phys_ent_index"))) {
    withTreeColumns(
        TreeColumn("description", 2),
        TreeColumn("state", 3) {
            // The state is the raw variable read as a Long plus 7, returned as a String; for
            // example, a raw value of 1 yields "8".
            withValueCalculation { varbind ->
                (varbind.variable.toLong() + 7).toString()
            }
        }
    )
}
