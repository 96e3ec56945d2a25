/*
 * Picks the SNMP credentials type from the snmp_version value in connection info and hands the
 * work to the v2c or v3 builder. Because the parent class is sealed, callers can match on the
 * result.
 */
package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.request.ConnectionInfo
import com.vmware.kotluno.teaspoon.getEnumValue
import org.snmp4j.security.SecurityProtocols
import org.snmp4j.security.nonstandard.PrivAES256With3DESKeyExtension

sealed class SnmpVersionCredentials {

    companion object {
        @Throws(ExUnoException::class)
        fun getFromConnectionInfo(connectionInfo: ConnectionInfo): SnmpVersionCredentials {
            // The when covers both SnmpVersion constants, so it needs no else branch, and adding a
            // constant means adding a branch here.
            return when(connectionInfo.getEnumValue<SnmpVersion>("snmp_version")) {
                SnmpVersion.V2C -> SnmpV2cCredentials.getFromConnectionInfo(connectionInfo)

                SnmpVersion.V3  -> {
                    // register the non-standard AES256 privacy protocol before building v3 credentials
                    SecurityProtocols.getInstance().addPrivacyProtocol(PrivAES256With3DESKeyExtension())
                    SnmpV3Credentials.getFromConnectionInfo(connectionInfo)
                }
            }
        }
    }
}
