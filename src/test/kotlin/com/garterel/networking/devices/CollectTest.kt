/*
 * Runs full collections through Devices.collect with key-value settings and checks what they
 * produce: device metrics, child resources, relations, discovery reach, vendor caching and the
 * failure path. Expected values are fixed strings. Several checks pair metric names with expected
 * values and pass the metric name as the assertion message, so a failing entry names itself.
 * Before checking, resources are picked by type and system name or keyed by their index metric.
 */
package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.networking.devices.Devices.CISCO
import com.garterel.networking.devices.Devices.DELL
import com.garterel.networking.devices.Devices.PLAIN
import com.garterel.networking.devices.Devices.collect
import com.garterel.networking.devices.Devices.errorTypes
import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** Jobs 6 to 9: collection in each mode, with cached vendors; values as the data files of stubs/devices give them. */
class CollectTest {
    /**
     * The lazy delegate runs the collection on first access. If the initializer throws, the next
     * access runs it again, so one broken collection fails every test that reads collected.
     */
    companion object {
        /** collection_mode=collect of the Cisco and the Dell switch, shared by the tests that read it. */
        private val collected by lazy { collect(COLLECTION_MODE to "collect", MANAGEMENT_IP to CISCO, DISCOVERED_IPS to "$CISCO,$DELL") }
    }

    @Test
    fun `collect mode makes the Cisco switch a device with its system metrics and aggregates`() {
        // Devices are compared as a set of system names, so the order of the resources does not
        // matter.
        assertEquals(setOf("cisco-sw1", "dell-sw1"), collected.getResourcesOfType(DEVICE_RESOURCE_TYPE).map { it.value("system_name") }.toSet())
        val cisco = collected.device("cisco-sw1")
        // The ratios follow from the counts: one fan up out of two gives 50.0. One sensor ok and
        // one nonoperational also gives 50.0.
        mapOf("system_object_id" to "1.3.6.1.4.1.9.1.1745", "system_location" to "Lab rack A1", "system_up_time" to "1234567890",
                "cpu_utilization" to "23", "ip_address" to CISCO, "connected_ip_addresses" to DELL, "internal_vendor" to "Cisco",
                "total_fan_count" to "2", "fan_up" to "1", "fan_warning" to "1", "fan_up_ratio" to "50.0", "total_power_supply_count" to "2",
                "sensor_ok" to "1", "sensor_nonoperational" to "1", "sensor_ok_ratio" to "50.0", "module_up" to "1", "module_down" to "1",
                "serial_number" to "FOC2101MOD1", "total_interface_count" to "3", "attached_cdp_ip_addresses" to DELL)
                .forEach { (metric, value) -> assertEquals(value, cisco.value(metric), metric) }
        // Power supply states are aggregated for Dell only
        assertNull(cisco.value("power_supply_normal"))
    }

