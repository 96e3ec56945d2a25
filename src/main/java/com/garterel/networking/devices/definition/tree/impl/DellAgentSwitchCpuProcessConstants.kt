/*
 * String keys for free and available memory, in kilobytes, and for CPU utilization.
 */
package com.garterel.networking.devices.definition.tree.impl

object DellAgentSwitchCpuProcessConstants {
    const val FREE_MEMORY_KB = "free_memory_kb"
    const val MEMORY_AVAILABLE_KB = "memory_available_kb"
    const val CPU_UTILIZATION = "cpu_utilization"
}
