/*
 * Defines the LLDP-MIB remote management address tree, keyed by address subtype and then by
 * address, with a single column whose name comes from LldpDiscoveryConstants.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * Tree definition representing the basic Lldp Information
 *
 */
val lldpDiscoveryTree: TreeDefinition = TreeDefinition(
    type = "LLDP Discovery",
    mib = MiB("LLDP-MIB"),
    parentNode = OID("1.0.8802.1.1.2.1.4.2.1"),
    indicies = listOf(
        TreeIndex("lldpRemManAddrSubtype"),
        TreeIndex("lldpRemManAddr")
)) {
    // Only one column, number 4, is registered, and it is named by the shared REMOTE_ADDRESS
    // constant rather than a literal.
    withTreeColumns(
        TreeColumn(LldpDiscoveryConstants.REMOTE_ADDRESS, 4)
    )
}
