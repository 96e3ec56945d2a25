/*
 * Turns SNMP connection info into snmp4j targets, one per address, all sharing the configured
 * port, retries and timeout. For v2c credentials each address gets a CommunityTarget carrying the
 * community string. For v3 credentials each target is built by getVersion3Target, which also
 * registers a user-based security model in the process-wide SecurityModels registry and adds the
 * user to the USM of the passed Snmp. That Snmp should therefore be the one later used with these
 * targets. Credential types other than these two raise ConnectionInfoException.
 */
package com.garterel.networking.devices.snmp

import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.networking.devices.SnmpConnectionInfo
import com.garterel.networking.devices.SnmpV2cCredentials
import com.garterel.networking.devices.SnmpV3Credentials
import com.garterel.networking.devices.SnmpVersionCredentials
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import org.snmp4j.CommunityTarget
import org.snmp4j.Snmp
import org.snmp4j.Target
import org.snmp4j.UserTarget
import org.snmp4j.mp.MPv3
import org.snmp4j.mp.SnmpConstants
import org.snmp4j.security.SecurityModel
import org.snmp4j.security.SecurityModels
import org.snmp4j.security.SecurityProtocols
import org.snmp4j.security.USM
import org.snmp4j.security.UsmUser
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.UdpAddress

import java.io.IOException
import java.net.InetAddress

/**
 * Returns a list of SNMP targets from the provided snmp version credentials
 *
 * Targets are used by [Snmp] to perform SNMP operations
 */
fun getSnmpTargets(
    snmp: Snmp,
    addresses: Set<InetAddress>,
    connectionInfo: SnmpConnectionInfo
): List<Target> {

    val snmpVersionCredentials: SnmpVersionCredentials = connectionInfo.snmpVersionCredentials
    val port = connectionInfo.port
    // An empty address set yields an empty target list, and target order follows the set's
    // iteration order.
    val managementIps = addresses.map { UdpAddress(it, port) }

    when (snmpVersionCredentials) {
        is SnmpV2cCredentials -> {
            val communityString = snmpVersionCredentials.communityString
            val requestTimeout = connectionInfo.requestTimeout
            // Every address gets its own target, but all of them carry the same community string,
            // retries and timeout.
            return managementIps.map { managementIp ->
                CommunityTarget(managementIp, communityString.toOctetString()).apply {
                    version = SnmpConstants.version2c
                    retries = connectionInfo.retries
                    timeout = requestTimeout
                }
            }
        }
        is SnmpV3Credentials -> {
            // Each address triggers a new security model registration and adds the same user
            // again, keyed by the same security name.
            return managementIps.map { managementIp -> getVersion3Target(connectionInfo, snmpVersionCredentials, managementIp, snmp) }
        }
        else -> throw ConnectionInfoException("Invalid snmp credential implementation ${snmpVersionCredentials::class.java.simpleName}")
    }
}

/**
 * Converts String to OctetString with [OctetString] constructor
 */
fun String.toOctetString() = OctetString(this)


/**
 * Returns a version3 target that has auth and priv info configured
 */
private fun getVersion3Target(
    connectionInfo: SnmpConnectionInfo,
    snmpV3Credentials: SnmpV3Credentials,
    managementIp: UdpAddress,
    snmp: Snmp
): Target {
    ExUnoLogger.debug("Creating UserTarget.")
    return try {

        ExUnoLogger.debug("Configuring User Target")
        // The target itself holds no keys; it only names the user and security level that the USM
        // must resolve.
        UserTarget().apply {
            //The snmp version value for the V3 Version of SNMP
            version = SnmpConstants.version3
            address = managementIp
            retries = connectionInfo.retries
            timeout = connectionInfo.requestTimeout
            securityLevel = snmpV3Credentials.securityLevel
            //Security model 3 is the user based security model (USM)
            securityModel = SecurityModel.SECURITY_MODEL_USM
            // This must match the UsmUser's security name added below, or the USM cannot find the
            // user for requests on this target.
            securityName = OctetString(snmpV3Credentials.user)
        }.let { userTarget ->
            ExUnoLogger.debug("Configuring Security Model")
            // A fresh local engine ID is created on every call, and the engine boots value starts
            // at 0.
            val usm = USM(
                    SecurityProtocols.getInstance(),
                    OctetString(MPv3.createLocalEngineID()),
                    0
            )
            SecurityModels.getInstance().addSecurityModel(usm)

            ExUnoLogger.debug("Adding User to Security Model")
            // Null passwords reach UsmUser as null, as for security levels without authentication
            // or privacy.
            val authPasswordOctet = snmpV3Credentials.authPass?.toOctetString()
            val privPasswordOctet = snmpV3Credentials.privPass?.toOctetString()
            val usmUser = UsmUser(
                    OctetString(snmpV3Credentials.user),
                    snmpV3Credentials.authOID,
                    authPasswordOctet,
                    snmpV3Credentials.privOid,
                    privPasswordOctet
            )
            snmp.usm.addUser(usmUser.securityName, usmUser)

            userTarget
        }
    } catch (ex: IOException) {
        // An IOException is reported as a fatal credential validation error naming the address and
        // the cause.
        NetworkingErrorDefinitions.Fatal.CREDENTIAL_VALIDATION.errorDefinition.failExecution(
                "Could not instantiate SnmpVersion3 Manager for $managementIp: ${ex.message}")
    }
}
