/*
 * Defines the full SNMP-MIB-2 system group poll: six scalar columns under 1.3.6.1.2.1.1, read
 * without an index, named from SnmpMib2SystemConstants so the results share keys with the
 * discovery tree.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.SNMP_MIB_2
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * The SNMP-MIB-2 System polling
 *
 * Six elements are polled: system description, object ID, upTime, contact, name and location
 */
val snmpMib2System = TreeDefinition(
        "SNMP-MIB-2 System",
        SNMP_MIB_2,
        OID("1.3.6.1.2.1.1"),
        listOf(TreeIndex.INDEXLESS)
)
{
    // Each number is the standard sub-identifier under the system OID, so 4 is contact and 5 is
    // name; only up time gets a value calculation, built by createTimeTickCalculation.
    withTreeColumns(
        TreeColumn(SnmpMib2SystemConstants.SYSTEM_DESCRIPTION, 1),
        TreeColumn(SnmpMib2SystemConstants.SYSTEM_OBJECT_ID, 2),
        TreeColumn(SnmpMib2SystemConstants.SYSTEM_UP_TIME, 3) { withValueCalculation(createTimeTickCalculation()) },
        TreeColumn(SnmpMib2SystemConstants.SYSTEM_CONTACT, 4),
        TreeColumn(SnmpMib2SystemConstants.SYSTEM_NAME, 5),
        TreeColumn(SnmpMib2SystemConstants.SYSTEM_LOCATION, 6)
    )
}
