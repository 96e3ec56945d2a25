package com.garterel.networking.devices.snmp

import com.garterel.networking.devices.definition.mibVendors
import org.snmp4j.smi.OID
import org.snmp4j.util.TreeEvent
import org.snmp4j.util.TreeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.Date

/**
 * Walks the enterprise OID of every mib vendor on the target;
 * if the walk collects a value then that particular mib is valid and may be served.
 * @return A list of the vendor labels
 */
internal class DiscoverVendors(
        private val client: SnmpClient,
        private val mibDiscoveryTimeout: Long,
        private val treeUtility: TreeUtils
) : suspend (CoroutineScope) -> List<String>
{
    override suspend fun invoke(scope: CoroutineScope): List<String> {
        // Use the discovery timeout while probing and restore the original afterwards
        val targetTimeout = client.target.timeout
        // The probe timeout applies to every vendor walk. The finally block restores the target's
        // own timeout even when a walk throws.
        client.target.timeout = mibDiscoveryTimeout

        val result = try { mibVendors.mapNotNull { vendor ->
            // Collects the events of the walk
            val events = mutableListOf<TreeEvent>()

            val listener = client.SingleItemTreeListener(events)

            /* Walk the vendor's enterprise subtree */
            treeUtility.walk(
                client.target,
                arrayOf(OID("1.3.6.1.4.1.${vendor.enterpriseNumber}")),
                events,
                listener
            )

            // Waits for the walk to finish or time out
            val maxTime = Date(Date().time + 1000 + mibDiscoveryTimeout)
            // Polls every 10 ms for up to one second more than mibDiscoveryTimeout; for example,
            // 2000 gives 3000 ms. Vendors are probed one after another.
            while(!listener.isFinished && Date().before(maxTime)) {
                delay(10)
            }

            // A walk that finished or timed out without any variable binding drops the vendor.
            if(events.any { it.variableBindings?.isNotEmpty() == true }) {
                vendor.label
            }
            else {
                null
            }
        } } finally {
            client.target.timeout = targetTimeout
        }
        return result
    }
}
