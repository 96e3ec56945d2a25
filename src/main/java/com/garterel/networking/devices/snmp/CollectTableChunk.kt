/*
 * Walks one chunk of a table's column OIDs with GETBULK requests and suspends until the walk's
 * rows arrive. The client supplies the session, target and logger; the tree definition and chunk
 * index only label logs and timers. SnmpClient.NetworkDevicesTableListener receives the
 * continuation and both time points.
 */
package com.garterel.networking.devices.snmp

import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.common.TimerID
import com.garterel.networking.devices.definition.tree.TreeDefinition
import org.snmp4j.MessageException
import org.snmp4j.PDU
import org.snmp4j.smi.OID
import org.snmp4j.util.DefaultPDUFactory
import org.snmp4j.util.TableEvent
import org.snmp4j.util.TableUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class CollectTableChunk(
        private val client: SnmpClient,
        private val treeDefinition: TreeDefinition,
        private val index: Int,
        private val oids: List<OID>
) : suspend (CoroutineScope) -> List<TableEvent>
{
    override suspend fun invoke(scope: CoroutineScope): List<TableEvent> {
        // Capture time points to log execution times
        val timePointSuccess: TimerID = ExUnoTimer.captureTimePoint("${getTreeLoggingName(client.target, treeDefinition)} Chunk ${index + 1} - Succeeded")
        // The labels use a one-based chunk number, so index 0 logs as Chunk 1.
        val timePointFailure: TimerID = ExUnoTimer.captureTimePoint("${getTreeLoggingName(client.target, treeDefinition)} Chunk ${index + 1} - Failed")

        // No cancellation handler is registered here.
        return suspendCancellableCoroutine { continuation ->
            val tableUtils = TableUtils(client.snmp, DefaultPDUFactory(PDU.GETBULK))

            // Collect in a try catch in case the session is closed before this executes
            try {
                // The trailing nulls pass no user object and no lower or upper index bound, so
                // every row of the columns is walked.
                tableUtils.getTable(
                        client.target,
                        oids.toTypedArray(),
                        SnmpClient.NetworkDevicesTableListener(
                                treeDefinition,
                                client.target,
                                timePointSuccess,
                                timePointFailure,
                                continuation
                        ),
                        null,
                        null,
                        null
                )
            }
            catch (e: MessageException) {
                client.logger.debug(e) {
                    client.target.address.let { "Unable to collect from target $it" }
                }
                // A send failure resumes with no rows rather than an exception, so the caller
                // carries on.
                continuation.resume(emptyList())
            }
        }
    }
}
