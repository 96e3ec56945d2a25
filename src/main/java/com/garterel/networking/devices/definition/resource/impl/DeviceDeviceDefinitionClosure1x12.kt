/*
 * Configures a column-backed metric from the memory_available_kb column of
 * dellAgentSwitchCpuProcess. The value is a float KPI in kibibytes under the memory category.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.dellAgentSwitchCpuProcess

internal object DeviceDeviceDefinitionClosure1x12 : (SnmpColumnMetricDefinition) -> Unit {

    override fun invoke(definition: SnmpColumnMetricDefinition) {
        definition.run {
            withTreeColumn(dellAgentSwitchCpuProcess, "memory_available_kb")
            withDescription("The total memory available.")
            asFloat()
            asKpi()
            // Kibibytes matches the _kb suffix of the source column name, and no scaling step is
            // configured here.
            withUnits(ExUnoUnit.KIBIBYTES)
            withCategory(ExUnoCategory.MEMORY)
        }
    }

}
