/*
 * Configures the "mtu" column of ifTable as an integer property under USER_CONFIGURATION.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.tree.impl.ifTable

internal object InterfaceInterfaceDefinitionClosure1x5 : (SnmpColumnMetricDefinition) -> Unit {
   override fun invoke(column: SnmpColumnMetricDefinition) {
      column.withTreeColumn(ifTable, "mtu")
      column.asProperty()
      column.withDescription("The size of the largest packet which can be sent/received on the interface, specified in octets. For interfaces that are used for transmitting network datagrams, this is the size of the largest network datagram that can be sent on the interface.")
      column.asInteger()
      // The unit is BYTES because the description gives the size in octets, and an octet is one
      // byte, so a reading of 1500 means 1500 bytes.
      column.withUnits(ExUnoUnit.BYTES)
      column.withCategory(ExUnoCategory.USER_CONFIGURATION)
   }
}
