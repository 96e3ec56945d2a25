/*
 * Configures a descriptive property from the product_description column of
 * dellProductIdentification, filed under the details category.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.dellProductIdentification

internal object DeviceDeviceDefinitionClosure1x2 : (SnmpColumnMetricDefinition) -> Unit {

    override fun invoke(definition: SnmpColumnMetricDefinition) {
        definition.run {
            withTreeColumn(dellProductIdentification, "product_description")
            withDescription("A short description of this product such as 'Ethernet Router Switch'.")
            // Unlike the other definitions, no type call such as asFloat or asString is made here;
            // only asProperty is set.
            asProperty()
            withCategory(ExUnoCategory.DETAILS)
        }
    }
}
