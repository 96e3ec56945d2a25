/*
 * Runs SNMP table walks against one target device, filtering MIB trees by the vendors the device
 * is allowed to report. Construction settles the allowed vendor set first, either from the known
 * vendors in the vendor properties or by a blocking discovery walk. getTable then splits a tree's
 * metric OIDs into chunks and collects each chunk in turn under its own timeout. It merges the
 * returned events by row index. The table listeners gather events per row and resume the waiting
 * coroutine when the walk ends, while close releases the Snmp session only when this client
 * created it.
 */
package com.garterel.networking.devices.snmp

import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.common.TimerID
import com.garterel.networking.devices.VendorProperties
import com.garterel.networking.devices.addressToString
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.impl.snmpMib2System
import com.garterel.networking.devices.time
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import mu.KLogger
import mu.KotlinLogging
import org.snmp4j.Snmp
import org.snmp4j.Target
import org.snmp4j.mp.SnmpConstants
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding
import org.snmp4j.transport.DefaultUdpTransportMapping
import org.snmp4j.util.DefaultPDUFactory
import org.snmp4j.util.TableEvent
import org.snmp4j.util.TableListener
import org.snmp4j.util.TableUtils
import org.snmp4j.util.TreeEvent
import org.snmp4j.util.TreeListener
import org.snmp4j.util.TreeUtils

/**
 * Builds the label used when logging table collection for one target and tree, such as when
 * resuming the coroutine.
 */
fun getTreeLoggingName(target: Target, treeDefinition: TreeDefinition) =
    "${target.address}: Get Table - ${treeDefinition.type}"

/**
 * Client responsible for running all 'snmp' related requests on a target device.
 */
