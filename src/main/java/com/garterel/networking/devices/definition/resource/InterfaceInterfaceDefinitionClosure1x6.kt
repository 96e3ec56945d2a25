/*
 * Configures the "vsan" column of ciscoVsanIfTable as a DETAILS property; unlike the integer
 * columns in the other files, it sets no value type such as asInteger and no units.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscoVsanIfTable

internal object InterfaceInterfaceDefinitionClosure1x6 : (SnmpColumnMetricDefinition) -> Unit {
   override fun invoke(column: SnmpColumnMetricDefinition) {
      column.withTreeColumn(ciscoVsanIfTable, "vsan")
      column.asProperty()
      column.withCategory(ExUnoCategory.DETAILS)
      column.withDescription("Index of the VSAN to which this interface is statically assigned.")
   }
}
