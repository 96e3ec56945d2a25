/*
 * Collects network device resources over SNMP for one connection and returns them as a single
 * collection result. collect parses the connection info, builds a device graph with
 * DeviceDiscoverer, then either resolves full resources on a cached thread-pool dispatcher or, in
 * DISCOVERY mode, builds device resources from the graph alone. For one node,
 * resolveSingleEndpoint awaits its SNMP table results and builds the result in order: the device,
 * then entities, standard resources, transfer resources, relationships, and finally aggregate
 * metrics. The SNMP object and the dispatcher belong to one collect call and are closed before it
 * returns.
 */
package com.garterel.networking.devices

import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ExUnoError
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.GenericCollectionResult
import com.garterel.exuno.result.ICollectionResult
import com.garterel.exuno.result.IMetric
import com.garterel.exuno.result.IResource
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import com.garterel.networking.devices.definition.collectionResultDefinition
import com.garterel.networking.devices.definition.collectionTreeDefinitions
import com.garterel.networking.devices.definition.resource.AggregateMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition
import com.garterel.networking.devices.definition.resource.hsrpGroupMemberDefinition
import com.garterel.networking.devices.definition.resource.impl.CONNECTED_IP_ADDRESSES_DEFINITION
import com.garterel.networking.devices.definition.resource.impl.deviceDefinition
import com.garterel.networking.devices.definition.resource.impl.entityDefinition
import com.garterel.networking.devices.definition.resource.impl.l3InterfaceDefinition
import com.garterel.networking.devices.definition.resource.interfaceDefinition
import com.garterel.networking.devices.definition.snmpResourceDefinitions
import com.garterel.networking.devices.definition.transferResourceDefinitions
import com.garterel.networking.devices.snmp.DeviceDiscoverer
import com.garterel.networking.devices.snmp.Graph
import com.garterel.networking.devices.snmp.Node
import com.garterel.networking.devices.snmp.SnmpClient
import com.garterel.networking.devices.snmp.getSnmpTargets
import com.garterel.networking.devices.thread.ThreadFactory
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import mu.KotlinLogging
import org.snmp4j.Snmp

private val logger = KotlinLogging.logger { }

/**
 * Holds no state of its own; every SNMP object, dispatcher and graph is passed in by the caller.
 */
object NetworkingDevicesCollector {

    /**
     * Each call creates its own SNMP object and dispatcher and closes both in the finally block,
     * so they are released even when parsing, discovery or collection throws. Any mode other than
     * DISCOVERY takes the full resource-collection path with the dispatcher; DISCOVERY skips it.
     */
    fun collect(connectionInfo: ConnectionInfo): ICollectionResult {
        val snmp = SnmpClient.createSnmpObject()
        // A cached pool creates threads as coroutines need them; wrapping it as a dispatcher lets
        // close() at the end of the finally block shut the executor down.
        val dispatcher = Executors.newCachedThreadPool(ThreadFactory("Network Device Collection"))
                .asCoroutineDispatcher()

        val result = try {
            val snmpConnectionInfo = SnmpConnectionInfo.parse(connectionInfo)
            val collectionGraph = createCollectionGraph(snmp, snmpConnectionInfo)
            logger.debug(RetrievedGraphMessage(collectionGraph))
            if (snmpConnectionInfo.collectionMode != CollectionMode.DISCOVERY) {
                time("Collect Resources", CollectResourcesCall(dispatcher, collectionGraph, snmp, snmpConnectionInfo))
            } else {
                time("Discover Resources", DiscoverDeviceResourcesCall(collectionGraph))
            }
        } finally {
            snmp.close()
            dispatcher.close()
        }
        // The check runs after the finally block, so it sees only a result produced without an
        // exception; a result with zero resources is handed to failExecution.
        if (result.resources.isEmpty()) NetworkingErrorDefinitions.Fatal.RESOURCE_COLLECTION.errorDefinition
                .failExecution("Collection did not return any resources.")
        return result
    }

