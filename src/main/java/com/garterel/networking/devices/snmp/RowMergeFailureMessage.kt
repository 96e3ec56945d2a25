/*
 * Builds, only when invoked, the text for a failed row merge.
 */
package com.garterel.networking.devices.snmp

internal class RowMergeFailureMessage(private val e: Exception) : () -> Any?
{
    override fun invoke(): Any? = "Failed to merge row with exception: ${e.message}"
}
