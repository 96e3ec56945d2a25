/*
 * Defines the SNMP table tree for the CDP cache, rooted at a fixed OID and indexed by interface
 * index and device index. It adds one column, number 4, whose raw value becomes dotted IP text.
 * The column's calculation takes the varbind's hex string, parses each colon-separated part as
 * base 16 and joins the parts with dots. An all-zero result or a part that does not parse gives
 * null.
 */
package com.garterel.networking.devices.definition.tree.impl

import com.garterel.networking.devices.CISCO_CDP_MIB
import com.garterel.networking.devices.toHexValueString
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeIndex
import org.snmp4j.smi.OID

import mu.KotlinLogging

private val logger = KotlinLogging.logger {  }
/**
 * Represents the Cisco CDP Table as seen in the Cisco CDP MIB
 */
val ciscoCdpCacheTable = TreeDefinition(
        type = "CDP CDP Cache",
        mib = CISCO_CDP_MIB,
        parentNode = OID("1.3.6.1.4.1.9.9.23.1.2.1.1"),
        indicies = listOf(TreeIndex("cdpCacheIfIndex"), TreeIndex("cdpCacheDeviceIndex"))

) {
    withTreeColumns(
            TreeColumn(CiscoCdpCacheTableConstants.ATTACHED_IP_ADDRESS, 4) {
                withValueCalculation { varbind ->
                    val hexValue = varbind.toHexValueString()

                    try{
                        val ip = hexValue
                                .split(":")
                                .map { hexString -> hexString.toInt(16) }
                                .joinToString(".")
                                .trim()

                        // An all-zero address counts as no address and is stored as null.
                        if (ip == "0.0.0.0") {
                            null
                        } else {
                            ip
                        }
                    } catch (exception: NumberFormatException) {
                        logger.debug { "Attached CDP Mac Address $hexValue was not a valid hex value and could not be translated into an IP Address." }
                        null
                    }
                }
            }
    )
}
