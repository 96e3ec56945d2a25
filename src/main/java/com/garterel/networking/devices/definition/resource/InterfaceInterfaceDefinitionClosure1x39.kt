package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscofcIFStatTable

/**
 * InterfaceInterfaceDefinitionClosure1x39
 *
 * Snmp column definition for the rx_fc_bbcredit metric of interfaces, from the rx_fc_bbcredit column of ciscofcIFStatTable
 */
internal object InterfaceInterfaceDefinitionClosure1x39 : (SnmpColumnMetricDefinition) -> Unit {
    /**
     * This is an integer, not a counter, and CollectTest checks the INTEGER data type. It is read
     * only from ciscofcIFStatTable.
     */
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscofcIFStatTable, "rx_fc_bbcredit")
        column.withDescription("The current value of receive buffer-to-buffer credits for this port.")
        column.asInteger()
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
