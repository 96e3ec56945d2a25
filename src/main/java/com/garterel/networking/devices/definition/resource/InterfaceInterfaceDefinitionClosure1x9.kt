/*
 * Configures the "sw_if_duplex_oper_mode" column of radlanSoftwareInterfaceEntry as a DETAILS
 * property, turning its raw codes into duplex labels through enumTransformationMap.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.radlanSoftwareInterfaceEntry

import kotlin.collections.mapOf

internal object InterfaceInterfaceDefinitionClosure1x9 : (SnmpColumnMetricDefinition) -> Unit {
   override fun invoke(column: SnmpColumnMetricDefinition) {
      column.withTreeColumn(radlanSoftwareInterfaceEntry, "sw_if_duplex_oper_mode")
      column.asProperty()
      column.withCategory(ExUnoCategory.DETAILS)
      // Here "1" is "half" and "2" is "full", one code lower than in the admin-mode map, where "1"
      // is "none"; only this map has a fourth code.
      column.enumTransformationMap = mapOf(
          "1" to "half",
          "2" to "full",
          "3" to "hybrid",
          "4" to "unknown"
      )
      column.withDescription("This variable indicates whether this interface operates in half duplex or full duplex mode. This variable can have the values hybrid or unknown only for a trunk. unknown - only if trunk operative status is not present.")
   }
}
