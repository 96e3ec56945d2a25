/*
 * Builds, only when invoked, the text giving the status a table response finished with.
 */
package com.garterel.networking.devices.snmp

import org.snmp4j.util.TableEvent

internal class TableFinishedMessage(private val event: TableEvent) : () -> Any?
{
    override fun invoke(): Any? =
        "Response for table finished with status: ${event.status}"
}
