/*
 * Defines the SNMP resource for layer-3 interfaces, whose instances are keyed by the interface
 * index of the ipIfStats table. Each statistic is described once and passed through
 * createVersionMetricsForIpStats. That helper fans it out into one metric per IpVersion value,
 * each pinned to that version's rows by a required index value. The resulting arrays are spread
 * into a single withSnmpMetricDefinitions call beside one index metric. Keys, labels and
 * descriptions are built from per-version prefixes, so adding an IpVersion value adds a metric for
 * every statistic.
 */
package com.garterel.networking.devices.definition.resource.impl

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpIndexMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition
import com.garterel.networking.devices.definition.tree.impl.ipIfStatsTable

val l3InterfaceDefinition = SnmpResourceDefinition("l3_interface", "L3 Interface", emptyList()) {
    // Only the interface index identifies an instance, and the IP version column is not part of
    // it. Versions of one interface are therefore not separate resources; each metric splits them
    // with its own required index value.
    withIdentifyingIndicies(ipIfStatsTable, "ipIfStatsIfIndex")
    // Every call below is spread with * because the helper returns an Array and this call takes
    // varargs. The type argument names the exposed metric, while treeMetric names the column read.
    // These differ for the four multicast statistics: for example, key suffix
    // multicast_received_packets reads column multicast_packets_received. Only received_data and
    // sent_data set kpi, and no call passes dataType, so every metric here takes the COUNTER
    // default.
    withSnmpMetricDefinitions(
        SnmpIndexMetricDefinition("index", "Index") {
            // Exposes, under key index, the same ipIfStatsIfIndex column used as the identifying
            // index at the top of this block.
            withTreeIndex(ipIfStatsTable, "ipIfStatsIfIndex")
        },
        *createVersionMetricsForIpStats(
            type = "broadcast_received_packets",
            label = "Broadcast Received Packets",
            treeMetric = "broadcast_received_packets",
            description = "The number of IP broadcast datagrams received.",
            units = ExUnoUnit.PACKETS
        ),
        *createVersionMetricsForIpStats(
            type = "broadcast_sent_packets",
            label = "Broadcast Sent Packets",
            treeMetric = "broadcast_sent_packets",
            description = "The number of IP broadcast datagrams sent.",
            units = ExUnoUnit.PACKETS
        ),
        *createVersionMetricsForIpStats(
            type = "forwards_received",
            label = "Forwards Received",
            treeMetric = "forwards_received",
            description = "The number of input datagrams for which this entity was not their final IP destination and for which this" +
                    " entity attempted to find a route to forward them to that final destination.",
            units = ExUnoUnit.PACKETS
        ),
        *createVersionMetricsForIpStats(
            type = "forwards_sent",
            label = "Forwards Sent",
            treeMetric = "forwards_sent",
            description = "The number of datagrams for which this entity was not their final IP destination and for which it was" +
                    " successful in finding a path to their final destination.",
            units = ExUnoUnit.PACKETS
        ),
        *createVersionMetricsForIpStats(
            type = "multicast_received_packets",
            label = "Multicast Received Packets",
            treeMetric = "multicast_packets_received",
            description = "The number of IP multicast datagrams received.",
            units = ExUnoUnit.PACKETS
        ),
        *createVersionMetricsForIpStats(
            type = "multicast_sent_packets",
            label = "Multicast Sent Packets",
            treeMetric = "multicast_packets_sent",
            description = "The number of IP multicast datagrams transmitted.",
            units = ExUnoUnit.PACKETS
        ),
        *createVersionMetricsForIpStats(
            type = "multicast_received_data",
            label = "Multicast Received Data",
            treeMetric = "multicast_data_received",
            description = "The total number of octets received in IP multicast datagram.",
            units = ExUnoUnit.BYTES
        ),
        *createVersionMetricsForIpStats(
            type = "multicast_sent_data",
            label = "Multicast Sent Data",
            treeMetric = "multicast_data_sent",
            description = "The total number of octets transmitted in IP multicast datagram.",
            units = ExUnoUnit.BYTES
        ),
        *createVersionMetricsForIpStats(
            type = "packets_reassembled_correctly",
            label = "Packets Reassembled Correctly",
            treeMetric = "packets_reassembled_correctly",
            description = "The number of IP datagrams successfully reassembled.",
            units = ExUnoUnit.PACKETS
        ),
        *createVersionMetricsForIpStats(
            type = "packets_reassembly_failed",
            label = "Packets Reassembly Failed",
            treeMetric = "packets_reassembly_failed",
            description = "The number of failures detected by the IP re-assembly algorithm (for whatever reason:timed out, errors, etc.).",
            units = ExUnoUnit.PACKETS
        ),
        *createVersionMetricsForIpStats(
            type = "packets_requested_for_reassembly",
            label = "Packets Requested for Reassembly",
            treeMetric = "packets_requested_for_reassembly",
            description = "The number of IP fragments received that needed to be reassembled at this interface.",
            units = ExUnoUnit.PACKETS
        ),
        *createVersionMetricsForIpStats(
            type = "received_packets",
            label = "Received Packets",
            treeMetric = "received_packets",
            description = "The total number of input IP datagrams received, including those received in error.",
            units = ExUnoUnit.PACKETS
        ),
        *createVersionMetricsForIpStats(
            type = "sent_packets",
            label = "Sent Packets",
            treeMetric = "sent_packets",
            description = "The total number of IP datagrams that this entity supplied to the lower layers for transmission.",
            units = ExUnoUnit.PACKETS
        ),
        *createVersionMetricsForIpStats(
            type = "received_data",
            label = "Received Data",
            treeMetric = "received_data",
            description = "The total number of octets received in input IP datagrams, including those received in error.",
            units = ExUnoUnit.BYTES,
            kpi = true
        ),
        *createVersionMetricsForIpStats(
            type = "sent_data",
            label = "Sent Data",
            treeMetric = "sent_data",
            description = "The total number of octets in IP datagrams delivered to the lower layers for transmission.",
            units = ExUnoUnit.BYTES,
            kpi = true
        )
    )
}