    /**
     * The first pass walks out from the configured addresses up to discoveryDistance, skipping the
     * denylist. In BOTH mode, addresses supplied as already discovered but missing from that graph
     * get a second pass with distance 0, which adds just those devices. For example, graph {A, B}
     * and discovered {B, C} leave {C} for the second pass, and its graph is merged in.
     */
    private fun createCollectionGraph(snmp: Snmp, connectionInfo: SnmpConnectionInfo): Graph {
        val targets = getSnmpTargets(snmp, connectionInfo.addresses, connectionInfo)

        val graphWithGiven = DeviceDiscoverer(
                snmp,
                targets,
                connectionInfo.discoveryDistance,
                connectionInfo.denylist,
                connectionInfo.mibDiscoveryTimeout
        ).use { it.discoverAllDevices() }

        if (connectionInfo.collectionMode == CollectionMode.BOTH && connectionInfo.discoveredAddresses.isNotEmpty()) {
            // Node addresses are collected into a set so the subtraction below drops every address
            // the first pass already reached.
            val discoveredInGraph = graphWithGiven.nodesInfo.map { it.node.address }.toSet()

            val unDiscoveredAddresses = connectionInfo.discoveredAddresses - discoveredInGraph

            if (unDiscoveredAddresses.isNotEmpty()) {
                val unDiscoveredTargets = getSnmpTargets(snmp, unDiscoveredAddresses, connectionInfo)
                val unDiscoveredGraph = DeviceDiscoverer(
                        snmp,
                        unDiscoveredTargets,
                        0,
                        connectionInfo.denylist,
                        connectionInfo.mibDiscoveryTimeout
                ).use { it.discoverAllDevices() }
                return graphWithGiven.merge(unDiscoveredGraph)
            }
        }
        // Both return paths go through merge; here the first graph is merged with an empty Graph.
        return graphWithGiven.merge(Graph())
    }

    /**
     * 1. Collect all the data for the nodes found via the tree walk.
     * 2. Look at each of our mapping definitions and use these results to fill it in.
     * 3. Group things together and link like devices (i.e. interfaces to parents, etc)
     */
    internal fun collectResources(
            coroutineContext: ExecutorCoroutineDispatcher,
            graph: Graph,
            snmp: Snmp,
            connectionInfo: SnmpConnectionInfo
    ): GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError> {
        // Vendor properties are derived once from the connection info and shared by the whole
        // endpoint-resolution block.
        val vendorProperties = VendorProperties(connectionInfo)
        // Blocks the calling thread until the block finishes on the supplied dispatcher, then
        // combines its output into one GenericCollectionResult.
        return runBlocking(
                coroutineContext,
                ResolveNodeEndpoints(graph, snmp, connectionInfo, vendorProperties)
        ).combine()
    }

    internal fun discoverDeviceResources(graph: Graph): GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError> {
        // No context is given, so the block runs in runBlocking's own event loop on the calling
        // thread, not on the collection dispatcher.
        val devices = runBlocking(block = CreateDeviceResources(graph))
        return GenericCollectionResult(devices)
    }

    /**
     * Returns null, dropping the whole endpoint, when no device resource can be built or the
     * device has null keys, because children are tied to the device through those keys. awaitAll
     * rethrows if any table retrieval failed.
     */
    internal suspend fun resolveSingleEndpoint(
            node: Node,
            graph: Graph,
            tableResults: List<Deferred<SnmpClient.TableResult>>,
            vendors: Set<String>
    ): GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>? {
        val singleEndpointResult = GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>()

        val completedTableResults = tableResults.awaitAll()

        // The vendor set becomes one metric shared by every resource of this endpoint: an empty
        // set gives "Unknown", and {a, b} gives "a,b" in the set's iteration order.
        val vendorMetric = VENDOR_METRIC_DEFINITION.toMetric(
                if (vendors.isEmpty()) "Unknown" else vendors.joinToString(",")
        )

        val realDevice = createDeviceResource(completedTableResults, node, graph, vendorMetric) ?: run {
            logger.debug("No device found, omitting child entities and interfaces.")
            return null
        }
        singleEndpointResult.addResource(realDevice)

        // These keys are attached as extra metrics to children whose definition sets
        // includeParentIds.
        val parentKeys = realDevice.keys ?: run {
            logger.debug("No keys found for device, omitting child entities and interfaces.")
            return null
        }

        // Entities go through duplicate removal before they are added; every entity whose unique
        // id repeats is dropped.
        removeDuplicateEntities(entityDefinition.toResourcesFromTableResults(
                completedTableResults,
                getAdditionalMetrics(entityDefinition, parentKeys, vendorMetric)
        )).forEach { singleEndpointResult.addResource(it) }

        // Device and entity definitions are excluded here because both were already built above.
        val standardResources = mapStandardResources(completedTableResults, parentKeys, vendorMetric)
        standardResources.forEach { singleEndpointResult.addResource(it) }

        // Transfer resources allow us to take resources from one format and convert them to another.
        addTransferResourcesAndRelationships(singleEndpointResult, standardResources, vendorMetric)

        // VSAN relationships are derived from the resources added so far, so this step must follow
        // every resource addition, including the transfer resources.
        getVsanInterfaceRelationships(singleEndpointResult)
                .forEach { singleEndpointResult.addRelationship(it) }

        // Find all L3 Interfaces which sit on top of L2 Interfaces
        relatedByIndicies(singleEndpointResult, interfaceDefinition.type, l3InterfaceDefinition.type)
                .forEach { singleEndpointResult.addRelationship(it) }

        // Find all HSRP participate objects that sit on top of L3 Interfaces
        relatedByIndicies(singleEndpointResult, l3InterfaceDefinition.type, hsrpGroupMemberDefinition.type)
                .forEach { singleEndpointResult.addRelationship(it) }

        // Device relationships are computed from the finished set of resources.
        getDeviceRelationships(realDevice, singleEndpointResult)
                .forEach { singleEndpointResult.addRelationship(it) }

        // Runs last because it reads children out of the result, so every resource and
        // relationship must already be in it.
        addAggregateMetrics(singleEndpointResult)

        return singleEndpointResult
    }

