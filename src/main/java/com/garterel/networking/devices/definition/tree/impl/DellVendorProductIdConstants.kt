package com.garterel.networking.devices.definition.tree.impl

/**
 * Helper file to access attribute IDs for Dell Vendor Product Identification metrics
 */
object DellVendorProductIdConstants {
    const val PRODUCT_DESCRIPTION = "product_description"
    const val PRODUCT_VERSION = "product_version"
}
