/*
 * Configures one SNMP column metric, binding it to the tx_fc_bbcredit column of
 * ciscofcIFStatTable, describing it, typing it as an integer and filing it under performance.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscofcIFStatTable

/**
 * InterfaceInterfaceDefinitionClosure1x40
 *
 * Snmp column definition for the tx_fc_bbcredit column in the ciscofc_if_stat_table
 */
internal object InterfaceInterfaceDefinitionClosure1x40 : (SnmpColumnMetricDefinition) -> Unit {
    /**
     * The return values of these calls are ignored, so all configuration must take effect on the
     * passed column itself.
     */
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscofcIFStatTable, "tx_fc_bbcredit")
        column.withDescription("The current value of transmit buffer-to-buffer credits for this port.")
        column.asInteger()
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
