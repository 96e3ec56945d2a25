/*
 * Shared helpers: concurrent iteration, timing a block, formatting SNMP target addresses and
 * values, testing OID subtree membership, and merging collection results.
 */
package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.result.ExUnoError
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.GenericCollectionResult
import org.snmp4j.Target
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.UdpAddress
import org.snmp4j.smi.VariableBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Runs f for every element concurrently and waits until all of them have finished.
suspend fun <A, B> Iterable<A>.pEach(f: suspend (A) -> B): Unit = coroutineScope { map { async { f(it) } }.forEach { it.await() } }

/**
 * Records a time point before body runs, then logs the seconds since it and returns the body's
 * value. If body throws, nothing is logged.
 */
fun <T> time(name: String, body: () -> T): T {
    val id = ExUnoTimer.captureTimePoint(name)
    val o = body()

    ExUnoTimer.logSecondsSince(id)
    return o
}

fun Target.addressToString(): String {
    return when(this) {
        is UdpAddress -> this.inetAddress.hostAddress
        else -> this.address.toString().split("/")[0]
    }
}

// An octet string as colon-separated hex, even when all its bytes are printable (as those of an address may be)
fun VariableBinding.toHexValueString(): String = (variable as? OctetString)?.toHexString() ?: toValueString()

fun OID.childOfTree(otherOid: OID): Boolean {
    val selfDotted: String = this.toDottedString()
    return selfDotted.startsWith(otherOid.toDottedString() + ".")
}

/**
 * Copies the resources, relationships and errors of every result into one new result, in list
 * order. An empty list gives an empty result.
 */
fun List<GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>>.combine(): GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError> {
    val combinedResult = GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>()
    this.forEach { result ->
        result.genericResources.forEach { combinedResult.addResource(it) }
        result.genericRelationships.forEach { combinedResult.addRelationship(it) }
        result.genericErrors.forEach { combinedResult.addError(it) }
    }

    return combinedResult
}
