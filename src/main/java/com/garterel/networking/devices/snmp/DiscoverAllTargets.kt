/*
 * Starts discovery from each given target at distance zero through pEach, then suspends on the
 * jobs in the discoverer's queue one at a time, so the call returns only after those jobs have
 * finished.
 */
package com.garterel.networking.devices.snmp

import org.snmp4j.Target
import com.garterel.networking.devices.pEach
import kotlinx.coroutines.CoroutineScope

internal class DiscoverAllTargets(
    private val targets: List<Target>,
    private val discoverer: DeviceDiscoverer
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        targets.pEach { target ->
            discoverer.discoverDevices(target = target, distanceWalked = 0)
        }
        // Wait for every discovery job queued while walking the targets
        discoverer.queue.forEach { coroutine ->
            coroutine.join()
        }
    }
}
