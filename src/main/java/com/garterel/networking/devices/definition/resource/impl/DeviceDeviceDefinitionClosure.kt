/*
 * Configures the device-level resource by adding two batches of metrics to the
 * SnmpResourceDefinition it is given. The first batch, passed to withSnmpMetricDefinitions, reads
 * values from SNMP tree columns. Some of these are set up in inline lambdas and others through the
 * DeviceDeviceDefinitionClosure1xN objects. The second batch, passed to withMetricDefinitions,
 * holds aggregate metrics built from child resources such as fans, sensors, power supplies,
 * modules, entities and interfaces. The object has no fields, so applying it keeps nothing between
 * calls.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.CISCO_MIB_VENDOR
import com.garterel.networking.devices.DELL_MIB_VENDOR
import com.garterel.networking.devices.EntityResourceClass
import com.garterel.networking.devices.RADLAN_VENDOR
import com.garterel.networking.devices.definition.resource.AggregateMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition
import com.garterel.networking.devices.definition.tree.impl.ciscoSysInfoGroup
import com.garterel.networking.devices.definition.tree.impl.dellAgentSwitchCpuProcess
import com.garterel.networking.devices.definition.tree.impl.dellProductIdentification
import com.garterel.networking.devices.definition.tree.impl.snmpMib2System

/**
 * The Device configuration.
 */
@Suppress("unused", "ObjectPropertyName", "ClassName")
internal object DeviceDeviceDefinitionClosure : (SnmpResourceDefinition) -> Unit {

