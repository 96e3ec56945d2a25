package com.garterel.networking.devices

import org.snmp4j.security.SecurityLevel
import com.vmware.kotluno.teaspoon.EnumItem

enum class SecurityLevelEnum : EnumItem{

    /**
     * Provides authentication based on the HMAC-MD5 or HMAC-SHA algorithms. In addition to authentication,
     * provides DES 56-bit encryption based on the CBC-DES (DES-56) standard.
     */
    AUTH_PRIV {
        override val type: String
            get() = "auth_priv"
        override val label: String
            get() = "Authentication and Privacy"
        override val description: String?
            get() = "Provides authentication based on the HMAC-MD5 or HMAC-SHA algorithms. " +
                    "In addition to authentication, provides DES 56-bit encryption based on the Cipher " +
                    "Block Chaining (CBC)-DES (DES-56) standard."

        override val snmp4JSecurityLevel: Int
            get() = SecurityLevel.AUTH_PRIV
    },

    /**
     * Provides authentication based on the Hashed Message Authentication Code (HMAC)-MD5 or
     * HMAC-SHA algorithms.
     */
    AUTH_NOPRIV {
        override val type: String
            get() = "auth_nopriv"
        override val label: String
            get() = "Authentication, No Privacy"
        override val description: String?
            get() = "Provides authentication based on the Hashed Message Authentication Code (HMAC)-MD5 or HMAC-SHA algorithms."

        override val snmp4JSecurityLevel: Int
            get() = SecurityLevel.AUTH_NOPRIV
    },

    /**
     * Uses a username match for authentication.
     */
    NOAUTH_NOPRIV {
        override val type: String
            get() = "noauth_nopriv"
        override val label: String
            get() = "No Authentication, No Privacy"
        override val description: String?
            get() = "Uses a username match for authentication."

        override val snmp4JSecurityLevel: Int
            get() = SecurityLevel.NOAUTH_NOPRIV
    };

    abstract val snmp4JSecurityLevel: Int
}
