package com.garterel.networking.devices.definition.tree.impl

/**
 * Helper File to access attribute IDs for Dell Vendor Product Status Metrics
 */
object DellVendorProductStatusConstants {
    const val GLOBAL_STATUS = "global_status"
}
