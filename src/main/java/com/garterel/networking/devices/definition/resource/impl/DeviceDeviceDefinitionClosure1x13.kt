/*
 * Configures a status metric from the global_status column of dellProductStatus. It translates the
 * column's numeric codes into readable labels and files the result under the status category.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.dellProductStatus

internal object DeviceDeviceDefinitionClosure1x13 : (SnmpColumnMetricDefinition) -> Unit {

    override fun invoke(definition: SnmpColumnMetricDefinition) {
        definition.run {
            withTreeColumn(dellProductStatus, "global_status")
            withDescription("Current status of the product. " +
                    "This is a rollup for the entire product. " +
                    "The status is intended to give initiative to a snmp monitor to get further data when this status is abnormal.")
            // Maps raw codes to labels; for example, a reported 4 becomes non-critical. Codes
            // other than 3, 4 or 5 have no entry in this map.
            enumTransformationMap = mapOf(
                "3" to "ok",
                "4" to "non-critical",
                "5" to "critical"
            )
            withCategory(ExUnoCategory.STATUS)
        }
    }
}
