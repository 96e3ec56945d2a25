/*
 * Configures the interface index metric from eight interface trees. invoke takes the
 * SnmpIndexMetricDefinition it is given and names, for each tree, the column that holds that
 * tree's interface index, then sets the details category. It keeps no state of its own, and each
 * call sets the same eight tree and column pairs.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscoCdpCacheTable
import com.garterel.networking.devices.definition.tree.impl.ciscoFcIfLoginTable
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanIfTable
import com.garterel.networking.devices.definition.tree.impl.ciscofcIFErrTable
import com.garterel.networking.devices.definition.tree.impl.ciscofcIFStatTable
import com.garterel.networking.devices.definition.tree.impl.ifTable
import com.garterel.networking.devices.definition.tree.impl.ifXTable
import com.garterel.networking.devices.definition.tree.impl.radlanSoftwareInterfaceEntry

/**
 * InterfaceInterfaceDefinitionClosure1x1
 *
 * Snmp index definition for the interface index, taken from the identifying index of every interface tree
 */
internal object InterfaceInterfaceDefinitionClosure1x1 : (SnmpIndexMetricDefinition) -> Unit {
    override fun invoke(index: SnmpIndexMetricDefinition) {
        index.withTreeIndex(ifTable, "ifIndex")
        // The radlan tree names its index column sw_if_index instead of ifIndex, so that name is
        // passed here.
        index.withTreeIndex(radlanSoftwareInterfaceEntry, "sw_if_index")
        index.withTreeIndex(ifXTable, "ifIndex")
        // The CDP cache table keys its rows by cdpCacheIfIndex, so that column name is passed
        // instead.
        index.withTreeIndex(ciscoCdpCacheTable, "cdpCacheIfIndex")
        index.withTreeIndex(ciscoFcIfLoginTable, "ifIndex")
        index.withTreeIndex(ciscofcIFStatTable, "ifIndex")
        index.withTreeIndex(ciscofcIFErrTable, "ifIndex")
        index.withTreeIndex(ciscoVsanIfTable, "ifIndex")
        index.withCategory(ExUnoCategory.DETAILS)
    }
}
