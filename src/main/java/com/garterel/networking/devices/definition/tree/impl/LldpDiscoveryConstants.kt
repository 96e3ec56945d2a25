package com.garterel.networking.devices.definition.tree.impl

/**
 * Constants used by the [lldpDiscoveryTree] tree definition
 *
 */
object LldpDiscoveryConstants {
    const val REMOTE_ADDRESS = "remote_system_management_addr"
}