    @Test
    fun `collect mode makes the Cisco switch's entities, interfaces, L3 interfaces, VSAN and HSRP resources`() {
        // Keying entities by their index metric lets each check pick one entity; nine indexes are
        // expected.
        val entities = collected.of(ENTITY_RESOURCE_TYPE, "cisco-sw1").associateBy { it.value("index") }
        assertEquals(setOf("1", "10", "11", "20", "21", "30", "31", "40", "41"), entities.keys)
        // Pairing class with state checks both values of one entity in a single assertion.
        assertEquals("fan" to "warning", entities.getValue("11").let { it.value("class") to it.value("state") })
        assertEquals("powerSupply" to "critical", entities.getValue("21").let { it.value("class") to it.value("state") })
        assertEquals("ok", entities.getValue("40").value("state"))

        // in_throughput 5000006001 is above the 32-bit counter maximum of 4294967295, so this
        // value cannot come from a 32-bit counter alone.
        val interfaces = collected.of(INTERFACE_RESOURCE_TYPE, "cisco-sw1").associateBy { it.value("index") }
        val eth1 = interfaces.getValue("1")
        mapOf("name" to "Eth1/1", "type" to "ethernetCsmacd", "admin_status" to "up", "operational_status_value" to "1",
                "in_throughput" to "5000006001", "in_non_unicast" to "12001", "last_change" to "11000", "speed" to "1000000000",
                "connector_present" to "true", "alias" to "uplink to dell-sw1", "attached_cdp_ip_addresses" to DELL)
                .forEach { (metric, value) -> assertEquals(value, eth1.value(metric), metric) }
        // Interface 2 is checked through operational_status, the name form, while interface 1 uses
        // the numeric operational_status_value.
        assertEquals("down", interfaces.getValue("2").value("operational_status"))
        // Interface 3 is the fibre channel port, so it alone carries the VSAN, connected WWNN and
        // buffer-credit metrics.
        val fc = interfaces.getValue("3")
        assertEquals(listOf("fibreChannel", "10", "20:00:00:10:9b:8c:4d:5e", "32", "1515"),
                listOf("type", "vsan", "connected_wwnn", "rx_fc_bbcredit", "fc_tx_wait_count").map { fc.value(it) })
        // ifHighSpeed is in Mbps and, unlike ifSpeed, does not saturate; buffer-to-buffer credits are a level, not a counter
        assertEquals("8000000000", fc.value("speed"))
        // The cast to ExUnoMetric reads the metric's dataType; the cast throws ClassCastException
        // if getMetric returns another kind.
        assertEquals(ExUnoDataType.INTEGER, (fc.getMetric("rx_fc_bbcredit") as ExUnoMetric).dataType)

        val l3 = collected.of(L3_INTERFACE_RESOURCE_TYPE, "cisco-sw1").associateBy { it.value("index") }
        // L3 interface 1 carries both IPv4 and IPv6 counters.
        assertEquals(listOf("100501", "200501", "103201"), listOf("ipv4_received_data", "ipv6_received_data", "ipv4_sent_data").map { l3.getValue("1").value(it) })
        // L3 interface 2 has IPv4 data only, so its IPv6 metric is expected to be absent.
        assertEquals("100502" to null, l3.getValue("2").let { it.value("ipv4_received_data") to it.value("ipv6_received_data") })

        // single() throws unless exactly one VSAN belongs to the Cisco switch, so it also checks
        // the count.
        val vsan = collected.of(VSAN_RESOURCE_TYPE, "cisco-sw1").single()
        assertEquals(listOf("VSAN0010", "2112", "All FC Devices"), listOf("name", "mtu", "interoperability_value").map { vsan.value(it) })

        // Members are keyed by index; index 1 is expected active and index 2 standby.
        val members = collected.of(HSRP_GROUP_MEMBER_TYPE, "cisco-sw1").associateBy { it.value("index") }
        assertEquals(listOf("5", "110", "10.1.1.254", "active"), listOf("group_number", "priority", "group_address", "state").map { members.getValue("1").value(it) })
        assertEquals("standby", members.getValue("2").value("state"))
        // The group is looked up over the whole result, so exactly one HSRP group must exist in
        // it. Its number 5 matches the member's group_number, and the virtual MAC ends in 05, the
        // group number in hex as the HSRP scheme sets it.
        val group = collected.getResourcesOfType(HSRP_GROUP_TYPE).single()
        assertEquals(listOf("5", "10.1.1.254", "10.1.1.2", "10.1.1.3", "00:00:0c:07:ac:05", "Cisco"),
                listOf("group_number", "group_address", "active_router", "standby_router", "group_mac_address", "internal_vendor").map { group.value(it) })
    }

