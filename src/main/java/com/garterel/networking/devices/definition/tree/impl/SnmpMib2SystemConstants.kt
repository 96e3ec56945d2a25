/*
 * Holds the column names shared by the full and discovery system trees, so renaming one changes
 * the key in both.
 */
package com.garterel.networking.devices.definition.tree.impl

object SnmpMib2SystemConstants {
    const val SYSTEM_DESCRIPTION = "system_description"
    const val SYSTEM_OBJECT_ID = "system_object_id"
    const val SYSTEM_UP_TIME = "system_up_time"
    const val SYSTEM_CONTACT = "system_contact"
    const val SYSTEM_NAME = "system_name"
    const val SYSTEM_LOCATION = "system_location"
}
