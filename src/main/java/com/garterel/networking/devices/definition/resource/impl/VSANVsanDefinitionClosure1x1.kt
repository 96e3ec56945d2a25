/*
 * Configures the VSAN resource index by binding the given index definition to the vsanIndex entry
 * of the Cisco VSAN table.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.networking.devices.definition.resource.SnmpIndexMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanTable

internal object VSANVsanDefinitionClosure1x1 : (SnmpIndexMetricDefinition) -> Unit {
    override fun invoke(index: SnmpIndexMetricDefinition) {
        index.withTreeIndex(ciscoVsanTable, "vsanIndex")
    }
}