    @Test
    fun `collect mode relates the device to its children and the children to each other`() {
        val cisco = collected.device("cisco-sw1")
        // Children are counted by type. HSRP members are absent from the expected map because they
        // hang off the L3 interfaces and the group, not the device.
        val children = collected.getChildrenOf(cisco.uniqueId).map { it.type }.groupingBy { it }.eachCount()
        assertEquals(mapOf(ENTITY_RESOURCE_TYPE to 9, INTERFACE_RESOURCE_TYPE to 3, L3_INTERFACE_RESOURCE_TYPE to 2, VSAN_RESOURCE_TYPE to 1, HSRP_GROUP_TYPE to 1), children)
        val interfaces = collected.of(INTERFACE_RESOURCE_TYPE, "cisco-sw1").associateBy { it.value("index") }
        val l3 = collected.of(L3_INTERFACE_RESOURCE_TYPE, "cisco-sw1").associateBy { it.value("index") }
        val members = collected.of(HSRP_GROUP_MEMBER_TYPE, "cisco-sw1").associateBy { it.value("index") }
        // For indexes 1 and 2, the interface, L3 interface and HSRP member with the same index
        // form a chain, and the one group relates to both members.
        listOf("1", "2").forEach { index ->
            assertTrue(collected.related(interfaces.getValue(index), l3.getValue(index)))
            assertTrue(collected.related(l3.getValue(index), members.getValue(index)))
            assertTrue(collected.related(collected.getResourcesOfType(HSRP_GROUP_TYPE).single(), members.getValue(index)))
        }
        // The VSAN's only child is the fibre channel interface 3.
        assertEquals(listOf(interfaces.getValue("3")), collected.getChildrenOf(collected.of(VSAN_RESOURCE_TYPE, "cisco-sw1").single().uniqueId))
        // Relations follow matching indexes: interface 1 must not have L3 interface 2 among its
        // children.
        assertTrue(collected.getChildrenOf(interfaces.getValue("1").uniqueId).none { it == l3.getValue("2") })
    }

    @Test
    fun `collect mode makes the Dell switch's chassis, vendor metrics and power supply aggregates`() {
        val dell = collected.device("dell-sw1")
        // Two vendor labels are joined with a comma. Dell's neighbours are the Cisco switch and
        // the plain host.
        mapOf("internal_vendor" to "Dell,Radlan", "product_description" to "Ethernet Router Switch", "global_status" to "ok",
                "cpu_utilization" to "12.5", "memory_free" to "123456", "power_supply_normal" to "1", "power_supply_not_present" to "1",
                "fan_normal" to "1", "sensor_ok_ratio" to "100.0", "connected_ip_addresses" to "$CISCO,$PLAIN")
                .forEach { (metric, value) -> assertEquals(value, dell.value(metric), metric) }
        // The Dell chassis is a separate child resource holding the serial, asset and service
        // tags.
        val chassis = collected.of(CHASSIS_RESOURCE_TYPE, "dell-sw1").single()
        assertEquals(listOf("CN0DELLSN001", "ASSET-0042", "7XK9Q42"), listOf("serial_number", "asset_tag", "service_tag").map { chassis.value(it) })
        val ports = collected.of(INTERFACE_RESOURCE_TYPE, "dell-sw1").associateBy { it.value("index") }
        assertEquals(listOf("full", "full", "20"), listOf("admin_duplex_mode", "duplex_mode", "default_vlan_tag").map { ports.getValue("2").value(it) })
        // No VSAN is expected for the Dell switch.
        assertTrue(collected.of(VSAN_RESOURCE_TYPE, "dell-sw1").isEmpty())
    }

    @Test
    fun `discovery mode returns a device per device reached within the distance, skipping the denylist`() {
        // The local helper fixes discovery mode and the Cisco management IP, and reduces the
        // result to (type, system_name) pairs.
        fun discover(vararg values: Pair<String, String>) = collect(COLLECTION_MODE to "discovery", MANAGEMENT_IP to CISCO, *values)
                .resources.map { it.type to it.value("system_name") }.toSet()
        // No distance is given, and all three hosts are expected. In the collect-mode data,
        // plain-host is a neighbour of Dell only, so reaching it takes two hops from the Cisco
        // switch.
        val all = collect(COLLECTION_MODE to "discovery", MANAGEMENT_IP to CISCO)
        assertEquals(setOf("cisco-sw1" to "1.3.6.1.4.1.9.1.1745", "dell-sw1" to "1.3.6.1.4.1.674.10895.3042", "plain-host" to "1.3.6.1.4.1.8072.3.2.10"),
                all.resources.map { it.value("system_name") to it.value("system_object_id") }.toSet())
        // Discovery gives only device resources, each with exactly two metrics.
        assertTrue(all.resources.all { it.type == DEVICE_RESOURCE_TYPE && it.metrics.size == 2 })
        // Distance 1 stops at the Cisco switch's direct neighbour, the Dell switch.
        assertEquals(setOf(DEVICE_RESOURCE_TYPE to "cisco-sw1", DEVICE_RESOURCE_TYPE to "dell-sw1"), discover(DISCOVERY_DISTANCE to "1"))
        // Denylisting Dell also cuts off plain-host, which is reached only through Dell.
        assertEquals(setOf(DEVICE_RESOURCE_TYPE to "cisco-sw1"), discover(IP_DENYLIST to DELL))
    }