    /**
     * Because the object implements the function type (SnmpResourceDefinition) -> Unit, it can be
     * passed wherever such a configuration block is expected. This method does all the work,
     * returns nothing and changes only the resource it receives.
     */
    override fun invoke(resource: SnmpResourceDefinition) {
        // Adds all SNMP-column metrics in one vararg call, in the order listed. Each
        // SnmpColumnMetricDefinition takes a type key and a display label. Its block, whether an
        // inline lambda or a named closure object, sets the source column, value kind, units and
        // category.
        resource.withSnmpMetricDefinitions(

            //The system description.
            SnmpColumnMetricDefinition(
                type = "system_description",
                label = "System Description",
                block = DeviceDeviceDefinitionClosure1x1
            ),

            //The vendor's product description.
            SnmpColumnMetricDefinition(
                type = "product_description",
                label = "Product Description",
                block = DeviceDeviceDefinitionClosure1x2
            ),

            //The vendor's product version.
            SnmpColumnMetricDefinition(
                type = "product_version",
                label = "Product Version"
            ) {
                // Takes its value from the product_version column of the Dell product
                // identification tree, the only tree bound for this metric.
                withTreeColumn(dellProductIdentification, "product_version")

                withDescription("The version of the product.")

                // Marked as a property, like contact and location; among the inline blocks only
                // system_object_id and system_name are marked as keys.
                asProperty()

                // DETAILS is shared by every inline block here except cpu_utilization, which goes
                // under CPU.
                withCategory(ExUnoCategory.DETAILS)
            },

            //The vendor's authoritative identification of the network management subsystem contained in the entity.
            SnmpColumnMetricDefinition(
                type = "system_object_id",
                label = "System Object ID"
            ) {
                // Reads from the standard MIB-2 system group, which is not tied to any one vendor,
                // unlike the Dell and Cisco trees used elsewhere in this method.
                withTreeColumn(snmpMib2System, "system_object_id")

                withDescription("The vendor's authoritative identification of the network management subsystem contained in the entity. This value is allocated within the SMI enterprises subtree (1.3.6.1.4.1) and provides an easy and unambiguous means for determining 'what kind of box' is being managed. For example, if vendor 'Flintstones, Inc.' was assigned the subtree 1.3.6.1.4.1.424242, it could assign the identifier 1.3.6.1.4.1.424242.1.1 to its 'Fred Router'.")

                // One of the two key fields among the inline blocks; the other is system_name.
                asKey()

                withCategory(ExUnoCategory.DETAILS)
            },

            //The time since the network management porition of the system was last re-initialized
            SnmpColumnMetricDefinition(
                type = "system_up_time",
                label = "System Uptime"
            ) {
                // Uses the same MIB-2 system tree as the other system_* metrics; only the column
                // key changes between them.
                withTreeColumn(snmpMib2System, "system_up_time")

                withDescription("The time since the network management porition of the system was last re-initialized.")

                asInteger()

                // The unit tag applies to the integer value type set just above; no conversion is
                // done in this block.
                withUnits(ExUnoUnit.MILLISECONDS)

                withCategory(ExUnoCategory.DETAILS)
            },

            //The textual identification of the contact person for this managed node, together with information
            //on how to contact this person
            SnmpColumnMetricDefinition(
                type = "system_contact",
                label = "System Contact"
            ) {
                withTreeColumn(snmpMib2System, "system_contact")

                withDescription("The textual identification of the contact person for this managed node, together with information on how to contact this person. If no contact information is known, the value is the zero-length string.")

                asProperty()

                withCategory(ExUnoCategory.DETAILS)
            },

            //An administratively-assigned name for this managed node. By convention, this is the node's fully-qualified
             //domain name.
            SnmpColumnMetricDefinition(
                type = "system_name",
                label = "System Name"
            ) {
                // Reads the system_name column of the MIB-2 system group.
                withTreeColumn(snmpMib2System, "system_name")

                withDescription("An administratively-assigned name for this managed node. By convention, this is the node's fully-qualified domain name. If the name is unknown, the value is the zero-length string.")

                // Marked as a key alongside system_object_id, not as a property like the contact
                // and location metrics.
                asKey()

                withCategory(ExUnoCategory.DETAILS)
            },

            //The physical location of this node (e.g., 'telephone closet, 3rd floor').
            SnmpColumnMetricDefinition(
                type = "system_location",
                label = "System Location"
            ) {
                withTreeColumn(snmpMib2System, "system_location")

                withDescription("The physical location of this node (e.g., 'telephone closet, 3rd floor'). If the location is unknown, the value is the zero-length string.")

                asProperty()

                withCategory(ExUnoCategory.DETAILS)
            },

            //The percent CPU utilization of the device.
            SnmpColumnMetricDefinition(
                type = "cpu_utilization",
                label = "CPU Utilization"
            ) {
                // Binds two sources to one metric, the Cisco system-info group and the Dell agent
                // switch CPU process tree, each under the column name cpu_utilization. How the two
                // readings are chosen or combined is up to the metric definition, not this block.
                withTreeColumn(ciscoSysInfoGroup, "cpu_utilization")
                withTreeColumn(dellAgentSwitchCpuProcess, "cpu_utilization")

                withDescription("The average utilization of CPU on the active supervisor.")

                // Typed as a float, so fractional percentages are kept. The KPI flag that follows
                // is set on no other inline block in this method.
                asFloat()

                asKpi()

                withUnits(ExUnoUnit.PERCENT)

                // CPU is the only category here other than DETAILS among the inline blocks.
                withCategory(ExUnoCategory.CPU)
            },

            //The memory utilization.
            SnmpColumnMetricDefinition(
                type = "memory_utilization",
                label = "Memory Utilization",
                block = DeviceDeviceDefinitionClosure1x10
            ),

            //The amount of memory free on the device.
            SnmpColumnMetricDefinition(
                type = "memory_free",
                label = "Memory Free",
                block = DeviceDeviceDefinitionClosure1x11
            ),

            //The total amount of memory available on the device.
            SnmpColumnMetricDefinition(
                type = "total_memory_available",
                label = "Total Memory Available",
                block = DeviceDeviceDefinitionClosure1x12
            ),

            SnmpColumnMetricDefinition(
                type = "global_status",
                label = "Global Status",
                block = DeviceDeviceDefinitionClosure1x13
            )
        )

        // Adds the second batch, made of metrics derived from child resources rather than read
        // from a single SNMP column. The count-by-class entries cover fans, power supplies,
        // modules and sensors without any vendor filter. aggregateCountByState and
        // aggregatePercentageByState return arrays, which the spread operator flattens into this
        // vararg. Vendor sets differ by class: fans use Dell and Cisco, sensors use Cisco and
        // Radlan, and power supplies use Dell alone. Modules use Cisco alone and get a count with
        // no percentage. Serial number aggregates over the entity child type, while interface
        // count and CDP addresses aggregate over interface.
        resource.withMetricDefinitions(
            //The connected IP addresses.
            CONNECTED_IP_ADDRESSES_DEFINITION,

            //The IP address for a device.
            IP_ADDRESS_DEFINITION,

            // The number of fans on a system.
            aggregateCountByClass(EntityResourceClass.FAN, CUSTOM_CATEGORY_FAN),

            // The number of  power supplies on the system..
            aggregateCountByClass(EntityResourceClass.POWER_SUPPLY, CUSTOM_CATEGORY_POWER_SUPPLY),

            // The number of modules connected to the system.
            aggregateCountByClass(EntityResourceClass.MODULE, CUSTOM_CATEGORY_MODULE),

            // The number of sensors for the system.
            aggregateCountByClass(EntityResourceClass.SENSOR, CUSTOM_CATEGORY_SENSOR),

            * aggregateCountByState(EntityResourceClass.FAN, CUSTOM_CATEGORY_FAN, setOf(
                DELL_MIB_VENDOR,
                CISCO_MIB_VENDOR
            )),

            *aggregatePercentageByState(EntityResourceClass.FAN, CUSTOM_CATEGORY_FAN, setOf(
                DELL_MIB_VENDOR,
                CISCO_MIB_VENDOR
            )),

            * aggregateCountByState(EntityResourceClass.SENSOR, CUSTOM_CATEGORY_SENSOR, setOf(
                CISCO_MIB_VENDOR,
                RADLAN_VENDOR
            )),

            *aggregatePercentageByState(EntityResourceClass.SENSOR, CUSTOM_CATEGORY_SENSOR, setOf(
                CISCO_MIB_VENDOR,
                RADLAN_VENDOR
            )),

            *aggregateCountByState(EntityResourceClass.POWER_SUPPLY, CUSTOM_CATEGORY_POWER_SUPPLY, setOf(
                DELL_MIB_VENDOR
            )),

            *aggregatePercentageByState(EntityResourceClass.POWER_SUPPLY, CUSTOM_CATEGORY_POWER_SUPPLY, setOf(
                DELL_MIB_VENDOR
            )),

            *aggregateCountByState(EntityResourceClass.MODULE, CUSTOM_CATEGORY_MODULE, setOf(
                CISCO_MIB_VENDOR
            )),

            //The serial number for the system.
            AggregateMetricDefinition("serial_number", "Serial Number", "entity",
                DeviceDeviceDefinitionClosure1x14),

            //The total number of interfaces on a device.
            AggregateMetricDefinition(
                type = "total_interface_count",
                typeLabel = "Total Interface Count",
                childResourceType = "interface",
                block = DeviceDeviceDefinitionClosure1x15
            ),
            //The attached CDP IP addresses of the device.
            AggregateMetricDefinition(
                type = "attached_cdp_ip_addresses",
                typeLabel = "Attached CDP IP Addresses",
                childResourceType = "interface",
                block = DeviceDeviceDefinitionClosure1x16
            )
        )
    }
}
