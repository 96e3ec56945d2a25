/*
 * Describes the CISCO-SYSTEM-EXT-MIB system info group as a TreeDefinition with CPU and memory
 * utilization columns, both named from CiscoSysInfoGroupConstants.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_MIB_VENDOR
import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * The sole index is TreeIndex.INDEXLESS rather than a named row index like the table definitions
 * use, which marks this group as having no per-row key.
 */
val ciscoSysInfoGroup = TreeDefinition(
    type = "Cisco Sys Info",
    mib = MiB("CISCO-SYSTEM-EXT-MIB", CISCO_MIB_VENDOR),
    parentNode = OID("1.3.6.1.4.1.9.9.305.1.1"),
    indicies = listOf(TreeIndex.INDEXLESS),
    block = {
        withTreeColumns(*arrayOf(
            TreeColumn(CiscoSysInfoGroupConstants.CPU_UTILIZATION, 1),
            TreeColumn(CiscoSysInfoGroupConstants.MEMORY_UTILIZATION, 2)
        ))
    }
)
