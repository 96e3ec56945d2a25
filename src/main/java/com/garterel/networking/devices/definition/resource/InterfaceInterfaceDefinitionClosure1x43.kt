/*
 * Configures a column definition as a PERFORMANCE counter bound to the "tx_fc_bbcredit_transition"
 * column of ciscofcIFErrTable; the object keeps no state, so it can be applied to any number of
 * columns.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscofcIFErrTable

internal object InterfaceInterfaceDefinitionClosure1x43 : (SnmpColumnMetricDefinition) -> Unit {
   override fun invoke(column: SnmpColumnMetricDefinition) {
      column.withTreeColumn(ciscofcIFErrTable, "tx_fc_bbcredit_transition")
      column.withDescription("The number of times the transmit b2b credit is zero.")
      column.asCounter()
      column.withCategory(ExUnoCategory.PERFORMANCE)
   }
}
