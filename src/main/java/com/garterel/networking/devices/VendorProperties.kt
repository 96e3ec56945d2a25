package com.garterel.networking.devices

import com.vmware.reprlib.Repr
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties
import mu.KotlinLogging

/**
 * A class to load properties from the given file path. This will read any lines with the format
 * [ip]=[vendor]. If more than one vendor matches the IP, they will be listed in the same line as
 * a comma-separated list.
 */
class VendorProperties(connectionInfo: SnmpConnectionInfo) {
    private val properties = Properties()
    private val logger = KotlinLogging.logger {  }
    init {
        val path = connectionInfo.vendorPropertiesPath

        // Without a path nothing is loaded, so every lookup returns empty.
        if(!path.isNullOrBlank()) {
            try {
                FileInputStream(path).use { properties.load(it) }
            } catch (e: IOException) {
                logger.warn { "Unable to read properties file ${Repr.repr(path)}. Vendors will be discovered during collection." }
            }
        }
    }

    fun getVendorsForIp(ip: String): List<String> {
        // Unknown IPs give an empty list rather than null.
        val property = properties[ip] ?: return emptyList()
        // Entries are not trimmed, so "a, b" yields ["a", " b"], and an empty value yields one
        // empty string.
        return property.toString().split(",")
    }
}
