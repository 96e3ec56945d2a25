package com.garterel.networking.devices

import com.garterel.exuno.request.ConnectionInfo
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import java.net.InetAddress
import java.net.UnknownHostException
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

/**
 * Extension functions for the [ConnectionInfo] class are used to get the expected inputs for SNMP connections in a
 * generalized way.
 *
 * [getDenylist] is used to be able to subtract addresses from a set that shouldn't be included.
 *
 * [getIps] is used to get a set of [InetAddress] objects for the passed in key.
 *
 * [getInetAddress] is used as a helper method to get [InetAddress] objects for a passed in string.
 */
fun ConnectionInfo.getDenylist(): Set<InetAddress> {
    val denylist = this["ip_blacklist"]?.split(",")
            ?.mapNotNull { getInetAddress(it.trim()) }
            ?.toMutableSet()
            ?: mutableSetOf()

    // Blocking all calls to 0.0.0.0
    getInetAddress("0.0.0.0")?.let { denylist.add(it) }

    return denylist
}

private fun ConnectionInfo.getIps(param: String): Set<InetAddress> {
    val denylist = getDenylist()
    val mgmtIps = this[param]?.split(",")
            ?.mapNotNull { getInetAddress(it.trim()) }
            ?.toSet()
            ?: emptySet()

    denylist.intersect(mgmtIps)
            .takeIf { it.isNotEmpty() }
            ?.also {
                NetworkingErrorDefinitions.Fatal.DENYLIST_VALIDATION.errorDefinition
                        .failExecution("The following Management IPs were found in the denylist: ${it.map { it.hostAddress }}")
            }

    return mgmtIps.subtract(denylist)
}

fun getInetAddress(addr: String): InetAddress? {
    return try {
        InetAddress.getByName(addr)
    } catch (ex: UnknownHostException) {
        logger.debug("Could not resolve hostname: [ $addr ]", ex)

        NetworkingErrorDefinitions.List.HOST_VALIDATION.errorDefinition.record(addr)

        null
    }
}
