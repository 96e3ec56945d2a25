/*
 * Declares the metric columns of a physical-entity SNMP resource. When invoked with a
 * SnmpResourceDefinition, it passes one index metric and a set of column metrics to that
 * definition in a single withSnmpMetricDefinitions call. Some columns are configured by inline
 * blocks that bind a tree column, mark the metric as a property, attach a description and set the
 * DETAILS category. The index, vendor type and every column from software revision onward take
 * their configuration from separate block objects instead. The object keeps no state of its own,
 * so each invocation works only on the definition it is given.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.EntityResourceClass
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpIndexMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition
import com.garterel.networking.devices.definition.tree.impl.dellEnvMonFanStatus
import com.garterel.networking.devices.definition.tree.impl.dellEnvMonPowerStatus
import com.garterel.networking.devices.definition.tree.impl.physicalEntity

/**
 * Implementing the function type (SnmpResourceDefinition) -> Unit lets this singleton be passed
 * wherever such a configuration function is expected, and called like one.
 */
internal object EntityEntityDefinitionClosure : (SnmpResourceDefinition) -> Unit {
    override fun invoke(definition: SnmpResourceDefinition) {
        // Every metric is handed over in one call and in the order written: the index metric
        // first, then the columns from vendor type through state.
        definition.withSnmpMetricDefinitions(
            SnmpIndexMetricDefinition(
                type = "index",
                label = "Index",
                block = EntityEntityDefinitionClosure1x1
            ),
            SnmpColumnMetricDefinition(type = "vendor_type",
                label = "Vendor Type",
                block = EntityEntityDefinitionClosure1x2
            ),
            SnmpColumnMetricDefinition(type = "description",
                label = "Description") {
                // Only the description column is bound to more than one tree. It reads a
                // "description" column from dellEnvMonFanStatus, dellEnvMonPowerStatus and
                // physicalEntity, while each other inline block binds physicalEntity alone.
                withTreeColumn(dellEnvMonFanStatus, "description")
                withTreeColumn(dellEnvMonPowerStatus, "description")
                withTreeColumn(physicalEntity, "description")
                // Each inline block calls asProperty, so every column configured here is treated
                // as a property rather than a plain measurement.
                asProperty()
                // The description strings are stored verbatim as the metric's explanatory text.
                withDescription("A textual description of physical entity. This object should contain a string which identifies the manufacturer's name for the physical entity, and should be set to a distinct value for each version or model of the physical entity.")
                // All inline blocks place their metric in ExUnoCategory.DETAILS.
                withCategory(ExUnoCategory.DETAILS)
            },
            SnmpColumnMetricDefinition(type = "name",
                label = "Name") {
                asProperty()
                // According to this text, a device with no local name reports a zero-length
                // string, so consumers of this column can receive empty values.
                withDescription("The textual name of the physical entity. The value of this object should be the name of the component as assigned by the local device and should be suitable for use in commands entered at the device's 'console'. This might be a text name, such as 'console' or a simple component number (e.g., port or module number), such as '1', depending on the physical component naming syntax of the device. If there is no local name, or this object is otherwise not applicable, then this object contains a zero-length string. Note that the value of entPhysicalName for two physical entities will be the same in the event that the console interface does not distinguish between them, e.g., slot-1 and the card in slot-1.")
                // Name values come from the "name" column of the physicalEntity tree.
                withTreeColumn(physicalEntity, "name")
                withCategory(ExUnoCategory.DETAILS)
            },
            SnmpColumnMetricDefinition(type = "class",
                label = "Class") {
                // The class column reads a raw enumeration value from physicalEntity, which the
                // map assigned below translates.
                withTreeColumn(physicalEntity, "class")
                // Per this text, 'other(1)' and 'unknown(2)' are valid reported values, so the
                // translation map has to cover them for them to be reported as mapped values.
                withDescription("An indication of the general hardware type of the physical entity. An agent should set this object to the standard enumeration value which most accurately indicates the general class of the physical entity, or the primary class if there is more than one. If no appropriate standard registration identifier exists for this physical entity, then the value 'other(1)' is returned. If the value is unknown by this agent, then the value 'unknown(2)' is returned.")
                asProperty()
                // Maps each raw SNMP value to the value reported for the metric
                enumTransformationMap = EntityResourceClass.values().map { it.rawValue.toString() to it.metricReturnValue }.toMap()
                // The map assigned above is built from every EntityResourceClass entry. Each key
                // is the string form of rawValue, so a rawValue of 1 becomes the key "1". If two
                // entries share the same string, toMap keeps the later entry.
                withCategory(ExUnoCategory.DETAILS)
            },
            SnmpColumnMetricDefinition(type = "contained_in",
                label = "Contained In") {
                // contained_in holds the index of the containing entity, and it is read from the
                // physicalEntity tree.
                withTreeColumn(physicalEntity, "contained_in")
                // A value of zero means the entity has no container. Readers that walk the
                // containment hierarchy stop at zero.
                withDescription("The value of entPhysicalIndex for the physical entity which 'contains' this physical entity. A value of zero indicates this physical entity is not contained in any other physical entity. Note that the set of 'containment' relationships define a strict hierarchy; that is, recursion is not allowed. In the event a physical entity is contained by more than one physical entity (e.g., double-wide modules), this object should identify the containing entity with the lowest value of entPhysicalIndex.")
                asProperty()
                // contained_in and parent_relative_position are the only inline columns that call
                // asInteger. The remaining inline columns make no type call in these blocks.
                asInteger()
                withCategory(ExUnoCategory.DETAILS)
            },
            SnmpColumnMetricDefinition(type = "parent_relative_position",
                label = "Parent Relative Position") {
                // The position is only meaningful together with contained_in and class from the
                // same tree.
                withTreeColumn(physicalEntity, "parent_relative_position")
                // Per this text, -1 is returned when the position is unknown or contained_in is 0,
                // so the integer values here can be negative.
                withDescription("An indication of the relative position of this 'child' component among all its 'sibling' components. Sibling components are defined as entPhysicalEntries which share the same instance values of each of the entPhysicalContainedIn and entPhysicalClass objects. An NMS can use this object to identify the relative ordering for all sibling components of a particular parent (identified by the entPhysicalContainedIn instance in each sibling entry). This value should match any external labeling of the physical component if possible. For example, for a container (e.g., card slot) labeled as 'slot #3', entPhysicalParentRelPos should have the value '3'. Note that the entPhysicalEntry for the module plugged in slot 3 should have an entPhysicalParentRelPos value of '1'. If the physical position of this component does not match any external numbering or clearly visible ordering, then user documentation or other external reference material should be used to determine the parent-relative position. If this is not possible, then the the agent should assign a consistent (but possibly arbitrary) ordering to a given set of 'sibling' components, perhaps based on internal representation of the components. If the agent cannot determine the parent-relative position for some reason, or if the associated value of entPhysicalContainedIn is '0', then the value '-1' is returned. Otherwise a non-negative integer is returned, indicating the parent-relative position of this physical entity. Parent-relative ordering normally starts from '1' and continues to 'N', where 'N' represents the highest positioned child entity. However, if the physical entities (e.g., slots) are labeled from a starting position of zero, then the first sibling should be associated with a entPhysicalParentRelPos value of '0'. Note that this ordering may be sparse or dense, depending on agent implementation. The actual values returned are not globally meaningful, as each 'parent' component may use different numbering algorithms. The ordering is only meaningful among siblings of the same parent component. The agent should retain parent-relative position values across reboots, either through algorithmic assignment or use of non-volatile storage.")
                asProperty()
                // Treating the value as an integer keeps -1 and positions such as 3 numeric
                // instead of textual.
                asInteger()
                withCategory(ExUnoCategory.DETAILS)
            },
            SnmpColumnMetricDefinition(type = "hardware_revision",
                label = "Hardware Revision") {
                // Hardware revision is read as text from the physicalEntity tree.
                withTreeColumn(physicalEntity, "hardware_revision")
                // An empty string here means no revision is known, per the text above.
                withDescription("The vendor-specific hardware revision string for the physical entity. The preferred value is the hardware revision identifier actually printed on the component itself (if present). Note that if revision information is stored internally in a non-printable (e.g., binary) format, then the agent must convert such information to a printable format, in an implementation-specific manner. If no specific hardware revision string is associated with the physical component, or this information is unknown to the agent, then this object will contain a zero-length string.")
                asProperty()
                withCategory(ExUnoCategory.DETAILS)
            },
            SnmpColumnMetricDefinition(type = "firmware_revision",
                label = "Firmware Revision") {
                // Firmware revision follows the same pattern as hardware revision: a
                // physicalEntity column exposed as a DETAILS property.
                withTreeColumn(physicalEntity, "firmware_revision")
                // As with hardware revision, a zero-length string signals that no firmware
                // information is available.
                withDescription("The vendor-specific firmware revision string for the physical entity. Note that if revision information is stored internally in a non-printable (e.g., binary) format, then the agent must convert such information to a printable format, in an implementation-specific manner. If no specific firmware programs are associated with the physical component, or this information is unknown to the agent, then this object will contain a zero-length string.")
                // Like the other inline columns, firmware revision is marked as a property and
                // gets no integer conversion, so its value stays a string.
                asProperty()
                // This is the last inline block. The columns after it take their settings from the
                // EntityEntityDefinitionClosure1x10 through 1x17 objects.
                withCategory(ExUnoCategory.DETAILS)
            },
            SnmpColumnMetricDefinition(type = "software_revision",
                label = "Software Revision",
                block = EntityEntityDefinitionClosure1x10
            ),
            SnmpColumnMetricDefinition(type = "serial_number",
                label = "Serial Number",
                block = EntityEntityDefinitionClosure1x11
            ),
            SnmpColumnMetricDefinition(type = "manufacturer_name",
                label = "Manufacturer Name",
                block = EntityEntityDefinitionClosure1x12
            ),
            SnmpColumnMetricDefinition(type = "model_name",
                label = "Model Name",
                block = EntityEntityDefinitionClosure1x13
            ),
            SnmpColumnMetricDefinition(type = "alias",
                label = "Alias",
                block = EntityEntityDefinitionClosure1x14
            ),
            SnmpColumnMetricDefinition(type = "asset_id",
                label = "Asset ID",
                block = EntityEntityDefinitionClosure1x15
            ),
            SnmpColumnMetricDefinition(type = "is_field_replaceable_unit",
                label = "Is Field-Replaceable Unit",
                block = EntityEntityDefinitionClosure1x16
            ),
            SnmpColumnMetricDefinition(type = "state",
                label = "State",
                block = EntityEntityDefinitionClosure1x17
            )
        )
    }
}
