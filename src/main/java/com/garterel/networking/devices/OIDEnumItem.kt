/*
 * Marks enumeration items that also carry an SNMP object identifier.
 */
package com.garterel.networking.devices

import org.snmp4j.smi.OID
import com.vmware.kotluno.teaspoon.EnumItem

interface OIDEnumItem : EnumItem {
    val oid: OID
}