// Builds one column metric per IP version, each bound to that version's rows of the ipIfStats table.
private fun createVersionMetricsForIpStats(
    type: String,
    label: String,
    treeMetric: String,
    description: String,
    units: ExUnoUnit,
    kpi: Boolean = false,
    dataType: ExUnoDataType = ExUnoDataType.COUNTER
): Array<SnmpColumnMetricDefinition> {
    // The order of IpVersion.values() sets the order of the returned metrics. Keys join keyPrefix
    // and type with nothing between them, while labels join labelPrefix and label with a space.
    // toTypedArray produces the Array the callers spread.
    return IpVersion.values().map { ipVersion ->
        SnmpColumnMetricDefinition("${ipVersion.keyPrefix}$type", "${ipVersion.labelPrefix} $label") {
            withTreeColumn(ipIfStatsTable, treeMetric)
            // The version sentence follows a single space, so each description passed in must end
            // with its own full stop, as every caller's text does.
            withDescription("$description This metric applies to traffic over ${ipVersion.labelPrefix}.")
            withCategory(ExUnoCategory.NETWORK)
            withUnits(units)
            // The KPI flag is set only when kpi is true; otherwise the builder's default is left
            // unchanged.
            if (kpi) asKpi()

            // Restricts this metric to rows whose ipIfStatsIPVersion index equals ipVersion.index.
            // The metrics built from one call therefore read the same column but from disjoint
            // rows.
            withRequiredIndexValue(ipIfStatsTable, "ipIfStatsIPVersion", ipVersion.index)
            // Maps dataType to its builder call. Any other ExUnoDataType value throws
            // ExUnoException, naming the type, when this block runs.
            when (dataType) {
                ExUnoDataType.COUNTER -> asCounter()
                ExUnoDataType.INTEGER -> asInteger()
                ExUnoDataType.FLOAT -> asFloat()
                ExUnoDataType.BOOLEAN -> asBoolean()
                ExUnoDataType.STRING -> asString()
                else -> throw ExUnoException("Unsupported data type for version metric ${dataType.name}")
            }
        }
    }.toTypedArray()
}
