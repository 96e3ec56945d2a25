package com.garterel.networking.devices.definition.resource.impl

/**
 * The IP versions of the ipIfStatsTable rows, by their ipIfStatsIPVersion [index], with the key and label
 * prefixes of the metrics made for each.
 */
enum class IpVersion(val keyPrefix: String, val labelPrefix: String, val index: Int) {
    IPV4("ipv4_", "IPv4", 1),
    IPV6("ipv6_", "IPv6", 2)
}
