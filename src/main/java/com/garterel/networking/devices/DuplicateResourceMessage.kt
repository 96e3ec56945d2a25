/*
 * Builds, on demand, the message reporting a resource whose unique id appears more than once.
 */
package com.garterel.networking.devices

import com.garterel.exuno.result.ExUnoResource

internal class DuplicateResourceMessage(private val resource: ExUnoResource) : () -> Any? {
    override fun invoke(): Any? = "Found duplicate resource ${resource.uniqueId}. The combination of SNMP Name, Description, and Vendor must be unique."
}
