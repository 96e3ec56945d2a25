/*
 * Describes how to read the ENTITY-MIB physical entity table, whose rows sit under the
 * entPhysicalEntry OID and are keyed by one index named entPhysicalIndex. Each column pairs a key
 * from PhysicalEntityConstants with its column number, so the names used here come from that
 * object rather than from literals.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

val physicalEntity: TreeDefinition = TreeDefinition(
        type = "Physical Entity",
        mib = MiB("ENTITY-MIB"),
        parentNode = OID("1.3.6.1.2.1.47.1.1.1.1"),
        indicies = listOf(
                TreeIndex(PhysicalEntityConstants.INDEX_ENTITY_INDEX)
)) {
    // The numbers follow the ENTITY-MIB entPhysicalEntry column numbering under parentNode, for
    // example 7 is entPhysicalName and 5 is entPhysicalClass; the list is not in numeric order, so
    // find a column by its key rather than by its position.
    withTreeColumns(
        TreeColumn(PhysicalEntityConstants.DESCRIPTION, 2),
        TreeColumn(PhysicalEntityConstants.VENDOR_TYPE, 3),
        TreeColumn(PhysicalEntityConstants.NAME, 7),
        TreeColumn(PhysicalEntityConstants.CLASS, 5),
        TreeColumn(PhysicalEntityConstants.CONTAINED_IN, 4),
        TreeColumn(PhysicalEntityConstants.PARENT_RELATIVE_POSITION, 6),
        TreeColumn(PhysicalEntityConstants.HARDWARE_REVISION, 8),
        TreeColumn(PhysicalEntityConstants.FIRMWARE_REVISION, 9),
        TreeColumn(PhysicalEntityConstants.SOFTWARE_REVISION, 10),
        TreeColumn(PhysicalEntityConstants.SERIAL_NUMBER, 11),
        TreeColumn(PhysicalEntityConstants.MANUFACTURER_NAME, 12),
        TreeColumn(PhysicalEntityConstants.MODEL_NAME, 13),
        TreeColumn(PhysicalEntityConstants.ALIAS, 14),
        TreeColumn(PhysicalEntityConstants.ASSET_ID, 15),
        TreeColumn(PhysicalEntityConstants.IS_FIELD_REPLACEABLE_UNIT, 16)
    )
}
