/*
 * Configures the "sw_if_default_tag" column of radlanSoftwareInterfaceEntry as an integer DETAILS
 * property that holds the VLAN tag number named in the description.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.tree.impl.radlanSoftwareInterfaceEntry

internal object InterfaceInterfaceDefinitionClosure1x7 : (SnmpColumnMetricDefinition) -> Unit {
   override fun invoke(column: SnmpColumnMetricDefinition) {
      column.withTreeColumn(radlanSoftwareInterfaceEntry, "sw_if_default_tag")
      column.asProperty()
      column.asInteger()
      column.withCategory(ExUnoCategory.DETAILS)
      // The description refers to swIfTaggedMode, another variable of the same entry, which
      // decides whether this tag is used.
      column.withDescription("This variable specifies the default VLAN tag which will be attached to outgoing frames if swIfTaggedMode for this interface is enabled.")
   }
}
