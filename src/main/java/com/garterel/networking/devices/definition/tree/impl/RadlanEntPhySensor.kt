/*
 * Defines a tree that reads sensor operational status from a Radlan vendor MIB, with each row
 * keyed by a physical entity index.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.RADLAN_VENDOR
import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

val radlanEntPhySensor: TreeDefinition = TreeDefinition(
    type = "Radlan Entity Physical Sensor",
    mib = MiB("DRAFT-IETF-ENTMIB-SENSOR-MIB-02", RADLAN_VENDOR),
    parentNode = OID("1.3.6.1.4.1.89.83.2.1.1.1"),
    indicies = listOf(
        TreeIndex(RadlanEntPhySensorConstants.PHYS_ENT_INDEX))
) {
    // Column 5 is the only column read; each raw integer has 4 added before it is turned into
    // text, so a device value of 1 yields "5".
    withTreeColumns(
        TreeColumn(RadlanEntPhySensorConstants.SENSOR_OPER_STATUS, 5) {
            // Reported status values are offset by 4
            withValueCalculation { varbind -> (varbind.variable.toLong() + 4).toString() }
        }
    )
}
