// Stand-in for the ExUno host program, which loads a collector plug-in and calls it: this runner does that part
// and no more. Usage: Host <describe|validate|test|collect> [key=value ...]
package com.garterel.exuno.host

import com.garterel.exuno.ISelfDescribingDataCollector
import com.garterel.exuno.common.ExUnoErrorCollection
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ITestConnectionResult
import kotlin.system.exitProcess

const val COLLECTOR_CLASS = "com.garterel.networking.devices.NetworkingDevicesDataCollector"

/** Loads the plug-in's collector class by name, as the host does. */
fun loadCollector(): ISelfDescribingDataCollector =
    Class.forName(COLLECTOR_CLASS).getDeclaredConstructor().newInstance() as ISelfDescribingDataCollector

/** The connection info of these values, with the defaults that the collector declares filled in. */
fun connectionInfo(collector: ISelfDescribingDataCollector, values: Map<String, String>): ConnectionInfo =
    ConnectionInfo(collector.describeConnectionInfo().parameters
        .filter { it.defaultValue != null }
        .associate { it.key to it.defaultValue.toString() } + values)

/** Makes one call, starting it with an empty error collection. */
fun <T> call(body: () -> T): T {
    ExUnoErrorCollection.clear()
    return body()
}

fun main(args: Array<String>) {
    val command = args.firstOrNull()
    val collector = loadCollector()
    val info = connectionInfo(collector, args.drop(1).associate { it.substringBefore("=") to it.substringAfter("=", "") })
    val passed = try {
        run(command, collector, info)
    } catch (e: ExUnoException) {
        println("Call failed: ${e.message}")
        false
    }
    println("\n--- Errors ---")
    ExUnoErrorCollection.getErrors().forEach { println(it) }
    exitProcess(if (passed) 0 else 1)
}

private fun run(command: String?, collector: ISelfDescribingDataCollector, info: ConnectionInfo): Boolean =
    when (command) {
        "describe" -> call {
            println("${collector.collectorLabel} (${collector.collectorType}) ${collector.collectorVersion}")
            println("${collector.collectorDescription}: ${collector.endpointDescription}")
            println("\n--- Connection info ---\n${collector.describeConnectionInfo()}")
            println("\n--- Test connection result ---\n${collector.describeTestConnectionResult()}")
            println("\n--- Collection result ---\n${collector.describeCollectionResult()}")
            true
        }
        "validate" -> call { printTestResults(collector.validateConnectionInfo(info)) }
        "test" -> call { printTestResults(collector.testConnection(info)) }
        "collect" -> call {
            val result = collector.collect(info)
            result.resources.sortedBy { it.type }.forEach { resource ->
                println("${resource.type} '${resource.name}' [${resource.uniqueId}]")
                resource.metrics.forEach { println("    ${it.type} = ${it.stringValue}") }
            }
            println("\n--- Relationships ---")
            result.relationships.forEach { println(it) }
            true
        }
        else -> {
            System.err.println("Usage: Host <describe|validate|test|collect> [key=value ...]")
            false
        }
    }

private fun printTestResults(result: ITestConnectionResult): Boolean {
    result.testResults.forEach { println(it) }
    return result.isPassed
}
