/*
 * Defines the chassis resource as a builder-configured SnmpResourceDefinition with one index
 * metric and three column metrics, all bound to the dellProductIdPerUnit tree. The index and the
 * serial number, asset tag and service tag therefore come from that one tree, and all four metrics
 * use the DETAILS category.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpIndexMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition
import com.garterel.networking.devices.definition.tree.impl.dellProductIdPerUnit

/**
 * The trailing lambda configures the definition after the id, display name and empty list are
 * passed.
 */
val chassisDefinition = SnmpResourceDefinition("chassis", "Chassis", emptyList()) {
    withSnmpMetricDefinitions(
        SnmpIndexMetricDefinition("index", "Index") {
            // Reads the "index" entry of the same tree that the column metrics below use.
            withTreeIndex(dellProductIdPerUnit, "index")
            withDescription("The index of the resource which uniquely identifies it on the SNMP tree.")
            withCategory(ExUnoCategory.DETAILS)
        },
        SnmpColumnMetricDefinition("serial_number", "Serial Number") {
            // Each of the three column metrics calls asProperty() before its tree column is set.
            asProperty()
            withTreeColumn(dellProductIdPerUnit, "serial_number")
            withDescription("The serial number of the product.")
            withCategory(ExUnoCategory.DETAILS)
        },
        SnmpColumnMetricDefinition("asset_tag", "Asset Tag") {
            asProperty()
            withTreeColumn(dellProductIdPerUnit, "asset_tag")
            withDescription("The asset tag of the product.")
            withCategory(ExUnoCategory.DETAILS)
        },
        SnmpColumnMetricDefinition("service_tag", "Service Tag") {
            asProperty()
            withTreeColumn(dellProductIdPerUnit, "service_tag")
            withDescription("The service tag of the product.")
            withCategory(ExUnoCategory.DETAILS)
        }
    )
}
