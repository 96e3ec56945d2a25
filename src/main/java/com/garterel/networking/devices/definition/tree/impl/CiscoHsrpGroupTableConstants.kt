/*
 * Holds string keys for an HSRP group table: two index names, then column keys for timers,
 * priority and state, router addresses, and MAC address.
 */
package com.garterel.networking.devices.definition.tree.impl

object CiscoHsrpGroupTableConstants {
    const val INDEX_GROUP_NUMBER = "cHsrpGrpNumber"
    const val INDEX_GROUP_MEMBER_INDEX = "ifIndex"

    const val HELLO_TIME = "hello_time"
    const val HOLD_TIME = "hold_time"
    const val PREEMPTION_DELAY = "preemption_delay"
    const val PRIORITY = "priority"
    const val STATE = "state"

    const val GROUP_ADDRESS = "group_address"
    const val ACTIVE_ROUTER = "active_router"
    const val STANDBY_ROUTER = "standby_router"

    /**
     * The key text is mac_address, without a group prefix.
     */
    const val GROUP_MAC_ADDRESS = "mac_address"
}