    /**
     * Only the first resource the device definition yields is kept; an empty list gives null. The
     * node's IP metric is dropped when null, and the connected-addresses metric is added only when
     * the node has neighbours.
     */
    private fun createDeviceResource(
            completedTableResults: List<SnmpClient.TableResult>,
            node: Node,
            graph: Graph,
            vendorMetric: IMetric
    ): ExUnoResource? = deviceDefinition.toResourcesFromTableResults(
            completedTableResults,
            listOfNotNull(
                    node.ipAddressMetric,
                    if (graph.getNodesConnectedToNode(node).isNotEmpty()) {
                        CONNECTED_IP_ADDRESSES_DEFINITION.toMetric(graph
                                .getNodesConnectedToNode(node)
                                .mapNotNull { it.address.hostAddress }
                                .sorted()
                                .joinToString(",")
                        )
                    } else {
                        null
                    },
                    vendorMetric
            )
    ).firstOrNull()

    /**
     * Definitions that yield null are skipped by mapNotNull; the remaining lists are flattened
     * into one list of resources.
     */
    private fun mapStandardResources(
            completedTableResults: List<SnmpClient.TableResult>,
            parentKeys: List<IMetric>,
            vendorMetric: IMetric
    ) = snmpResourceDefinitions
            .filter { it.type != deviceDefinition.type && it.type != entityDefinition.type }
            .mapNotNull {
                it.toResourcesFromTableResults(
                        completedTableResults,
                        getAdditionalMetrics(it, parentKeys, vendorMetric)
                )
            }.flatten()

    /**
     * A definition with includeParentIds gets the device keys plus the vendor metric; any other
     * definition gets only the vendor metric.
     */
    private fun getAdditionalMetrics(
            resourceDefinition: SnmpResourceDefinition,
            parentKeys: List<IMetric>,
            vendorMetric: IMetric
    ): List<IMetric> = if (resourceDefinition.includeParentIds) parentKeys + vendorMetric else listOf(vendorMetric)

    /**
     * Each transfer definition converts the standard resources into a map of new resource to its
     * children. Each new resource is added together with relationships to its children. Entities
     * and the device are not passed to the transfer definitions.
     */
    private fun addTransferResourcesAndRelationships(
            singleEndpointResult: GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>,
            standardResources: Collection<ExUnoResource>,
            vendorMetric: IMetric
    ) {
        transferResourceDefinitions
                .map { it.createResources(standardResources, vendorMetric) }
                .forEach { mapping ->
                    mapping.forEach { (newResource, children) ->
                        singleEndpointResult.addResource(newResource)
                        getTransferRelationships(newResource, children)
                                .forEach { singleEndpointResult.addRelationship(it) }
                    }
                }
    }

