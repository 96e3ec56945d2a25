/*
 * Configures the MTU column of the Cisco VSAN table as an integer details property.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x7 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscoVsanTable, "mtu")
        column.asProperty()
        column.withDescription(" The MTU of the VSAN. Normally, this object is 2112 for all VSANs for which object " +
                "vsanMediaType has the value 'fibreChannel'.")
        // Treated as an integer rather than mapped to labels like the code columns; the
        // description text gives the usual value for fibre channel VSANs.
        column.asInteger()
        column.withCategory(ExUnoCategory.DETAILS)
    }
}
