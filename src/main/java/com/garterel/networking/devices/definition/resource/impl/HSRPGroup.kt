/*
 * Declares how an HSRP group resource is built from HSRP group member resources. Members are
 * grouped by their group number metric, and five member metrics are carried over onto the group.
 * Each TransferredMetricDefinition takes the group metric key, a label, the member metric key to
 * read from, and a block that configures the resulting metric. Every one of the five reuses the
 * member's key unchanged as the group's key.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.networking.devices.HSRP_GROUP_MEMBER_METRIC_ACTIVE_ROUTER
import com.garterel.networking.devices.HSRP_GROUP_MEMBER_METRIC_GROUP_ADDRESS
import com.garterel.networking.devices.HSRP_GROUP_MEMBER_METRIC_GROUP_MAC_ADDRESS
import com.garterel.networking.devices.HSRP_GROUP_MEMBER_METRIC_GROUP_NUMBER
import com.garterel.networking.devices.HSRP_GROUP_MEMBER_METRIC_STANDBY_ROUTER
import com.garterel.networking.devices.HSRP_GROUP_MEMBER_TYPE
import com.garterel.networking.devices.HSRP_GROUP_TYPE
import com.garterel.networking.devices.definition.resource.TransferResourceDefinition
import com.garterel.networking.devices.definition.resource.TransferredMetricDefinition

/**
 * An HSRP group, made from the HSRP group members that share its group number.
 */
val hsrpGroupDefinition = TransferResourceDefinition(
    HSRP_GROUP_TYPE,
    "HSRP Group",
    HSRP_GROUP_MEMBER_TYPE,
    HSRP_GROUP_MEMBER_METRIC_GROUP_NUMBER,
    listOf(
        TransferredMetricDefinition(HSRP_GROUP_MEMBER_METRIC_GROUP_NUMBER, "Group Number", HSRP_GROUP_MEMBER_METRIC_GROUP_NUMBER) {
            // Group number and group address are the only two metrics here marked as keys. The
            // other three are properties.
            asKey()
            withDescription("The HSRP group number.")
            withCategory(ExUnoCategory.DETAILS)
        },
        TransferredMetricDefinition(HSRP_GROUP_MEMBER_METRIC_GROUP_ADDRESS, "Group Address", HSRP_GROUP_MEMBER_METRIC_GROUP_ADDRESS) {
            asKey()
            withDescription("The virtual IP address of the group.")
            withCategory(ExUnoCategory.NETWORK)
        },
        TransferredMetricDefinition(HSRP_GROUP_MEMBER_METRIC_ACTIVE_ROUTER, "Active Router", HSRP_GROUP_MEMBER_METRIC_ACTIVE_ROUTER) {
            // The active router is a property and not a key, in the details category.
            asProperty()
            withDescription("IP Address of the currently active router for this group.")
            withCategory(ExUnoCategory.DETAILS)
        },
        TransferredMetricDefinition(HSRP_GROUP_MEMBER_METRIC_STANDBY_ROUTER, "Standby Router", HSRP_GROUP_MEMBER_METRIC_STANDBY_ROUTER) {
            // The standby router mirrors the active router: it is a property in the details
            // category.
            asProperty()
            withDescription("IP Address of the current standby router for this group.")
            withCategory(ExUnoCategory.DETAILS)
        },
        TransferredMetricDefinition(HSRP_GROUP_MEMBER_METRIC_GROUP_MAC_ADDRESS, "Group MAC Address", HSRP_GROUP_MEMBER_METRIC_GROUP_MAC_ADDRESS) {
            // The MAC address shares the network category with the group address. Group number and
            // both router addresses are in details.
            asProperty()
            withDescription("The virtual MAC address of the group.")
            withCategory(ExUnoCategory.NETWORK)
        }
    )
)
