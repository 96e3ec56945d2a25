/*
 * Tests SNMP reachability for every address in the parsed connection info. Each address gets an
 * SNMP target, and the system table is read from that target. Problems are not returned directly
 * but recorded into the shared ExUnoErrorCollection. After cleanup, resolveErrorsToResults reads
 * that collection and turns it into the test result. Anything recorded there during the run,
 * including by the SNMP helpers, shows up in the outcome.
 */
package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoErrorCollection
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ExUnoTestConnectionResult
import com.garterel.exuno.result.ITestConnectionResult
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import com.garterel.networking.devices.definition.toTestResult
import com.garterel.networking.devices.definition.tree.impl.snmpMib2System
import com.garterel.networking.devices.snmp.SnmpClient
import com.garterel.networking.devices.snmp.getSnmpTargets
import com.garterel.networking.devices.thread.ThreadFactory
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import mu.KotlinLogging

object NetworkingDevicesTester {

    private val logger = KotlinLogging.logger { }

    fun testConnection(connectionInfo: ConnectionInfo): ITestConnectionResult {
        val parsedConnectionInfo = SnmpConnectionInfo.parse(connectionInfo)
        // A cached pool is created for each call and shut down through the dispatcher in the
        // finally block.
        val executor = Executors.newCachedThreadPool(
            ThreadFactory("Network Device Test Connection")
        )
        val coroutineDispatcher = executor.asCoroutineDispatcher()
        val snmpObject = SnmpClient.createSnmpObject()
        try {
            val addresses = parsedConnectionInfo.addresses
            // The calling thread blocks until the block finishes, and forEach launches nothing, so
            // addresses are tried one after another in order.
            runBlocking(coroutineDispatcher) {
                addresses.forEach { address ->
                    val hostAddressString = address.hostAddress
                    // A single-address set is passed in, so at most the first target is used; if
                    // none is built, the address is skipped and nothing is recorded here.
                    val snmpTarget =
                        getSnmpTargets(
                            snmpObject,
                            setOf(address),
                            parsedConnectionInfo
                        ).firstOrNull() ?: return@forEach
                    // The use block closes the client as soon as the first row has been read.
                    val firstRow = SnmpClient(
                        snmpTarget,
                        snmpObject,
                        parsedConnectionInfo.mibDiscoveryTimeout,
                        parsedConnectionInfo.chunkSize
                    ).use {
                        it.getTable(snmpMib2System).events.firstOrNull()
                    }
                    // An empty table records a row-retrieval error against the host address
                    // string.
                    if (firstRow == null) {
                        logger.warn { "No rows returned from info request for target [ $hostAddressString ]" }
                        NetworkingErrorDefinitions.List.DEVICE_ROW_RETRIEVAL.errorDefinition.record(hostAddressString)
                    } else {
                        // Error events are ignored; each remaining event with null or empty
                        // columns records a discovery error labelled "address: table type".
                        firstRow.rawEvents.filter { !it.isError }
                            .forEach { event ->
                                val columns = event.columns
                                if (columns.isNullOrEmpty()) {
                                    NetworkingErrorDefinitions.List.DISCOVERY_ROW_CONTAINS_DATA.errorDefinition.record(
                                        (snmpTarget.address.toString() + ": " + snmpMib2System.type)
                                    )
                                }
                            }
                    }
                }
            }
        } finally {
            // The SNMP object is closed before the dispatcher, and this runs even when a request
            // throws.
            snmpObject.close()
            coroutineDispatcher.close()
        }
        // Errors are resolved only after cleanup, so they include anything recorded while closing.
        return resolveErrorsToResults()
    }

    /**
     * When no errors were recorded, this reports nine passing checks, six list-level and three
     * fatal. Otherwise it reports one result per recorded error, built by toTestResult(), and
     * passing checks are not listed; for example, a single row-retrieval error yields exactly one
     * result. The collection is read here but not cleared.
     */
    private fun resolveErrorsToResults(): ExUnoTestConnectionResult {
        val result = ExUnoTestConnectionResult()
        val errors = ExUnoErrorCollection.getErrors()
        when (errors.isEmpty()) {
            true -> {
                result.addTestResults(
                    listOf(
                        NetworkingErrorDefinitions.List.DEVICE_ROW_RETRIEVAL.errorDefinition.toTestResult(true),
                        NetworkingErrorDefinitions.List.DEVICE_TABLE_TIMEOUT_V2C.errorDefinition.toTestResult(true),
                        NetworkingErrorDefinitions.List.DEVICE_TABLE_TIMEOUT_V3.errorDefinition.toTestResult(true),
                        NetworkingErrorDefinitions.List.SECURITY_LEVEL_VALIDATION.errorDefinition.toTestResult(true),
                        NetworkingErrorDefinitions.List.ENCRYPTION_VALIDATION.errorDefinition.toTestResult(true),
                        NetworkingErrorDefinitions.List.DISCOVERY_ROW_CONTAINS_DATA.errorDefinition.toTestResult(true),
                        NetworkingErrorDefinitions.Fatal.DENYLIST_VALIDATION.errorDefinition.toTestResult(true),
                        NetworkingErrorDefinitions.Fatal.CREDENTIAL_VALIDATION.errorDefinition.toTestResult(true),
                        NetworkingErrorDefinitions.Fatal.PASSWORD_LENGTH.errorDefinition.toTestResult(true)
                    )
                )
            }
            false -> {
                errors.forEach { error ->
                    result.addTestResult(error.toTestResult())
                }
            }
        }
        return result
    }
}
