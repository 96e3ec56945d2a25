/*
 * String keys for CPU and memory utilization values.
 */
package com.garterel.networking.devices.definition.tree.impl

object CiscoSysInfoGroupConstants {

    const val CPU_UTILIZATION = "cpu_utilization"
    const val MEMORY_UTILIZATION = "memory_utilization"
}
