package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.DELL_VENDOR_MIB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import com.garterel.networking.devices.org.snmp4j.smi.OID

val dellProductStatus =
    TreeDefinition(
        title = "Dell Product Status",
        mibName = DELL_VENDOR_MIB,
        oid = OID("1.3.6.1.4.1.674.10895.3000.1.2.110"),
        indexes = listOf(TreeIndex.INDEXLESS),
        mapper = {
            val columns = arrayOf(
                    TreeColumn("global_status", 1)
            )
            withTreeColumns(columns)
        }
)
