/*
 * Launches discovery for every given neighbour target one step further out. For each child it logs
 * the distance already walked from the current target. It then launches a job in the given scope
 * that runs discoverDevices with distanceWalked plus one.
 */
package com.garterel.networking.devices.snmp

import org.snmp4j.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchNeighbourDiscoveries(
    private val targets: List<Target>,
    private val discoverer: DeviceDiscoverer,
    private val distanceWalked: Int,
    private val target: Target
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launch one discovery job per neighbour, one step further away
        targets.forEach { childTarget ->
            discoverer.logger.debug {
                "Distance of $distanceWalked out of ${discoverer.maxDistance} reached with target ${target.getAddress()}"
            }

            // The job is added to the discoverer's queue, which is the list DiscoverAllTargets
            // joins.
            discoverer.queue += scope.launch(scope.coroutineContext) {
                discoverer.discoverDevices(
                    target = childTarget,
                    distanceWalked = distanceWalked + 1
                )
            }
        }
    }
}
