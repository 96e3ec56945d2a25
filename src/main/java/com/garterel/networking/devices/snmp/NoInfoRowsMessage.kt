/*
 * Builds, only when invoked, the text for an info request with no rows.
 */
package com.garterel.networking.devices.snmp

internal class NoInfoRowsMessage(private val client: SnmpClient) : () -> String {
    override fun invoke(): String =
        "No rows returned from info request for target ${client.target.address}"
}
