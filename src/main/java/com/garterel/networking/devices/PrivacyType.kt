/*
 * Lists the SNMPv3 privacy protocols as enum constants, each pairing a string key and a display
 * label with the SNMP4J privacy protocol OID. Every constant overrides description to return null.
 */
package com.garterel.networking.devices

import org.snmp4j.security.Priv3DES
import org.snmp4j.security.PrivAES128
import org.snmp4j.security.PrivAES192
import org.snmp4j.security.PrivAES256
import org.snmp4j.security.PrivDES
import org.snmp4j.security.nonstandard.PrivAES192With3DESKeyExtension
import org.snmp4j.security.nonstandard.PrivAES256With3DESKeyExtension
import org.snmp4j.smi.OID

/**
 * The oid is the ID constant of the matching SNMP4J privacy class, so it names that protocol to
 * the library.
 */
enum class PrivacyType(override val type: String, override val label: String, override val oid: OID) : OIDEnumItem{

    PRIV_AES256("privAES256", "AES256", PrivAES256.ID) {
        override val description: String?
            get() = null
    },
    PRIV_AES192("privAES192", "AES192", PrivAES192.ID) {
        override val description: String?
            get() = null
    },
    PRIV_AES128("privAES128", "AES128", PrivAES128.ID) {
        override val description: String?
            get() = null
    },
    PRIV_DES("privDES", "DES", PrivDES.ID) {
        override val description: String?
            get() = null
    },
    PRIV_3DES("priv3DES", "3DES", Priv3DES.ID) {
        override val description: String?
            get() = null
    },
    /**
     * Both Cisco entries use SNMP4J's nonstandard AES classes with 3DES key extension rather than
     * the standard AES ones.
     */
    PRIV_CISCO_AES256("privCiscoAES256", "Cisco AES256", PrivAES256With3DESKeyExtension.ID) {
        override val description: String?
            get() = null
    },
    PRIV_CISCO_AES192("privCiscoAES192", "Cisco AES192", PrivAES192With3DESKeyExtension.ID) {
        override val description: String?
            get() = null
    },
}
