/*
 * Lists the three collection modes (discovery, collect or both) as EnumItem values, each with a
 * lowercase type key, a display label and a mutable description that starts as null.
 */
package com.garterel.networking.devices

import com.vmware.kotluno.teaspoon.EnumItem

enum class CollectionMode : EnumItem {
    DISCOVERY {
        override val type = "discovery"
        override val label = "Discovery"
        override var description: String? = null
    },
    COLLECT {
        override val type = "collect"
        override val label = "Collect"
        override var description: String? = null
    },
    BOTH {
        override val type = "both"
        override val label = "Both"
        override var description: String? = null
    };
}
