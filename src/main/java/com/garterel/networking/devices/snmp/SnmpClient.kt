package com.garterel.networking.devices.snmp

import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.org.snmp4j.Target

fun getTreeLoggingName(target: Target, treeDefinition: TreeDefinition) =
    "${target.address}: Get Table - ${treeDefinition.type}"
