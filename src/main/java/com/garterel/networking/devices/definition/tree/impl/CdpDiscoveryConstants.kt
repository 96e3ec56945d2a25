/*
 * Holds the names of the two address columns that cdpDiscoveryTree registers.
 */
package com.garterel.networking.devices.definition.tree.impl

object CdpDiscoveryConstants {
    const val PRIMARY_ADDRESS_TYPE = "primary_address_type"
    const val PRIMARY_ADDRESS = "primary_address"
}
