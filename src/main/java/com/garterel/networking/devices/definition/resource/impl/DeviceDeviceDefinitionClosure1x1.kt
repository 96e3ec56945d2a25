/*
 * Configures the system description metric by binding it to the "system_description" column of the
 * MIB-2 system tree, giving it descriptive text, marking it as a property and filing it under the
 * details category.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.tree.impl.snmpMib2System

internal object DeviceDeviceDefinitionClosure1x1 : (SnmpColumnMetricDefinition) -> Unit {
    override fun invoke(definition: SnmpColumnMetricDefinition) {
        definition.withTreeColumn(snmpMib2System, "system_description")
        definition.withDescription("A textual description of the entity. This value should include the full name and version identification of the system's hardware type, software operating-system, and networking software.")
        definition.asProperty()
        definition.withCategory(ExUnoCategory.DETAILS)
    }

}
