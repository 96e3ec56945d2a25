/*
 * Defines the Cisco CDP neighbour cache table as a TreeDefinition rooted at its entry OID, with
 * rows keyed by interface index and then device index, and exposes two address columns.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_CDP_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * Definition for parsing and querying Cisco CDP Discovery Table.
 * cdpCacheTable
 */
val cdpDiscoveryTree = TreeDefinition(
        type = "CDP Discovery",
        mib = CISCO_CDP_MIB,
        parentNode = OID("1.3.6.1.4.1.9.9.23.1.2.1.1"),
        indicies = listOf(TreeIndex("cdpCacheIfIndex"), TreeIndex("cdpCacheDeviceIndex"))

) {
    // Column numbers 3 and 4 are the entry's address-type and address columns, named by the keys
    // in CdpDiscoveryConstants.
    withTreeColumns(
            TreeColumn(CdpDiscoveryConstants.PRIMARY_ADDRESS_TYPE, 3),
            TreeColumn(CdpDiscoveryConstants.PRIMARY_ADDRESS, 4)
    )
}
