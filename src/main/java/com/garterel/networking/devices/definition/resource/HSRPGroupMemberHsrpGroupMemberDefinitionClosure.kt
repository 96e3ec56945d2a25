/*
 * Configures an SNMP resource definition for HSRP group members by binding it to
 * ciscoHsrpGroupTable keyed on ifIndex, then registering eleven metrics on it. Being a function
 * object of type (SnmpResourceDefinition) -> Unit, it can be passed wherever a configuring lambda
 * is expected, and it changes the definition it receives rather than building a new one.
 */
package com.garterel.networking.devices.definition.resource

import com.garterel.networking.devices.definition.tree.impl.ciscoHsrpGroupTable

// Sets up the HSRP group member resource from the Cisco HSRP group table.
object HSRPGroupMemberHsrpGroupMemberDefinitionClosure : (SnmpResourceDefinition) -> Unit {
    /**
     * Works only through side effects on tree: the identifying index is set first, then all
     * metrics are added in a single call.
     */
    override fun invoke(tree: SnmpResourceDefinition) {
        // The spread of a one-element array passes exactly one index name, ifIndex, through the
        // vararg parameter.
        tree.withIdentifyingIndicies(
            ciscoHsrpGroupTable,
            *arrayOf("ifIndex")
        )

        // Two metrics use SnmpIndexMetricDefinition and nine use SnmpColumnMetricDefinition; each
        // pairs a snake_case key with a title-case display label and a companion object.
        tree.withSnmpMetricDefinitions(
            SnmpIndexMetricDefinition("group_number", "Group Number", HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x1),
            SnmpIndexMetricDefinition("index", "Index", HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x2),
            SnmpColumnMetricDefinition(
                "hello_time",
                "Hello Time",
                HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x3
            ),
            SnmpColumnMetricDefinition(
                "hold_time",
                "Hold Time",
                HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x4
            ),
            SnmpColumnMetricDefinition(
                "preemption_delay",
                "Preemption Delay",
                HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x5
            ),
            SnmpColumnMetricDefinition(
                "priority",
                "Priority",
                HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x6
            ),
            SnmpColumnMetricDefinition(
                "state",
                "State",
                HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x7
            ),
            SnmpColumnMetricDefinition(
                "group_address",
                "Group Address",
                HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x8
            ),
            SnmpColumnMetricDefinition(
                "active_router",
                "Active Router",
                HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x9
            ),
            SnmpColumnMetricDefinition(
                "standby_router",
                "Standby Router",
                HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x10
            ),
            SnmpColumnMetricDefinition(
                "group_mac_address",
                "Group MAC Address",
                HSRPGroupMemberHsrpGroupMemberDefinitionClosure1x11
            )
        )
    }
}
