/*
 * Builds one top-level TreeDefinition for a Dell switch's CPU process data. It passes a display
 * name, a MiB made from the DNOS-SWITCHING_MIB name and DELL_MIB_VENDOR, a base OID and
 * TreeIndex.INDEXLESS in place of a named index.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.DELL_MIB_VENDOR
import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * Tree definition for Dell Agent Switch CPU Process OID: 1.3.6.1.4.1.674.10895.5000.2.6132.1.1.1.1.4
 */
val dellAgentSwitchCpuProcess = TreeDefinition("Dell Agent Switch CPU Process", MiB("DNOS-SWITCHING_MIB", DELL_MIB_VENDOR), OID("1.3.6.1.4.1.674.10895.5000.2.6132.1.1.1.1.4"), listOf(TreeIndex.INDEXLESS)) {
    // All three columns are registered in one call, each name paired with its number; numbers 3
    // through 8 are not registered.
    withTreeColumns(TreeColumn("free_memory_kb", 1), TreeColumn("memory_available_kb", 2), TreeColumn("cpu_utilization", 9))
}
