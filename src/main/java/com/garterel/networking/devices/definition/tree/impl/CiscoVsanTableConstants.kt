/*
 * Index and column keys for the VSAN table definition, with each column key a lowercase snake_case
 * string; renaming a value changes the key that ciscoVsanTable uses.
 */
package com.garterel.networking.devices.definition.tree.impl

object CiscoVsanTableConstants {
    const val INDEX_VSAN_IDENTIFIER = "vsanIndex"

    const val NAME = "name"
    const val ADMIN_STATE = "admin_state"
    const val OPERATIONAL_STATE = "operational_state"
    const val ROW_STATUS = "row_status"
    const val MEDIA_TYPE = "media_type"
    const val MTU = "mtu"
    const val LOAD_BALANCING_TYPE = "load_balancing_type"
    const val INTEROPERABILITY_MODE = "interoperability_mode"
    const val INTEROPERABILITY_VALUE = "interoperability_value"
    const val IN_ORDER_DELIVERY = "in_order_delivery"
    const val NETWORK_DROP_LATENCY = "network_drop_latency"

}
