package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.request.ConnectionInfo
import com.vmware.kotluno.teaspoon.getEnumValue

import java.net.InetAddress
import java.util.concurrent.TimeUnit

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

            val givenAddresses = getIps(connectionInfo, "management_ip")
            val discoveredAddresses = getIps(connectionInfo, "discovered_ips")
            val addresses = if(collectionMode == CollectionMode.COLLECT) discoveredAddresses else givenAddresses

            logger.debug("Collection mode is '$collectionMode', using discovered addresses: [ ${addresses.joinToString(",") { it.hostAddress }} ]")

            val requestTimeout = TimeUnit.MILLISECONDS.convert(
                    connectionInfo.getLong("timeout_interval"),
                    TimeUnit.SECONDS
            )

            return SnmpConnectionInfo(SnmpVersionCredentials.getFromConnectionInfo(connectionInfo),
                    connectionInfo.getInteger("snmp_port"),
                    collectionMode,
                    addresses,
                    discoveredAddresses,
                    when(collectionMode){ CollectionMode.BOTH, CollectionMode.DISCOVERY -> connectionInfo.getInteger("discovery_distance"); else -> 0 },
                    getDenylist(connectionInfo),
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
