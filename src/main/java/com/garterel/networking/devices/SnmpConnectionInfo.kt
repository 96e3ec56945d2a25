package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import com.vmware.kotluno.teaspoon.getEnumValue
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import mu.KotlinLogging

data class SnmpConnectionInfo(
        val snmpVersionCredentials: SnmpVersionCredentials,
        val port: Int,
        val collectionMode: CollectionMode,
        val addresses: Set<InetAddress>,
        val discoveredAddresses: Set<InetAddress>,
        val discoveryDistance: Int,
        val denylist: Set<InetAddress>,
        val requestTimeout: Long,
        val chunkSize: Int,
        val mibDiscoveryTimeout: Long,
        val retries: Int,
        val vendorPropertiesPath: String?,
        val rediscoverVendors: Boolean
) {
    companion object {
        @Throws(ExUnoException::class)
        fun parse(connectionInfo: ConnectionInfo): SnmpConnectionInfo {
            val collectionMode = connectionInfo.getEnumValue<CollectionMode>("collection_mode")

            val givenAddresses = connectionInfo.getIps("management_ip")
            val discoveredAddresses = connectionInfo.getIps("discovered_ips")
            // COLLECT mode works on discovered_ips and every other mode on management_ip, but both
            // lists still go through the denylist check inside getIps.
            val addresses = if(collectionMode == CollectionMode.COLLECT) discoveredAddresses else givenAddresses

            logger.debug("Collection mode is '$collectionMode', using discovered addresses: [ ${addresses.joinToString(",") { it.hostAddress }} ]")

            // timeout_interval is given in seconds, so a value of 5 becomes 5000 milliseconds.
            val requestTimeout = TimeUnit.MILLISECONDS.convert(
                    connectionInfo.getLong("timeout_interval"),
                    TimeUnit.SECONDS
            )

            // discovery_distance is read only for BOTH or DISCOVERY and is 0 otherwise.
            // mib_discovery_timeout gets the same seconds-to-milliseconds scaling by 1000.
            // rediscover_vendors defaults to false.
            return SnmpConnectionInfo(SnmpVersionCredentials.getFromConnectionInfo(connectionInfo),
                    connectionInfo.getInteger("snmp_port"),
                    collectionMode,
                    addresses,
                    discoveredAddresses,
                    when(collectionMode){ CollectionMode.BOTH, CollectionMode.DISCOVERY -> connectionInfo.getInteger("discovery_distance"); else -> 0 },
                    connectionInfo.getDenylist(),
                    requestTimeout,
                    connectionInfo.getInteger("maximum_oids_per_request"),
                    retries = connectionInfo.getInteger("retries"),
                    mibDiscoveryTimeout = connectionInfo.getLong("mib_discovery_timeout") * 1000,
                    vendorPropertiesPath = connectionInfo.get("vendor_properties_path"),
                    rediscoverVendors = connectionInfo.getBoolean("rediscover_vendors", false)
            )
        }
    }
}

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
    // The denylist is rebuilt on each call, so parse resolves ip_blacklist three times: twice here
    // and once directly.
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

    // The denylisted addresses are removed from the returned set.
    return mgmtIps.subtract(denylist)
}

fun getInetAddress(addr: String): InetAddress? {
    return try {
        // getByName takes literal IPs or hostnames, and hostnames are looked up.
        InetAddress.getByName(addr)
    } catch (ex: UnknownHostException) {
        logger.debug("Could not resolve hostname: [ $addr ]", ex)

        // The raw string is recorded under HOST_VALIDATION, and null is returned so that
        // mapNotNull callers skip the entry.
        NetworkingErrorDefinitions.List.HOST_VALIDATION.errorDefinition.record(addr)

        null
    }
}
