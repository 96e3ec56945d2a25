package com.garterel.networking.devices

import com.garterel.exuno.request.ConnectionInfo
import com.garterel.networking.devices.snmp.ConnectionInfoException

/**
 * SNMP V2c credential wrapper for cleaner handling of SNMP V2c credentials.
 * Uses a community string instead of username/password.
 */
data class SnmpV2cCredentials(val communityString: String) : SnmpVersionCredentials() {
    /**
     * Reads credentials from generic connection info, turning an absent community string into a
     * ConnectionInfoException.
     */
    companion object {
        /**
         * Only a missing "community_string" entry is rejected; any value that is present becomes
         * the community string.
         */
        @Throws(ConnectionInfoException::class)
        fun getFromConnectionInfo(connectionInfo: ConnectionInfo): SnmpV2cCredentials =
                SnmpV2cCredentials(
                        connectionInfo["community_string"] ?: throw ConnectionInfoException("Community String not specified for snmp v2c connection.")
                )
    }
}
