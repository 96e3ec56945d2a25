/*
 * Sets up one SNMP column metric when called with a SnmpColumnMetricDefinition: it points the
 * definition at the rx_fc_bbcredit_transition column of ciscofcIFErrTable, then gives it a
 * description, counter type and performance category.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscofcIFErrTable

/**
 * InterfaceInterfaceDefinitionClosure1x42
 *
 * Snmp column definition for the rx_fc_bbcredit_transition column in the ciscofc_if_err_table
 */
internal object InterfaceInterfaceDefinitionClosure1x42 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscofcIFErrTable, "rx_fc_bbcredit_transition")
        column.withDescription("The number of times the receive b2b credit is zero.")
        // The description counts how often the receive credit hits zero, so the column is declared
        // a counter rather than a plain value.
        column.asCounter()
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
