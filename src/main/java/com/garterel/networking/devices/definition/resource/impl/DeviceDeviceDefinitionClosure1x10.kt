/*
 * Configures one column-backed metric definition. It binds the memory_utilization column of
 * ciscoSysInfoGroup, types the value as a float KPI in percent, and files it under the memory
 * category.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoSysInfoGroup

internal object DeviceDeviceDefinitionClosure1x10 : (SnmpColumnMetricDefinition) -> Unit {

    override fun invoke(definition: SnmpColumnMetricDefinition) {
        // Because run makes definition the receiver, each builder call below applies to that same
        // definition object.
        definition.run {
            withTreeColumn(ciscoSysInfoGroup, "memory_utilization")
            withDescription("The average utilization of memory on the active supervisor.")
            asFloat()
            asKpi()
            withUnits(ExUnoUnit.PERCENT)
            withCategory(ExUnoCategory.MEMORY)
        }
    }

}
