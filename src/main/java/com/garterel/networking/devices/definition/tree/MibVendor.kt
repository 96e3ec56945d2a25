/*
 * Pairs a vendor label with its enterprise number, compared by value.
 */
package com.garterel.networking.devices.definition.tree

data class MibVendor(

        val label: String,

        val enterpriseNumber: Int
)
