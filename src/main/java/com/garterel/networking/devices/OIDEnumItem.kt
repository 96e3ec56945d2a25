package com.garterel.networking.devices

import com.garterel.networking.devices.org.snmp4j.smi.OID
import com.vmware.kotluno.teaspoon.EnumItem

interface OIDEnumItem : EnumItem {
    val oid: OID
}
