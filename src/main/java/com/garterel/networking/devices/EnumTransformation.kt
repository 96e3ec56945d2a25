/*
 * Common shape for enums that carry an integer code, metric string and display label.
 */
package com.garterel.networking.devices

interface EnumTransformation {
    val rawValue: Int
    val metricReturnValue: String
    val label: String
}