class SnmpClient(val target: Target, val snmp: Snmp,
                         mibDiscoveryTimeout: Long, private val chunkSize: Int?, private val properties: VendorProperties? = null, rediscoverVendors: Boolean = false): AutoCloseable {

  /**
   * Initializers run in declaration order, so the logger must exist before collectibleVendors runs
   * discovery, which logs.
   */
  internal val logger = KotlinLogging.logger(SnmpClientLoggerClosure)

  /**
   * Stays true for a caller-supplied Snmp; the secondary constructor sets it false only after
   * every initializer has run.
   */
  private var snmpProvided = true

  /**
   * Computed during construction, so building a client may block on a discovery walk of the
   * device.
   */
  internal val collectibleVendors: Set<String> = determineAllowedVendors(mibDiscoveryTimeout, rediscoverVendors)

  @Throws(IOException::class)
  constructor(target: Target, mibDiscoveryTimeout: Long, chunkSize: Int?): this(target, createSnmpObject(), mibDiscoveryTimeout, chunkSize){
    snmpProvided = false
  }

  /**
   * Declared after collectibleVendors, so the measured lifetime starts only after vendor discovery
   * has finished.
   */
  private val timePoint = ExUnoTimer.captureTimePoint("Client Lifetime for " +
      "target ${target.address}")

  /**
   * Run a table analysis on the target device
   */
  internal suspend fun getTable(treeDefinition: TreeDefinition): TableResult {

    // A disallowed vendor yields an empty result rather than an error.
    if (!isAllowableMib(treeDefinition)) return TableResult(treeDefinition.type, listOf())

    // With no chunk size, all OIDs go in one request; for example, 10 OIDs with chunkSize 4 become
    // groups of 4, 4 and 2.
    val groups = if(chunkSize == null) listOf(treeDefinition.getMetricOids())
      else treeDefinition.getMetricOids().chunked(chunkSize)

    // Chunks are collected one after another, because each suspending call finishes before
    // mapIndexed moves on.
    val collectedChunks = groups.mapIndexed { i: Int, oids: List<OID> ->
      withTimeoutOrNull(target.timeout * (target.retries + 1) + 5000L,
          CollectTableChunk(this, treeDefinition, i, oids)) ?: run {
        logger.warn { "Coroutine for $timePoint timed out. Check logs for more details." }
        // A timed-out chunk adds no events, so its columns are just missing from the rows.
        listOf<TableEvent>()
      }
    }

    // Events from different chunks that share a row index are joined here into one result.
    val eventsByIndex = collectedChunks.flatten().groupBy { it.index }
    val chunksByIndex = eventsByIndex.map {
      // Null column arrays count as empty, and the raw events are kept next to the flattened
      // columns.
      TableEventResult(it.key, it.value.flatMap { c -> c.columns?.toList().orEmpty() }, it.value)
    }

    return TableResult(treeDefinition.type, chunksByIndex)
  }

  /**
   * Determines if a [treeDefinition] is an allowable to collect on the current target device
   */
  private fun isAllowableMib(treeDefinition: TreeDefinition): Boolean {
    val vendor = treeDefinition.mib.vendor
    return when {
      // Trees with no vendor are allowed on every device.
      vendor == null -> true
      !collectibleVendors.contains(vendor.label) -> {
        logger.debug {
          "MIB for oid ${treeDefinition.parentNode} from $vendor " +
              "is not allowed for the vendors of ${target.address}. Not performing Discover Oids"
        }
        false
      }
      else -> true
    }
  }

  /**
   * Determines the allowable vendors for the target from the known vendors in [properties], discovering
   * them on the device when none are known or [rediscoverVendors] is set.
   */
  private fun determineAllowedVendors(mibDiscoveryTimeout: Long, rediscoverVendors: Boolean): Set<String> {
    val knownVendors = properties?.getVendorsForIp(target.addressToString()).orEmpty()
    if (knownVendors.isNotEmpty()) {
      logger.debug {
        "The current known vendors for ${target.address} are ${knownVendors.joinToString(", ", prefix = "[", postfix = "]")}"
      }
      // Known vendors skip discovery unless rediscovery is requested.
      if (!rediscoverVendors) return knownVendors.toSet()
    }
    val treeUtils = setUpTreeUtils()

    // Locking on the Target object lets only one discovery run at a time among clients sharing the
    // same instance, and runBlocking holds the constructing thread until it ends.
    val discoveredVendors: List<String> = synchronized(target) {
      time("Determining vendors for ${target.address}") {
        runBlocking(block = DiscoverVendors(this@SnmpClient,
            mibDiscoveryTimeout, treeUtils))
      }
    }

    logger.debug {
      "Discovered vendors for ${target.address} are ${discoveredVendors.joinToString(", ", prefix = "[", postfix = "]")}"
    }

    // Discovered and known vendors are combined, and duplicates are dropped by the set.
    return (discoveredVendors + knownVendors).toSet()
  }

  override fun close() {
    time("Closing snmp client for target " +
        "${target.address}") {
      // An Snmp passed in by the caller is left open for the caller to manage.
      if (!snmpProvided) snmp.close()
      ExUnoTimer.logSecondsSince(timePoint)
    }
  }

  /**
   * Custom table listener to handle how chunks of oids will perform.
   */
  abstract class NDTableListener : TableListener {

    protected val logger = KotlinLogging.logger(SnmpClientNDTableListenerLoggerClosure)
    /**
     * Keyed by row index, so events for the same row overwrite or merge instead of adding new
     * entries.
     */
    protected val rows: ConcurrentHashMap<OID, TableEvent> = ConcurrentHashMap()

    @Volatile
    protected var finished = false


    /**
     * Returning true keeps the walk going; any exception while merging returns false, which stops
     * the walk.
     */
    override fun next(event: TableEvent): Boolean {
      try {
        // events sharing an index are merged into a single row
        val existingRow = rows[getKey(event.index)]
        if (existingRow != null) {
          // existing columns win; new columns are appended after them
          val columns = mutableMapOf<OID, VariableBinding>()
          existingRow.columns.forEach { vb ->
            if (vb != null) {
              columns[getKey(vb.oid)] = vb
            }
          }

          event.columns.forEach { vb ->
            if (vb != null) {
              columns.putIfAbsent(getKey(vb.oid), vb)
            }
          }
          // Rebuilding the event keeps existing columns first in insertion order; if the source is
          // not a TableRequest, the cast throws and the exception handler stops the walk.
          rows[getKey(event.index)] = TableEvent(event.source as TableUtils.TableRequest, event.userObject,
              event.index, columns.values.toTypedArray())
        } else {
          rows[getKey(event.index)] = event
        }
        return true
      } catch (e: Exception) {
        logger.debug(e) { "Error occurred parsing incoming event from snmp: $e" }
        return false
      }
    }

    abstract override fun finished(event: TableEvent)

    fun getRowList(): List<TableEvent> {
      // Returns a snapshot of the merged rows, whose order follows the map and not the order the
      // rows arrived in.
      return rows.toList().map { it.second }
    }

    override fun isFinished(): Boolean {
      return finished
    }

    protected fun getKey(oid: OID?): OID {
      // A null index or OID maps to one empty OID, so all such events share a single key.
      return if (oid == null) OID() else oid
    }
  }

  class NetworkDevicesTableListener(private val treeDefinition: TreeDefinition,
                                    internal val target: Target,
                                    private val tpSuccess: TimerID,
                                    private val tpFailure: TimerID,
                                    private val continuation: CancellableContinuation<List<TableEvent>>
  ): NDTableListener() {

    override fun finished(event: TableEvent) {
      logger.debug { "Finished collecting table with event:" +
          " $event" }
      // A non-zero status is a failed walk; known error texts are recorded as error definitions
      // keyed by the target address.
      if (event.status != 0) {
        if (event.errorMessage != null) {
          val msg = event.errorMessage
          if (msg.contains("Authorization error")) {
            NetworkingErrorDefinitions.List.SECURITY_LEVEL_VALIDATION.errorDefinition.record(target.address.toString())
          } else if (msg.contains("Encryption error")) {
            NetworkingErrorDefinitions.List.ENCRYPTION_VALIDATION.errorDefinition.record(target.address.toString())
          } else if (msg.contains("timed out") && treeDefinition == snmpMib2System) {
            if (target.version == SnmpConstants.version2c) {
              NetworkingErrorDefinitions.List.DEVICE_TABLE_TIMEOUT_V2C.errorDefinition.record(target.address.toString())
            } else {
              NetworkingErrorDefinitions.List.DEVICE_TABLE_TIMEOUT_V3.errorDefinition.record(target.address.toString())
            }
          } else {
            logger.debug("Tree definition did not return data - ${target.address} ${treeDefinition.type}: " +
                "${event.errorMessage}. If this is due to a timeout, it is possible that the endpoint does not" +
                " implement this tree.")
          }
        }
        if (event.exception != null) {
          logger.debug(event.exception.message, event.exception)
        }
        // The failing event is stored as a row, so the caller receives it along with any rows
        // collected before it.
        rows[getKey(event.index)] = event
        ExUnoTimer.logSecondsSince(tpFailure)
      } else if (event.index != null){
        ExUnoTimer.logSecondsSince(tpFailure)
      } else {
        ExUnoTimer.logSecondsSince(tpSuccess)
      }

      finished = true
      logger.debug { "Collected snmp table ${treeDefinition.type}: $rows" }
      logger.debug { "Attempting to resume coroutine: ${getTreeLoggingName(target, treeDefinition)}" }
      // Sets finished first and then hands the merged rows to the suspended collector, which ends
      // its wait.
      continuation.resume(getRowList())
    }
  }

  /**
   * TreeListener that collects the events of a tree walk and stops after the first item.
   */
  inner class SingleItemTreeListener(private val collectedEvents: MutableList<TreeEvent>): TreeListener {
    @Volatile private var finished = false

    @Synchronized
    override fun next(event: TreeEvent): Boolean {
      collectedEvents.add(event)
      // Returning false ends the walk after the first item, so only one value is fetched.
      return false
    }

    @Synchronized
    override fun finished(event: TreeEvent) {
      // The final event is kept too, so callers can inspect its status after the walk.
      collectedEvents.add(event)
      finished = true
    }

    override fun isFinished(): Boolean {
      return finished
    }
  }

  /**
   * Set up the [TreeUtils] class with an empty context engine id and context name.
   */
  private fun setUpTreeUtils(): TreeUtils {
    val factory = DefaultPDUFactory()
    factory.contextEngineID = OctetString()
    factory.contextName = OctetString()
    // The factory gives the PDUs that TreeUtils sends an empty context engine ID and context name.
    return TreeUtils(snmp, factory)
  }

  data class TableResult(val treeDefinitionType: String, val events: List<TableEventResult>)

  data class TableEventResult(val index: OID?, val columns: List<VariableBinding>, val rawEvents: List<TableEvent>)

  companion object {
    @Throws(IOException::class)
    fun createSnmpObject(): Snmp {
      val transport = DefaultUdpTransportMapping()
      // Sets the UDP transport's socket timeout to 1000 ms.
      transport.socketTimeout = 1000
      val snmp = Snmp(transport)
      // Without listen(), the session would not receive the device's responses.
      snmp.listen()
      return snmp
    }
  }
}
