/*
 * Builds Node values, each wrapping one neighbor's InetAddress, from SNMP table rows of either the
 * LLDP remote management address table or the CDP cache table. fromLldpRow reads the address type
 * and bytes out of the row index, while fromCdpRow reads them from the row's column values,
 * matched by OID subtree. Both paths then translate through a type lookup map, accept only IP
 * address types, record a discovery error for other types and drop any address found in the
 * denylist. Every failure ends in a null result rather than an exception reaching the caller.
 */
package com.garterel.networking.devices.snmp

import com.garterel.exuno.result.ExUnoMetric
import com.garterel.networking.devices.childOfTree
import com.garterel.networking.devices.toHexValueString
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import com.garterel.networking.devices.definition.resource.impl.deviceDefinition
import org.snmp4j.smi.OID
import com.vmware.kotluno.logSuppressedException
import java.net.InetAddress
import java.net.UnknownHostException
import mu.KotlinLogging

/**
 * As a data class, equality and hashing depend only on address, so two rows reporting the same
 * neighbor give equal Nodes.
 */
data class Node(val address: InetAddress) {
    companion object {
        private val logger = KotlinLogging.logger(NodeCompanionLoggerClosure)

        // CDP MiB OIDs
        // From CISCO-CDP-MIB
        val cdpCachePrimaryAddrType = OID("1.3.6.1.4.1.9.9.23.1.2.1.1.3")
        val cdpCachePrimaryAddr     = OID("1.3.6.1.4.1.9.9.23.1.2.1.1.4")

        // LLDP MiB OIDs
        // From LLDP-MIB
        val lldpRemManAddrIfId = OID("1.0.8802.1.1.2.1.4.2.1.4")

        /**
         * Keyed by the Int sub-identifier taken from the LLDP row index; only ipV4 and ipV6 lead
         * to an address, and the other names only appear in the recorded error.
         */
        private val lldpAddrTypeMap = mapOf(
            0  to "other",
            1  to "ipV4",
            2  to "ipV6",
            3  to "nsap",
            4  to "hdlc",
            5  to "bbn1822",
            6  to "all802",
            7  to "e163",
            8  to "e164",
            9  to "f69",
            10 to "x121",
            11 to "ipx",
            12 to "appleTalk",
            13 to "decnetIV",
            14 to "banyanVines",
            15 to "e164withNsap",
            16 to "dns",
            17 to "distinguishedName",
            18 to "asNumber",
            19 to "xtpOverIpv4",
            20 to "xtpOverIpv6",
            21 to "xtpNativeModeXTP",
            22 to "fibreChannelWWPN",
            23 to "fibreChannelWWNN",
            24 to "gwid",
            25 to "afi",
            65535 to "reserved"
        )

        /**
         * Keyed by String because the CDP type comes from the column's toValueString, so "1" maps
         * to "ip".
         */
        private val cdpAddrTypeMap = mapOf(
            "1" to "ip",
            "2" to "decnet",
            "3" to "pup",
            "4" to "chaos",
            "5" to "xns",
            "6" to "x121",
            "7" to "appletalk",
            "8" to "clns",
            "9" to "lat",
            "10" to "vines",
            "11" to "cons",
            "12" to "apollo",
            "13" to "stun",
            "14" to "novell",
            "15" to "qllc",
            "16" to "snapshot",
            "17" to "atmIlmi",
            "18" to "bstun",
            "19" to "x25pvc",
            "20" to "ipv6",
            "21" to "cdm",
            "22" to "nbf",
            "23" to "bpxIgx",
            "24" to "clnsPfx",
            "25" to "http",
            "65535" to "unknown"
        )

        /**
         * Example: an index [a, b, c, 1, 4, 10, 0, 0, 1] gives type 1 ("ipV4"), and dropping five
         * entries leaves [10, 0, 0, 1], which becomes 10.0.0.1.
         */
        fun fromLldpRow(targetAddress: String, tableEvent: SnmpClient.TableEventResult, denylist: Set<InetAddress>): Node? {
            val index = tableEvent.index

            if (index == null) {
                logger.debug(UnknownLldpAddressMessage(targetAddress))
                return null
            }

            // Return null if we can't get the address type
            val addressType    = index.value.getOrElse(3) {
                // This runs when the index has fewer than four sub-identifiers; because getOrElse
                // is inline, the return leaves fromLldpRow itself.
                logger.debug(UnknownLldpAddressTypeMessage(targetAddress))
                return null
            }
            // The address itself follows the subtype and length entries of the index
            val remoteNodeAddr = index.value.drop(5).toIntArray()

            // Unsupported types and unparsable bytes come back as null from translateLldpAddress;
            // any other exception is logged and also turned into null here.
            val address = try {
                translateLldpAddress(targetAddress, addressType, remoteNodeAddr) ?: run {
                    logger.debug { "Unable to translate address from row with index $index for target $targetAddress" }
                    return null
                }
            } catch (e: Exception) {
                logger.warn { e.message }
                logger.debug(e) { e.message }
                return null
            }

            // The check compares the translated InetAddress, so denylist entries must be resolved
            // addresses.
            if (denylist.contains(address)) {
                logger.info { "Encountered node ${address.hostAddress} in the denylist. Not collecting." }
                return null
            }

            return Node(address)
        }

        /**
         * Each sub-identifier is narrowed with toByte, which keeps its low eight bits;
         * getByAddress accepts only 4 or 16 bytes and throws UnknownHostException for other
         * lengths, which becomes null.
         */
        private fun translateLldpAddress(targetAddress: String, addressType: Int, remoteNodeAddr: IntArray): InetAddress? =
            try {
                when (lldpAddrTypeMap[addressType]) {
                    "ipV4", "ipV6" -> InetAddress.getByAddress(remoteNodeAddr.map { it.toByte() }.toByteArray())
                    else -> {
                        // Non-IP types are recorded under the unsupported-address definition,
                        // including the target, and give no Node.
                        NetworkingErrorDefinitions.List.DISCOVERY_ADDRESS_SUPPORTED.errorDefinition.record("LLDP Address Type for target $targetAddress: ${lldpAddrTypeMap[addressType]}")
                        null
                    }
                }
            } catch (e: UnknownHostException) {
                logSuppressedException(e, UnparsableLldpAddressMessage(remoteNodeAddr))
                null
            }

        /**
         * Each column contributes at most one field, and a later column under the same subtree
         * overwrites an earlier one; columns under neither subtree are ignored.
         */
        fun fromCdpRow(targetAddress: String, tableEvent: SnmpClient.TableEventResult, denylist: Set<InetAddress>): Node? {
            val tempNode = mutableMapOf<String, String?>()

            for (nodeIdIndex in tableEvent.columns.withIndex()) {
                val rowValue = nodeIdIndex.value
                if (rowValue == null) {
                    logger.debug {
                        "Could not get nodeId ${nodeIdIndex.index} for " +
                        "row with index: ${tableEvent.index} " +
                        "for target $targetAddress"
                    }
                } else {
                    when {
                        rowValue.oid.childOfTree(cdpCachePrimaryAddrType) -> tempNode["addressType"] = rowValue.toValueString()
                        // The address is kept as a colon-separated hex string so that
                        // translateCdpAddress can parse it byte by byte.
                        rowValue.oid.childOfTree(cdpCachePrimaryAddr) -> tempNode["address"] = rowValue.toHexValueString()
                    }
                }
            }

            // Both the type and the address columns must be present; a row missing either one is
            // skipped.
            val addressType = tempNode["addressType"]
            if (addressType == null) {
                logger.debug { "addressType was not found in result table. skipping creation of node." }
                return null
            }

            val tempAddress = tempNode["address"]
            if (tempAddress == null) {
                logger.debug { "address was not found in result table. skipping creation of node." }
                return null
            }

            // A null from translateCdpAddress returns quietly here, since it has already logged or
            // recorded the reason.
            val address = try {
                translateCdpAddress(targetAddress, addressType, tempAddress) ?: return null
            } catch (e: Exception) {
                logger.warn { e.message }
                logger.debug(e) { e.message }
                return null
            }

            if (denylist.contains(address)) {
                logger.debug("Encountered node ${address.hostAddress} in the denylist. Not collecting.")
                return null
            }

            return Node(address)
        }

        private fun translateCdpAddress(targetAddress: String, addressType: String, tempAddress: String): InetAddress? {
            var address: InetAddress? = null

            logger.debug(FoundCdpAddressMessage(tempAddress, addressType))
            when (cdpAddrTypeMap[addressType]) {
                "ip" -> address = try {
                    InetAddress.getByAddress(tempAddress.split(":").map { it.toInt(16).toByte() }.toByteArray())
                } catch (e: NumberFormatException) {
                    // Only NumberFormatException is caught here, from a segment that is not valid
                    // base-16 text.
                    logger.debug("Could not parse CDP Address $tempAddress on target $targetAddress. This is likely because it didn't conform to a HexString as defined in the MiB.")
                    null
                }
                else -> NetworkingErrorDefinitions.List.DISCOVERY_ADDRESS_SUPPORTED.errorDefinition.record("CDP Address Type for target $targetAddress: ${cdpAddrTypeMap[addressType]}")
            }

            return address
        }
    }

    val ipAddressMetric: ExUnoMetric
        get() = deviceDefinition.toMetric("ip_address", this.address.hostAddress)
}
