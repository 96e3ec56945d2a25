/*
 * Configures the interoperability mode column of the Cisco VSAN table as a boolean details
 * property.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x9 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoVsanTable, "interoperability_mode")
        column.withDescription("The interoperability mode of the local switch on this VSAN. This object indicates if" +
                " this device can inter-operate with devices from other vendors on this VSAN.")
        column.asProperty()
        // Marked as boolean, while the related interoperability value column maps its codes 0 to 4
        // to labels instead.
        column.asBoolean()
        column.withCategory(ExUnoCategory.DETAILS)
    }
}
