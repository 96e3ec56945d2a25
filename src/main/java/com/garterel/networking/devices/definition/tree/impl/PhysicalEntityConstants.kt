/*
 * Holds the string keys under which the physical entity tree names its index and its columns;
 * PhysicalEntity refers to each of them through this object.
 */
package com.garterel.networking.devices.definition.tree.impl

object PhysicalEntityConstants {
    //Columns
    const val INDEX_ENTITY_INDEX: String = "entPhysicalIndex"
    /**
     * The column keys are lowercase snake_case while the index keeps its ENTITY-MIB object name,
     * so renaming a key here changes the name that PhysicalEntity gives that value.
     */
    const val VENDOR_TYPE: String = "vendor_type"
    const val DESCRIPTION: String = "description"
    const val NAME: String = "name"
    const val CLASS: String = "class"
    const val CONTAINED_IN: String = "contained_in"
    const val PARENT_RELATIVE_POSITION: String = "parent_relative_position"
    const val HARDWARE_REVISION: String = "hardware_revision"
    const val FIRMWARE_REVISION: String = "firmware_revision"
    const val SOFTWARE_REVISION: String = "software_revision"
    const val SERIAL_NUMBER: String = "serial_number"
    const val MANUFACTURER_NAME: String = "manufacturer_name"
    const val MODEL_NAME: String = "model_name"
    const val ALIAS: String = "alias"
    const val ASSET_ID: String = "asset_id"
    const val IS_FIELD_REPLACEABLE_UNIT: String = "is_field_replaceable_unit"
}
