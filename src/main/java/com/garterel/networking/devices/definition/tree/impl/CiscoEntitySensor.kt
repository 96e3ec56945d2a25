/*
 * Defines the SNMP table tree for entity sensors, rooted at a fixed OID and indexed by
 * entPhysicalIndex. It has one column, number 5, stored under the STATE key.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_MIB_VENDOR
import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

/**
 * Represents the Cisco Entity Sensor table.
 *
 * The state column is the sensor value offset by 4.
 */
val ciscoEntitySensor = TreeDefinition(
        type = "Cisco Entity Sensor",
        mib = MiB("CISCO-ENTITY-SENSOR-MIB", CISCO_MIB_VENDOR),
        parentNode = OID("1.3.6.1.4.1.9.9.91.1.1.1.1"),
        indicies = listOf(TreeIndex("entPhysicalIndex"))
) {
    withTreeColumns(
            TreeColumn(CiscoEntitySensorConstants.STATE, 5) {
                // The raw variable is read as a long and shifted by 4 before being stored as text,
                // so a raw 1 is stored as "5".
                withValueCalculation { varbind ->
                    (varbind.variable.toLong() + 4).toString()
                }
            }
    )
}
