/*
 * Defines a lighter indexless poll of the same system OID that reads only description, object ID
 * and name, and reuses the shared constants so its results carry the same keys as the full system
 * tree.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.SNMP_MIB_2
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * Reduced SNMP-MIB-2 System tree used for discovery: description, object ID and name only.
 */
val snmpMib2SystemDiscovery = TreeDefinition(
        "SNMP-MIB-2 System Discovery",
        SNMP_MIB_2,
        OID("1.3.6.1.2.1.1"),
        listOf(TreeIndex.INDEXLESS)
)
{
    // Columns 3, 4 and 6 are skipped here, so up time needs no time tick calculation.
    withTreeColumns(
        TreeColumn(SnmpMib2SystemConstants.SYSTEM_DESCRIPTION, 1),
        TreeColumn(SnmpMib2SystemConstants.SYSTEM_OBJECT_ID, 2),
        TreeColumn(SnmpMib2SystemConstants.SYSTEM_NAME, 5)
    )
}
