/*
 * Builds SNMPv3 credentials from connection info by reading the security level first, then only
 * the fields that level needs. Two separate branches switch on that level: levels 2 and 3 read the
 * authentication type and password, and only level 3 also reads the privacy type and password. Any
 * other level leaves those fields null. A password shorter than eight characters is passed to the
 * PASSWORD_LENGTH fatal error definition.
 */
package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import org.snmp4j.smi.OID
import com.vmware.kotluno.teaspoon.getEnumValue
import com.vmware.reprlib.Repr
import mu.KotlinLogging

/**
 * Every use of this logger is a debug message about which protocol fields are read or skipped.
 */
private val logger = KotlinLogging.logger {}

/**
 * The auth and privacy fields are nullable because they stay null whenever the security level does
 * not call for them.
 */
data class SnmpV3Credentials(
        val user: String,
        val securityLevel: Int,
        val authOID: OID?,
        val authPass: String?,
        val privOid: OID?,
        val privPass: String?
)  : SnmpVersionCredentials(){
    companion object {
        @Throws(ExUnoException::class)
        fun getFromConnectionInfo (connectionInfo: ConnectionInfo): SnmpV3Credentials {
            // The enum is turned into its SNMP4J numeric level, and both branches below switch on
            // that number.
            val securityLevel = connectionInfo.getEnumValue<SecurityLevelEnum>("security_level").snmp4JSecurityLevel
            val authProtocol: OID?
            val authPass: String?

            when (securityLevel) {
                // authNoPriv, authPriv
                2,
                3 -> {
                    logger.debug("Getting ${Repr.repr("authentication_type")} from ConnectionInfo")
                    val connectionInfoAuthProtocol     = connectionInfo.getEnumValue<AuthenticationType>("authentication_type")

                    authProtocol = connectionInfoAuthProtocol.oid
                    authPass = connectionInfo.get("auth_password")

                    // A 7-character password reaches the PASSWORD_LENGTH error, while one of 8
                    // characters or more does not.
                    if (authPass.length < 8) {
                        NetworkingErrorDefinitions.Fatal.PASSWORD_LENGTH.errorDefinition.failExecution(Repr.repr("auth_password") + " is less than 8 characters in length.")
                    }
                }
                else -> {
                    logger.debug("Auth protocol not needed for security level.  Setting values to null.")
                    authProtocol = null
                    authPass = null
                }
            }

            // With level 2, both privacy fields stay null while the auth fields above are filled;
            // level 3 fills all four.
            val privProtocol: OID?
            val privPass: String?

            when (securityLevel) {
                // authPriv
                3 -> {
                    val connectionInfoPrivProtocol     = connectionInfo.getEnumValue<PrivacyType>("privacy_type")

                    privProtocol = connectionInfoPrivProtocol.oid
                    privPass     = connectionInfo.get("priv_password")

                    if (privPass.length < 8) {
                        NetworkingErrorDefinitions.Fatal.PASSWORD_LENGTH.errorDefinition.failExecution(Repr.repr("priv_password") + " is less than 8 characters in length.")
                    }
                }
                else -> {
                    logger.debug("Privacy protocol not needed for security level. Setting values to null.")
                    privProtocol = null
                    privPass     = null
                }
            }

            // The user name is read at every security level, including levels with no auth or
            // privacy fields.
            return SnmpV3Credentials(
                    user           = connectionInfo.get("user"),
                    securityLevel  = securityLevel,
                    authOID        = authProtocol,
                    authPass       = authPass,
                    privOid        = privProtocol,
                    privPass       = privPass
            )
        }
    }
}
