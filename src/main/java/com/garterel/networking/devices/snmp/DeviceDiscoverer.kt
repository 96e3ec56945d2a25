/*
 * Builds a graph of network devices by reading neighbour tables over SNMP. It starts from the
 * initial targets and moves outward hop by hop, up to maxDistance. The constructor seeds the
 * shared graph with one node per initial target and sets up a cached thread pool dispatcher.
 * discoverAllDevices blocks on that dispatcher while DiscoverAllTargets runs, then returns the
 * same graph. Each discoverDevices call reads the node's neighbours through discoverNewNodes. It
 * then hands the cloned neighbour targets to LaunchNeighbourDiscoveries. close shuts the
 * dispatcher down, so call it only after discovery has finished.
 */
package com.garterel.networking.devices.snmp

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.common.TimerID
import com.garterel.networking.devices.addressToString
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.impl.cdpDiscoveryTree
import com.garterel.networking.devices.definition.tree.impl.lldpDiscoveryTree
import com.garterel.networking.devices.definition.tree.impl.snmpMib2SystemDiscovery
import org.snmp4j.Snmp
import org.snmp4j.Target
import org.snmp4j.mp.SnmpConstants
import org.snmp4j.smi.Address
import org.snmp4j.smi.UdpAddress
import com.garterel.networking.devices.thread.ThreadFactory
import com.garterel.networking.devices.time
import java.net.InetAddress
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import mu.KLogger
import mu.KotlinLogging

/**
 * Neighbours are only expanded while distanceWalked is below maxDistance, and any address in
 * denylist is skipped before anything is queried.
 */
