/*
 * Holds four string key constants for software interface entry fields, and every value carries the
 * sw_if_ prefix.
 */
package com.garterel.networking.devices.definition.tree.impl

object RadlanSoftwareInterfaceEntryConstants {
    const val SW_IF_ENTRY_INDEX = "sw_if_index"
    const val DEFAULT_TAG = "sw_if_default_tag"
    const val DUPLEX_ADMIN_MODE = "sw_if_duplex_admin_mode"
    const val DUPLEX_OPER_MODE = "sw_if_duplex_oper_mode"
}
