/*
 * Defines the Dell product status tree under the Dell vendor MIB. It is rooted at a fixed parent
 * OID, has no index, and declares one column, global_status, in its configuration block.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.DELL_VENDOR_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

val dellProductStatus =
    TreeDefinition(
        type = "Dell Product Status",
        mib = DELL_VENDOR_MIB,
        parentNode = OID("1.3.6.1.4.1.674.10895.3000.1.2.110"),
        indicies = listOf(TreeIndex.INDEXLESS),
        block = {
            val columns = arrayOf(
                    TreeColumn("global_status", 1)
            )
            withTreeColumns(*columns)
        }
)
