package com.garterel.networking.devices.definition.tree.impl

/**
 * Helper File to access attribute IDs for Dell Product Id Per Unit metrics
 */
object DellProductIdPerUnitConstants {
    const val INDEX = "index"

    const val SERIAL_NUMBER = "serial_number"
    const val ASSET_TAG = "asset_tag"
    const val SERVICE_TAG = "service_tag"
}
