/*
 * Builds the Dell product identification TreeDefinition under DELL_VENDOR_MIB. Like the CPU
 * process tree, it uses TreeIndex.INDEXLESS rather than a named index.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.DELL_VENDOR_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * Tree definition for Dell Vendor Product Identification metrics OID: 1.3.6.1.4.1.674.10895.3000.1.2.100
 */
val dellProductIdentification = TreeDefinition("Dell Product Identification", DELL_VENDOR_MIB, OID("1.3.6.1.4.1.674.10895.3000.1.2.100"), listOf(TreeIndex.INDEXLESS)) {
    // Only column numbers 2 and 4 are registered, so column 3 is not part of this definition.
    withTreeColumns(
        TreeColumn("product_description", 2),
        TreeColumn("product_version", 4)
    )
}
