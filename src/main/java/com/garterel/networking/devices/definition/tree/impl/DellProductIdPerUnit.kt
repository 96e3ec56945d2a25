/*
 * Builds the per-unit Dell product ID TreeDefinition under DELL_VENDOR_MIB, keyed by a single
 * TreeIndex named index.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.DELL_VENDOR_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * Tree definition for Dell Product Id Per Unit metrics OID: 1.3.6.1.4.1.674.10895.3000.1.2.100.8
 */
val dellProductIdPerUnit = TreeDefinition("Dell Product ID Per Unit", DELL_VENDOR_MIB, OID("1.3.6.1.4.1.674.10895.3000.1.2.100.8.1"), listOf(TreeIndex("index"))) {
    // Columns 2, 3 and 4 hold serial number, asset tag and service tag, and none of them has a
    // value calculation attached.
    withTreeColumns(
        TreeColumn("serial_number", 2),
        TreeColumn("asset_tag", 3),
        TreeColumn("service_tag", 4)
    )
}
