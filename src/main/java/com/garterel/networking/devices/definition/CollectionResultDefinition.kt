/*
 * Assembles the collector's definition set from resource, relationship and error definitions.
 * Resource definitions come in two groups: ones collected over SNMP and one transfer-only group
 * definition. The SNMP group's trees and their MIB vendors are derived from it, and both groups
 * feed the final CollectionResultDefinition together with the relationships and the networking
 * error catalogue. Top-level values here are built in declaration order, so each derived set must
 * stay below the set it reads.
 */
package com.garterel.networking.devices.definition

import com.garterel.exuno.definition.CollectionResultDefinition
import com.garterel.exuno.definition.RelationshipDefinition
import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition
import com.garterel.networking.devices.definition.resource.TransferResourceDefinition
import com.garterel.networking.devices.definition.resource.hsrpGroupMemberDefinition
import com.garterel.networking.devices.definition.resource.interfaceDefinition
import com.garterel.networking.devices.definition.resource.impl.chassisDefinition
import com.garterel.networking.devices.definition.resource.impl.deviceDefinition
import com.garterel.networking.devices.definition.resource.impl.entityDefinition
import com.garterel.networking.devices.definition.resource.impl.hsrpGroupDefinition
import com.garterel.networking.devices.definition.resource.impl.l3InterfaceDefinition
import com.garterel.networking.devices.definition.resource.impl.vsanDefinition
import com.garterel.networking.devices.definition.tree.MibVendor
import com.garterel.networking.devices.definition.tree.TreeDefinition

/**
 * Each pair links two resource types named by the definitions below. Only the device-to-device
 * pair is turned into a companionship. HSRP groups appear here even though they are not in the
 * SNMP set.
 */
val relationshipDefinitions: Set<RelationshipDefinition> = setOf(
        RelationshipDefinition(deviceDefinition.type, deviceDefinition.type).asCompanionship(),
        RelationshipDefinition(deviceDefinition.type, entityDefinition.type),
        RelationshipDefinition(deviceDefinition.type, interfaceDefinition.type),
        RelationshipDefinition(deviceDefinition.type, l3InterfaceDefinition.type),
        RelationshipDefinition(deviceDefinition.type, vsanDefinition.type),
        RelationshipDefinition(deviceDefinition.type, chassisDefinition.type),
        RelationshipDefinition(vsanDefinition.type, interfaceDefinition.type),
        RelationshipDefinition(deviceDefinition.type, hsrpGroupDefinition.type),
        RelationshipDefinition(hsrpGroupDefinition.type, hsrpGroupMemberDefinition.type),
        RelationshipDefinition(interfaceDefinition.type, l3InterfaceDefinition.type),
        RelationshipDefinition(l3InterfaceDefinition.type, hsrpGroupMemberDefinition.type)
)

/**
 * Only these resources contribute collection trees. The HSRP group definition is absent because it
 * is registered separately as a transfer resource.
 */
val snmpResourceDefinitions: Set<SnmpResourceDefinition> = setOf(
        deviceDefinition,
        interfaceDefinition,
        entityDefinition,
        l3InterfaceDefinition,
        vsanDefinition,
        hsrpGroupMemberDefinition,
        chassisDefinition
)

/**
 * Flattening and then converting to a set drops trees shared by several resources, so each tree is
 * kept once. For example, two resources listing the same tree give one entry.
 */
val collectionTreeDefinitions: Set<TreeDefinition> = snmpResourceDefinitions.flatMap { it.trees }.toSet()
/**
 * Trees whose MIB has no vendor are skipped by mapNotNull, and repeated vendors collapse into one
 * entry.
 */
val mibVendors: Set<MibVendor> = collectionTreeDefinitions.mapNotNull { it.mib.vendor }.toSet()

/**
 * Transfer resources are registered with the others but yield no trees or vendors.
 */
val transferResourceDefinitions: Set<TransferResourceDefinition> = setOf(hsrpGroupDefinition)

/**
 * The plus merges both resource groups into one set. Reading allErrorDefinitions here initialises
 * NetworkingErrorDefinitions, so every fatal and list error is registered with this definition.
 */
val collectionResultDefinition: CollectionResultDefinition = CollectionResultDefinition()
        .withResourceDefinitions(snmpResourceDefinitions + transferResourceDefinitions)
        .withRelationshipDefinitions(relationshipDefinitions)
        .withErrorDefinitions(NetworkingErrorDefinitions.allErrorDefinitions)