    /**
     * For each resource of a type with aggregate metric definitions, computes only the aggregates
     * allowed for its vendors. A failing aggregate records a METRIC_CALCULATION error named
     * "resourceType: aggregateType" and is skipped without stopping the others.
     */
    private fun addAggregateMetrics(collectionResult: GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>) {
        // For each resource definition in the collection, lets find its aggregate metrics
        collectionResultDefinition.resourceDefinitions.forEach { resourceDefinition ->
            val aggregates = resourceDefinition.metricDefinitions.filterIsInstance<AggregateMetricDefinition>()
            if (aggregates.isEmpty()) return@forEach

            // Find all the existing resources of that type in the collection
            val applicableParentResources = collectionResult.getGenericResourcesOfType(resourceDefinition.type)
            if (applicableParentResources.isEmpty()) return@forEach

            // Do any of the aggregates affect this resource, if so go through them all.
            applicableParentResources.forEach { resource ->
                val knownChildTypes = mutableMapOf<String, List<IResource>>()
                // A resource without a vendor metric gets an empty vendor list, so none() is true
                // and every aggregate is skipped for it. A value of "a,b" is split into two
                // vendors, and one allowed vendor is enough.
                val applicableVendors = if (resource.hasMetric(VENDOR_METRIC_DEFINITION.type)) {
                    resource.getMetricStringValue(VENDOR_METRIC_DEFINITION.type).split(",")
                } else {
                    emptyList()
                }
                val aggregateMetrics = aggregates.mapNotNull { aggregate ->
                    if (applicableVendors.none { aggregate.vendorIsAllowed(it) }) return@mapNotNull null

                    // If we have already looked up the children of this type, we dont need to do it again
                    val children = knownChildTypes.getOrPut(getAggregateMapKey(aggregate)) {
                        // The child cache is rebuilt for each resource, so lookups are shared only
                        // between aggregates of the same parent that use the same key.
                        getAggregateApplicableChildren(collectionResult, resource, aggregate)
                    }

                    if (children.isEmpty()) return@mapNotNull null

                    // Finally, apply to the resources and add out metric
                    try {
                        aggregate.toMetric(children)
                    } catch (e: Exception) {
                        NetworkingErrorDefinitions.List.METRIC_CALCULATION.errorDefinition.record(
                                resourceDefinition.type + ": " + aggregate.type
                        )
                        logger.debug(e, AggregateMetricFailureMessage(e))
                        null
                    }
                }

                // Aggregates that were skipped or failed are simply absent; the list may be empty.
                resource.addMetrics(aggregateMetrics)
            }
        }
    }

    /**
     * Aggregates with the same child type and the same filter share one cache key. Child type X
     * with filter m=v gives "X_FILTER_m=v"; with no filter the key is just "X".
     */
    private fun getAggregateMapKey(aggregate: AggregateMetricDefinition): String = aggregate.getChildFilter()?.let {
        "${aggregate.childResourceType}_FILTER_${it.childMetricType}=${it.requiredValue}"
    } ?: aggregate.childResourceType

    /**
     * Keeps the parent's children of the aggregate's child type. When a filter exists, a child
     * must also have the filter metric with a string value exactly equal to requiredValue; a child
     * missing the metric is excluded.
     */
    private fun getAggregateApplicableChildren(
            collectionResult: ICollectionResult,
            parentResource: IResource,
            aggregate: AggregateMetricDefinition
    ): List<IResource> = collectionResult
                .getChildrenOf(parentResource.uniqueId)
                .filter { it.type == aggregate.childResourceType }
                .let { children ->
                    aggregate.getChildFilter()?.let { filter ->
                        children.filter {
                            it.hasMetric(filter.childMetricType) &&
                                    it.getMetricStringValue(filter.childMetricType) == filter.requiredValue
                        }
                    } ?: children
                }

    /**
     * Starts one async retrieval per collection tree definition in the receiver scope, so the
     * retrievals run concurrently; callers await the returned list.
     */
    internal fun CoroutineScope.tableResultsForTree(client: SnmpClient): List<Deferred<SnmpClient.TableResult>> =
            collectionTreeDefinitions.map { definition ->
                async(block = RetrieveTable(client, definition))
            }

    /**
     * Entities sharing the same unique id are all removed from the output, as we cannot be certain within our
     * model which ones are "correct"
     */
    private fun removeDuplicateEntities(entities: List<ExUnoResource>): List<ExUnoResource> {
        val encounteredResourceIds = mutableSetOf<String>()
        val duplicateResourceIds = mutableSetOf<String>()

        // Every repeat after the first sighting logs a warning, and all copies are removed later:
        // ids a, b, a, c give duplicates {a} and return b, c.
        entities.forEach { entity ->
            if (encounteredResourceIds.contains(entity.uniqueId)) {
                logger.warn(DuplicateResourceMessage(entity))
                duplicateResourceIds.add(entity.uniqueId)
            }
            encounteredResourceIds.add(entity.uniqueId)
        }
        return entities.filter { !duplicateResourceIds.contains(it.uniqueId) }
    }
}