    @Test
    fun `both mode collects what discovery finds and the discovered IPs it does not reach`() {
        // The mode setting is left out, and the test expects both-mode behaviour. Distance 1
        // reaches Cisco and Dell, so plain-host can only come from DISCOVERED_IPS.
        val result = collect(MANAGEMENT_IP to CISCO, DISCOVERY_DISTANCE to "1", DISCOVERED_IPS to PLAIN)
        assertEquals(setOf("cisco-sw1", "dell-sw1", "plain-host"), result.getResourcesOfType(DEVICE_RESOURCE_TYPE).map { it.value("system_name") }.toSet())
        assertEquals(1, result.of(CHASSIS_RESOURCE_TYPE, "dell-sw1").size)
        // plain-host's one interface is checked by description, and the next line expects Unknown
        // as its vendor.
        assertEquals("eth0", result.of(INTERFACE_RESOURCE_TYPE, "plain-host").single().value("description"))
        assertEquals("Unknown", result.device("plain-host").value("internal_vendor"))
    }

    @Test
    fun `cached vendors replace vendor discovery, join it on rediscovery, and an unreadable file falls back to it`(@TempDir dir: File) {
        // The file maps the Cisco address to the Dell label, which differs from the Cisco label
        // discovery finds, so each case shows which source was used.
        val file = File(dir, "vendors.properties").apply { writeText("$CISCO=Dell\n") }
        fun cisco(vararg values: Pair<String, String>) = collect(COLLECTION_MODE to "collect", MANAGEMENT_IP to CISCO, DISCOVERED_IPS to CISCO, *values)
        val cached = cisco(VENDOR_PROPERTIES_PATH to file.path)
        assertEquals("Dell", cached.device("cisco-sw1").value("internal_vendor"))
        // With only the cached Dell label, the VSAN and HSRP member resources that the Cisco
        // vendor gave in collect mode are absent.
        assertTrue(cached.getResourcesOfType(VSAN_RESOURCE_TYPE).isEmpty() && cached.getResourcesOfType(HSRP_GROUP_MEMBER_TYPE).isEmpty())
        val rediscovered = cisco(VENDOR_PROPERTIES_PATH to file.path, REDISCOVER_VENDORS to "true")
        // With rediscovery both labels are present in any order, and the VSAN comes back.
        assertEquals(setOf("Cisco", "Dell"), rediscovered.device("cisco-sw1").value("internal_vendor")!!.split(",").toSet())
        assertEquals(1, rediscovered.getResourcesOfType(VSAN_RESOURCE_TYPE).size)
        // A path to a file that does not exist counts as unreadable, and discovery gives Cisco
        // again.
        val unreadable = cisco(VENDOR_PROPERTIES_PATH to File(dir, "missing.properties").path)
        assertEquals("Cisco", unreadable.device("cisco-sw1").value("internal_vendor"))
    }

    @Test
    fun `a collection without resources fails with RESOURCE_COLLECTION`() {
        // A wrong community string with distance 0 is expected to give no resources, so collect
        // throws. errorTypes() is then checked for resource_collection.
        assertThrows(ExUnoException::class.java) { collect(MANAGEMENT_IP to CISCO, COMMUNITY_STRING to "wrong", DISCOVERY_DISTANCE to "0") }
        assertTrue("resource_collection" in errorTypes())
    }
}
