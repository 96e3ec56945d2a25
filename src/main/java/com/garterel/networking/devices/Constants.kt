/*
 * Gathers shared string keys for resource types and metrics, vendor and MIB descriptors,
 * device-level metric definitions, and a helper that turns an enum into a lookup map. The vendor
 * descriptors are built first so the vendor-specific MIBs below can reference them. The key metric
 * array and the vendor property are built once, when the file's values are first initialised.
 */
package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.networking.devices.definition.tree.MiB
import com.garterel.networking.devices.definition.tree.MibVendor

/**
 * These resource type keys are plain strings, so a typo in any string compared against them would
 * not match.
 */
const val DEVICE_RESOURCE_TYPE = "network_device"
const val HSRP_GROUP_MEMBER_TYPE = "hsrp_group_member"
const val HSRP_GROUP_TYPE = "hsrp_group"
const val ENTITY_RESOURCE_TYPE = "entity"
const val CHASSIS_RESOURCE_TYPE = "chassis"
const val INTERFACE_RESOURCE_TYPE = "interface"
const val L3_INTERFACE_RESOURCE_TYPE = "l3_interface"
const val VSAN_RESOURCE_TYPE = "vsan"

const val METRIC_NAME_SYS_OBJECT_ID = "system_object_id"

const val METRIC_NAME_SYS_NAME = "system_name"

/** The key used by the collector as the snmp index value. */
const val METRIC_NAME_INDEX = "index"

const val ENTITY_METRIC_CLASS = "class"

/** The key used to indicate in what VSANs the NE interface is part of. */
const val INTERFACE_METRIC_VSAN = "vsan"

/** Hot Standby Router Protocol (HSRP) group number. */
const val HSRP_GROUP_MEMBER_METRIC_GROUP_NUMBER = "group_number"

/** The key used to indicate the resource title projected as the active hsrp router in this group. **/
const val HSRP_GROUP_MEMBER_METRIC_ACTIVE_ROUTER = "active_router"

/** The key used to indicate the resource title projected as the standby hsrp router in this group. **/
const val HSRP_GROUP_MEMBER_METRIC_STANDBY_ROUTER = "standby_router"

const val HSRP_GROUP_MEMBER_METRIC_GROUP_MAC_ADDRESS = "group_mac_address"
const val HSRP_GROUP_MEMBER_METRIC_GROUP_ADDRESS = "group_address"
const val ENTITY_METRIC_STATE = "state"
const val ENTITY_METRIC_DESCRIPTION = "description"
const val ENTITY_METRIC_SERIAL_NUMBER = "serial_number"
const val INTERFACE_METRIC_ATTACHED_CDP_ADDRESSES = "attached_cdp_ip_addresses"
const val ADDRESS_0_0_0_0 = "0.0.0.0"
const val INDEX_DESCRIPTION = "The index of the resource which uniquely identifies it on the SNMP tree."

/**
 * Each vendor descriptor pairs a display name with a number, and the vendor-specific MIBs below
 * are built from these objects.
 */
val CISCO_MIB_VENDOR = MibVendor("Cisco", 9)
val DELL_MIB_VENDOR = MibVendor("Dell", 674)
val RADLAN_VENDOR = MibVendor("Radlan", 89)

val CISCO_FRU_CONTROL_MIB = MiB("CISCO-ENT-FRU-CONTROL-MIB", CISCO_MIB_VENDOR)

/**
 * IF_MIB and SNMP_MIB_2 are created with only a name. The other MIBs also carry their vendor
 * descriptor.
 */
val IF_MIB = MiB("IF-MIB")
val CISCO_VSAN_MIB = MiB("CISCO-VSAN-MIB", CISCO_MIB_VENDOR)
val CISCO_CDP_MIB = MiB("CISCO-CDP-MIB", CISCO_MIB_VENDOR)
val SNMP_MIB_2 = MiB("SNMP-MIB-2")

val CISCO_ENVMON_MIB = MiB("CISCO-ENVMON-MIB", CISCO_MIB_VENDOR)


val DELL_VENDOR_MIB = MiB("DELL-VENDOR-MIB", DELL_MIB_VENDOR)

const val UNKNOWN_VENDOR_ENUM_VALUE = "Unknown"

/**
 * Holds the two key metrics, system name and system object ID. Both are unitless strings in the
 * DETAILS category with an empty tag set.
 */
val DEVICE_KEY_METRICS = arrayOf(
        MetricDefinition(METRIC_NAME_SYS_NAME, "System Name").apply {
            withDescription("An administratively-assigned name for this managed node. By convention, this is the node's fully-qualified domain name. If the name is unknown, the value is the zero-length string.")
            asKey()
            asString()
            withUnits(ExUnoUnit.UNITLESS)
            withTags(setOf())
            withCategory(ExUnoCategory.DETAILS)
        },
        MetricDefinition(METRIC_NAME_SYS_OBJECT_ID, "System Object ID").apply {
            withDescription("The vendor's authoritative identification of the network management subsystem contained in the entity. This value is allocated within the SMI enterprises subtree (1.3.6.1.4.1) and provides an easy and unambiguous means for determining 'what kind of box' is being managed. For example, if vendor 'Flintstones, Inc.' was assigned the subtree 1.3.6.1.4.1.424242, it could assign the identifier 1.3.6.1.4.1.424242.1.1 to its 'Fred Router'.")
            asKey()
            asString()
            withUnits(ExUnoUnit.UNITLESS)
            withTags(setOf())
            withCategory(ExUnoCategory.DETAILS)
        }
)

/**
 * This hidden property is stored as a comma-delimited string, so a single value can hold several
 * vendors.
 */
val VENDOR_METRIC_DEFINITION = MetricDefinition("internal_vendor", "Internal Vendor").apply {
    asDelimitedString(",")
    asProperty()
    withCategory(ExUnoCategory.DETAILS)
    asHidden()
    withDescription("The vendor(s) that our product is assigned based on the MiBs it can collect.")
}

/**
 * Maps each constant's rawValue, as a string, to its metricReturnValue, keeping declaration order.
 * The function is inline and T is reified so enumValues can list the constants at the call site.
 * If two constants share a rawValue string, toMap keeps the later pair. For example, constants
 * with rawValue 1→"up", 2→"down" and 1→"on" give {"1"="on", "2"="down"}.
 */
inline fun <reified T> mapFromEnum(): Map<String, String> where T : Enum<T>, T : EnumTransformation {
    return enumValues<T>().map { it.rawValue.toString() to it.metricReturnValue }.toMap()
}
