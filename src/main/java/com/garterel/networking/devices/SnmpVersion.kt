/*
 * Lists the two accepted snmp_version values; each gives the same string for type and label and
 * has no description.
 */
package com.garterel.networking.devices

import com.vmware.kotluno.teaspoon.EnumItem

enum class SnmpVersion : EnumItem {
    V2C {
        override val description: String?
                get() = null
        override val type: String
                get() = "v2c"
        override val label: String
                get() = "v2c"
    },

    V3 {
        override val description: String?
                get() = null
        override val type: String
                get() = "v3"
        override val label: String
                get() = "v3"
    };
}
