/*
 * Defines the resource named "hsrp_group_member", whose settings are applied by the closure object
 * passed as block.
 */
package com.garterel.networking.devices.definition.resource

val hsrpGroupMemberDefinition = SnmpResourceDefinition(
    "hsrp_group_member",
    "HSRP Group Member",
    emptyList(),
    block = HSRPGroupMemberHsrpGroupMemberDefinitionClosure
)
