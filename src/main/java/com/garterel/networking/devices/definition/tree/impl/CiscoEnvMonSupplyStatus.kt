/*
 * Declares a single-index tree at OID 1.3.6.1.4.1.9.9.13.1.5.1. Its only column, "state", changes
 * each raw value before it is used.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_ENVMON_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

val ciscoEnvMonSupplyState = TreeDefinition("Cisco Env Mon Supply State",
        CISCO_ENVMON_MIB,
        OID("1.3.6.1.4.1.9.9.13.1.5.1"),
        listOf(TreeIndex("entPhysicalIndex"))
) {
    // The raw variable is read as a long, increased by 7 and turned into a string, so a raw 1
    // becomes "8".
    val columns = arrayOf(TreeColumn("state", 3){ withValueCalculation { variableBinding ->  (variableBinding.variable.toLong() + 7).toString() } })

    return@TreeDefinition withTreeColumns(*columns)
}
