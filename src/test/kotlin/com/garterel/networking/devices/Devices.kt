package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoErrorCollection
import com.garterel.exuno.host.call
import com.garterel.exuno.host.connectionInfo
import com.garterel.exuno.host.loadCollector
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ICollectionResult
import com.garterel.exuno.result.IResource

/**
 * The simulated devices of stubs/devices (started once, with the README's script) and host-style calls to the
 * collector against them, with short timeouts set through the connection parameters.
 */
object Devices {
    const val CISCO = "127.0.0.11"
    const val DELL = "127.0.0.12"
    const val PLAIN = "127.0.0.13"

    val collector = loadCollector()

    /**
     * A lazy Unit runs the script once per JVM, on the first info(). If it fails, the exception is
     * not kept, so each later test runs the script again.
     */
    private val started: Unit by lazy {
        val process = ProcessBuilder("stubs/devices/start.sh").inheritIO().start()
        check(process.waitFor() == 0) { "stubs/devices/start.sh failed" }
    }

    /**
     * Short timeouts and no retries so that failing cases end quickly; values are strings, as a
     * host passes them.
     */
    private val fast = mapOf(TIMEOUT_INTERVAL to "1", RETRIES to "0", MIB_DISCOVERY_TIMEOUT to "1")

    fun info(vararg values: Pair<String, String>): ConnectionInfo {
        started
        // Pairs on the right of + win, so a caller can override any of the fast settings.
        return connectionInfo(collector, fast + values)
    }

    /**
     * The caller's values come after "public", so a COMMUNITY_STRING given here replaces it.
     */
    fun v2c(vararg values: Pair<String, String>) = info(COMMUNITY_STRING to "public", *values)

    fun collect(vararg values: Pair<String, String>): ICollectionResult = call { collector.collect(v2c(*values)) }

    /** The types of the errors recorded by the last call. */
    fun errorTypes(): Set<String> = ExUnoErrorCollection.getErrors().map { it.type }.toSet()
}

/**
 * single throws unless exactly one device has that system name.
 */
fun ICollectionResult.device(name: String): IResource =
        getResourcesOfType(DEVICE_RESOURCE_TYPE).single { it.getMetricStringValue("system_name") == name }

/** The resources of this type on the device named [device]. */
fun ICollectionResult.of(type: String, device: String): List<IResource> =
        getResourcesOfType(type).filter { it.getMetricStringValue("system_name") == device }

fun ICollectionResult.related(parent: IResource, child: IResource): Boolean =
        relationships.any { it.parentUniqueId == parent.uniqueId && it.childUniqueId == child.uniqueId }

fun IResource.value(type: String): String? = getMetricStringValue(type)
