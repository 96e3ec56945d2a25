/*
 * Lazily renders the retrieved graph as text through its toString.
 */
package com.garterel.networking.devices

import com.garterel.networking.devices.snmp.Graph

internal class RetrievedGraphMessage(private val graph: Graph) : () -> Any? {
    override fun invoke(): Any? = "Retrieved graph: $graph"
}