class DeviceDiscoverer(internal val snmp: Snmp,
                       private val initialTargets: List<Target>,
                       internal val maxDistance: Int,
                       private val denylist: Set<InetAddress>,
                       internal val mibDiscoveryTimeout: Long) : AutoCloseable {
    internal val logger: KLogger = KotlinLogging.logger(DeviceDiscovererLoggerClosure)

    private val coroutineContext: ExecutorCoroutineDispatcher
    /**
     * A concurrent queue, so coroutines running on different pool threads can add or remove jobs
     * without extra locking.
     */
    internal val queue: Queue<Job>

    private val deviceDiscovererLifetimeTimerId: TimerID
    internal val graph: Graph

    init {
        // A cached pool creates threads on demand, so many targets can be walked at once without a
        // fixed thread limit.
        val service = Executors.newCachedThreadPool(ThreadFactory("Network Device Discovery"))
        coroutineContext = service.asCoroutineDispatcher()
        queue = ConcurrentLinkedQueue<Job>()

        deviceDiscovererLifetimeTimerId = ExUnoTimer.captureTimePoint("Device Discovery Lifetime")

        // Each address is resolved here, so an unresolvable host makes the constructor throw. Only
        // addresses that already have a node can be explored later, because discoverDevices
        // returns early for unknown nodes.
        graph = Graph()
        //Convert initial targets to nodes
        initialTargets
                .map { target -> InetAddress.getByName(target.addressToString()) }
                .map { inetAddress -> graph.addNodes(setOf(Node(inetAddress))) } //Add nodes to the graph
    }

    override fun close() {
        time("Closing device Discoverer") {
            // Closing the dispatcher shuts down its executor, so discoverAllDevices cannot run
            // again afterwards.
            coroutineContext.close()
            ExUnoTimer.logSecondsSince(deviceDiscovererLifetimeTimerId)
        }
    }

    /**
     * The returned graph is the instance held by this object and is filled in place, so a second
     * call adds to the results of the first.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(InterruptedException::class)
    fun discoverAllDevices(targets: List<Target> = initialTargets): Graph =
            runBlocking(coroutineContext, DiscoverAllTargets(targets, this)).run {
                graph
            }

    internal suspend fun discoverDevices(target: Target, distanceWalked: Int) {
        val targetAddress = InetAddress.getByName(target.addressToString())
        // The denylist check comes before the timer is started, so skipped addresses produce no
        // timing log.
        if (targetAddress in denylist) {
            logger.info(DenylistedAddressMessage(targetAddress))
            return
        }

        val discoverNodeTimePoint = ExUnoTimer.captureTimePoint("Discovering ${target.addressToString()}")

        val node: Node? = graph.nodes.firstOrNull { node -> node.address == targetAddress}

        if (node == null) {
            logger.debug(NodeNotFoundMessage(targetAddress))
            ExUnoTimer.logSecondsSince(discoverNodeTimePoint)
            return
        }

        val newNodes = discoverNewNodes(target, node)

        // Check so we don't have to spawn coroutines if we would then return early
        if (maxDistance > distanceWalked) {
            val targets = newNodes.map {
                // Cloning keeps the parent target's other settings; only the address is replaced,
                // with the neighbour's IP on the standard SNMP agent port 161.
                val parent = target.clone() as Target
                parent.address = UdpAddress(it.address, SnmpConstants.DEFAULT_COMMAND_RESPONDER_PORT)
                parent
            }

            coroutineScope(LaunchNeighbourDiscoveries(targets, this, distanceWalked, target))
        } else {
            logger.debug(MaxDistanceReachedMessage(this, target))
        }

        ExUnoTimer.logSecondsSince(discoverNodeTimePoint)
    }

    /**
     * supervisorScope lets one failing child coroutine fail without cancelling its siblings or
     * this scope.
     */
    internal suspend fun discoverNewNodes(
            target: Target,
            currentNode: Node
    ): Set<Node> = supervisorScope(DiscoverNewNodes(target, this, currentNode))

    internal suspend fun getNodeInfo(
            client: SnmpClient,
            currentNode: Node
    ): NodeInfo? {
        val result = client.getTable(snmpMib2SystemDiscovery)
        // Only the first row of the system table is used; any extra rows are ignored.
        val row = result.events.firstOrNull()

        if (row == null) {
            logger.warn(NoInfoRowsMessage(client))
            return null
        }

        if (!validateRow(row, client.target.address)) {
            return null
        }

        return NodeInfo.fromTableResult(currentNode, row)
    }

    internal suspend fun discoverNodes(
            client: SnmpClient,
            target: Target,
            treeDefinition: TreeDefinition
    ): Set<Node> =
            client.getTable(treeDefinition)
                    .events
                    .also {
                        // An empty result is treated as the device not supporting this tree, so it
                        // is logged and not reported as an error.
                        if (it.isEmpty()) logger.debug(TreeNotSupportedMessage(target, treeDefinition))
                    }
                    .mapNotNull { row ->
                        return@mapNotNull if (!validateRow(row, target.address)) { // Row has errors, skip
                            null
                        } else {
                            // Only the CDP and LLDP tree types are handled; any other definition
                            // throws.
                            when (treeDefinition.type) {
                                cdpDiscoveryTree.type -> Node.fromCdpRow(target.address.toString(),
                                        row,
                                        denylist)
                                lldpDiscoveryTree.type -> Node.fromLldpRow(target.address.toString(),
                                        row,
                                        denylist)
                                else -> throw ExUnoException("Unknown discovery tree")
                            }
                        }
                    }.toMutableSet()

    /**
     * Returns false only if some raw event is an error. Events with null or empty columns are
     * recorded as errors, but the row is still accepted.
     */
    private fun validateRow(row: SnmpClient.TableEventResult, address: Address): Boolean {
        // If any of the columns responded with an error
        if (row.rawEvents.any { it.isError }) return false

        // Record an error for every event that came back without columns
        row.rawEvents.filter { !it.isError }.forEach {
            val columns = it.columns
            if (columns == null || columns.isEmpty()) {
                NetworkingErrorDefinitions.List.DISCOVERY_ROW_CONTAINS_DATA.errorDefinition
                        .record("$address: ${snmpMib2SystemDiscovery.type}")
            }
        }

        return true
    }
}
