/*
 * Sets up one SNMP column metric when called with a SnmpColumnMetricDefinition: it points the
 * definition at the fc_tx_wait_count column of ciscofcIFErrTable, then gives it a description,
 * counter type and performance category.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscofcIFErrTable

/**
 * InterfaceInterfaceDefinitionClosure1x41
 *
 * Snmp column definition for the fc_tx_wait_count column in the ciscofc_if_err_table
 */
internal object InterfaceInterfaceDefinitionClosure1x41 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(column: SnmpColumnMetricDefinition) {
        column.withTreeColumn(ciscofcIFErrTable, "fc_tx_wait_count")
        column.withDescription("The number of times the FC-port waited due to lack of transmit credits.")
        // The description counts occurrences of credit waits, so the column is declared a counter
        // rather than a plain value.
        column.asCounter()
        column.withCategory(ExUnoCategory.PERFORMANCE)
    }
}
