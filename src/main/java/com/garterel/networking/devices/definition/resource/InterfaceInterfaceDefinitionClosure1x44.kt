package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.ciscoCdpCacheTable

internal object InterfaceInterfaceDefinitionClosure1x44 : (SnmpColumnMetricDefinition) -> Unit {
   override fun invoke(column: SnmpColumnMetricDefinition) {
      // asDelimitedString and the combiner share this value, so merged output uses the same
      // separator the column is declared with.
      val delimiter = ","
      column.withTreeColumn(ciscoCdpCacheTable, "attached_ip_address")
      column.withDescription("The (first) network-layer address of the device as reported in the Address TLV of the most recently received CDP message.  For example, if the corresponding instance of cacheAddressType had the value 'ip(1)', then this object would be an IPv4-address.  If the neighbor device is SNMP-manageable, it is supposed to generate its CDP messages such that this address is one at which it will receive SNMP messages. Use cdpCtAddressTable to extract the remaining addresses from the Address TLV received most recently.")
      column.asProperty()
      column.asExternalReferenceToParent()
      column.asDelimitedString(delimiter)
      column.withCategory(ExUnoCategory.NETWORK)
      // Merge results into a sorted, de-duplicated delimited list
      column.withResultCombiner { allResults: List<String> ->
         allResults.toSet().sorted().joinToString(delimiter)
      }
   }
}
