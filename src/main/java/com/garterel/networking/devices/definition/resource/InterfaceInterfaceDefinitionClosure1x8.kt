/*
 * Configures the "sw_if_duplex_admin_mode" column of radlanSoftwareInterfaceEntry as a DETAILS
 * property, turning its raw codes into labels through enumTransformationMap.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.radlanSoftwareInterfaceEntry

import kotlin.collections.mapOf

internal object InterfaceInterfaceDefinitionClosure1x8 : (SnmpColumnMetricDefinition) -> Unit {
   override fun invoke(column: SnmpColumnMetricDefinition) {
      column.withTreeColumn(radlanSoftwareInterfaceEntry, "sw_if_duplex_admin_mode")
      column.asProperty()
      column.withCategory(ExUnoCategory.DETAILS)
      // Keys are raw codes written as strings, so a reading of "3" becomes "full"; the oper-mode
      // column uses different codes, and there "3" means "hybrid".
      column.enumTransformationMap = mapOf(
          "1" to "none",
          "2" to "half",
          "3" to "full"
      )
      column.withDescription("This variable specifies whether this interface should operate in half duplex or full duplex mode. This specification will take effect only if swIfSpeedDuplexAutoNegotiation is disabled. A value of 'none' is returned if a value of the variable hasn't been set.")
   }
}
