/*
 * Lists the SNMP authentication protocols, SHA and MD5, as OIDEnumItem values, each pairing a type
 * key and display label with its snmp4j protocol OID.
 */
package com.garterel.networking.devices

import org.snmp4j.security.AuthMD5
import org.snmp4j.security.AuthSHA
import org.snmp4j.smi.OID

enum class AuthenticationType: OIDEnumItem {
    AUTH_SHA {
        override val type = "authSHA"
        override val label = "SHA"
        override var description: String? = null
        override val oid: OID = AuthSHA.ID
    },
    AUTH_MD5 {
        override val type = "authMD5"
        override val label = "MD5"
        override var description: String? = null
        override val oid: OID = AuthMD5.ID
    };
}
