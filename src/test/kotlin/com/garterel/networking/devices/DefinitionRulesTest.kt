/*
 * Tests the definition layer without a device. Tree and resource definitions are built with
 * inconsistent configurations. Table rows are hand-built as TableEventResults and turned into
 * interface resources. Neighbour and node-info rows are fed to Node and NodeInfo parsing.
 * ExUnoErrorCollection is global state and is cleared before each test, so the final errors()
 * check sees only the error types that test recorded.
 */
package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoErrorCollection
import com.garterel.exuno.common.ExUnoException
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpIndexMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpResourceDefinition
import com.garterel.networking.devices.definition.resource.interfaceDefinition
import com.garterel.networking.devices.definition.tree.TreeColumn
import com.garterel.networking.devices.definition.tree.TreeDefinition
import com.garterel.networking.devices.definition.tree.TreeDefinitionConfigurationException
import com.garterel.networking.devices.definition.tree.TreeIndex
import com.garterel.networking.devices.definition.tree.impl.ciscoCdpCacheTable
import com.garterel.networking.devices.definition.tree.impl.ifTable
import com.garterel.networking.devices.snmp.Node
import com.garterel.networking.devices.snmp.NodeInfo
import com.garterel.networking.devices.snmp.SnmpClient
import java.net.InetAddress
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.TimeTicks
import org.snmp4j.smi.Variable
import org.snmp4j.smi.VariableBinding

/** The rules the jobs rest on: definition checks, turning table rows into resources, and reading neighbours. */
class DefinitionRulesTest {
    /**
     * Device key metrics for a parent named sw; interface resources need them, as the missing-key
     * test shows.
     */
    private val parentKeys = DEVICE_KEY_METRICS.map { it.toMetric("sw") }

    @BeforeEach
    fun emptyErrors() = ExUnoErrorCollection.clear()

    /**
     * Each column pair becomes a binding at parentNode.column.index, the usual SNMP table layout.
     * Example: ifTable column 2 at index 1 gives the OID parentNode.2.1.
     */
    private fun row(tree: TreeDefinition, index: String, vararg columns: Pair<Int, Variable>) = SnmpClient.TableEventResult(
            OID(index), columns.map { (column, value) -> VariableBinding(OID("${tree.parentNode}.$column.$index"), value) }, emptyList())

    /**
     * associateBy keeps the last resource for an index, so a duplicate index would hide one
     * resource.
     */
    private fun interfaces(vararg results: SnmpClient.TableResult) =
            interfaceDefinition.toResourcesFromTableResults(results.toList(), parentKeys).associateBy { it.getMetricStringValue("index") }

    /**
     * Error types are compared as a set, so repeated errors of one type count once.
     */
    private fun errors() = ExUnoErrorCollection.getErrors().map { it.type }.toSet()

    @Test
    fun `tree and resource definitions refuse an inconsistent configuration`() {
        val oid = OID("1.3.6.1.2.1.2.2.1")
        // A tree with an index but no columns is refused.
        assertThrows(TreeDefinitionConfigurationException::class.java) { TreeDefinition("t", IF_MIB, oid, listOf(TreeIndex("i"))) {} }
        // Columns without any index are refused.
        assertThrows(TreeDefinitionConfigurationException::class.java) { TreeDefinition("t", IF_MIB, oid, emptyList()) { withTreeColumns(TreeColumn("a", 1)) } }
        assertThrows(TreeDefinitionConfigurationException::class.java) {
            // Two columns sharing number 1 are refused.
            TreeDefinition("t", IF_MIB, oid, listOf(TreeIndex("i"))) { withTreeColumns(TreeColumn("a", 1), TreeColumn("b", 1)) }
        }
        // A column metric naming a column the tree lacks fails when it is built.
        assertThrows(ExUnoException::class.java) { SnmpColumnMetricDefinition("m", "M") { withTreeColumn(ifTable, "no_such_column") } }
        // A resource naming a key metric it does not define fails.
        assertThrows(ExUnoException::class.java) { SnmpResourceDefinition("r", "R", listOf("no_such_metric")) {} }
        // An index metric must name an index of every tree the resource reads
        assertThrows(ExUnoException::class.java) {
            SnmpResourceDefinition("r", "R", emptyList()) {
                // The index metric names only ifTable's ifIndex, while the second metric reads
                // ciscoCdpCacheTable.
                withSnmpMetricDefinitions(SnmpIndexMetricDefinition("index", "Index") { withTreeIndex(ifTable, "ifIndex") },
                        SnmpColumnMetricDefinition("address", "Address") { withTreeColumn(ciscoCdpCacheTable, "attached_ip_address") })
            }
        }
    }

    @Test
    fun `rows become resources by identifying index, with enums, combined values and recorded failures`() {
        // Row 3.1 has a two-part index and is expected to be dropped, leaving keys 1 and 2. The
        // CDP rows 1.7 to 1.10 all belong to interface 1.
        val result = interfaces(
                SnmpClient.TableResult(ifTable.type, listOf(
                        row(ifTable, "1", 2 to OctetString("Ethernet1"), 3 to Integer32(999), 7 to Integer32(2), 9 to Integer32(5)),
                        row(ifTable, "2", 2 to OctetString("Ethernet2"), 9 to TimeTicks(250)),
                        row(ifTable, "3.1", 2 to OctetString("bad index")))),
                SnmpClient.TableResult(ciscoCdpCacheTable.type, listOf(
                        row(ciscoCdpCacheTable, "1.7", 4 to OctetString(byteArrayOf(10, 0, 0, 2))),
                        row(ciscoCdpCacheTable, "1.8", 4 to OctetString(byteArrayOf(10, 0, 0, 1))),
                        row(ciscoCdpCacheTable, "1.9", 4 to OctetString(byteArrayOf(0, 0, 0, 0))),
                        row(ciscoCdpCacheTable, "1.10", 4 to OctetString(byteArrayOf(65, 66, 67, 68))))))
        // Only the interface rows with usable indexes, 1 and 2, become resources.
        assertEquals(setOf("1", "2"), result.keys)
        val first = result.getValue("1")
        assertEquals("Ethernet1", first.name)
        assertEquals(listOf("Other", "down", "10.0.0.1,10.0.0.2,65.66.67.68"), listOf("type", "admin_status", "attached_cdp_ip_addresses").map { first.getMetricStringValue(it) })
        // Row 1's column 9 is an Integer32, not TimeTicks, and gives no last_change value.
        assertNull(first.getMetricStringValue("last_change"))
        // TimeTicks 250 becomes 2500, a factor of 10, which matches hundredths of a second turned
        // into milliseconds.
        assertEquals("2500", result.getValue("2").getMetricStringValue("last_change"))
        assertEquals(setOf("event_index_parsing", "metric_calculation"), errors())
    }

    @Test
    fun `a resource without its key index is not created and is recorded`() {
        // A row with a null index cannot be keyed and gives no resource.
        val noIndex = SnmpClient.TableResult(ifTable.type, listOf(SnmpClient.TableEventResult(null, emptyList(), emptyList())))
        assertEquals(emptyMap<String, Any>(), interfaces(noIndex))
        // The call omits the parent keys, so even a well-formed row gives no resource.
        val withoutParentKeys = interfaceDefinition.toResourcesFromTableResults(listOf(SnmpClient.TableResult(ifTable.type, listOf(row(ifTable, "4", 2 to OctetString("x"))))))
        assertEquals(emptyList<Any>(), withoutParentKeys)
        // Both cases are expected to record only resource_creation.
        assertEquals(setOf("resource_creation"), errors())
    }

    @Test
    fun `neighbours are read from CDP and LLDP rows unless unsupported or denylisted`() {
        // The CDP cache entry OID; cdpRow puts the address type in column 3 and the address bytes
        // in column 4.
        val cdp = OID("1.3.6.1.4.1.9.9.23.1.2.1.1")
        fun cdpRow(type: Int, vararg address: Byte) = SnmpClient.TableEventResult(OID("1.1"), listOf(
                VariableBinding(OID("$cdp.3.1.1"), Integer32(type)), VariableBinding(OID("$cdp.4.1.1"), OctetString(address))), emptyList())
        // The address sits in the row index. For 0.3.1.1.4.10.0.0.2, after the three leading parts
        // come subtype 1, length 4, then the octets 10.0.0.2.
        fun lldpRow(index: String) = SnmpClient.TableEventResult(OID(index), listOf(VariableBinding(OID("1.0.8802.1.1.2.1.4.2.1.4.$index"), Integer32(3))), emptyList())
        val neighbour = InetAddress.getByName("10.0.0.2")
        // Address type 1 with four bytes gives the node at 10.0.0.2.
        assertEquals(Node(neighbour), Node.fromCdpRow("sw", cdpRow(1, 10, 0, 0, 2), emptySet()))
        // An address whose bytes are all printable is still read as hex
        assertEquals(Node(InetAddress.getByName("65.66.67.68")), Node.fromCdpRow("sw", cdpRow(1, 65, 66, 67, 68), emptySet()))
        // The same row gives null when its address is in the denylist set passed as the third
        // argument.
        assertNull(Node.fromCdpRow("sw", cdpRow(1, 10, 0, 0, 2), setOf(neighbour)))
        // Address type 20 is not read as an address, so the result is null.
        assertNull(Node.fromCdpRow("sw", cdpRow(20, 10, 0, 0, 2), emptySet()))
        assertEquals(Node(neighbour), Node.fromLldpRow("sw", lldpRow("0.3.1.1.4.10.0.0.2"), emptySet()))
        // Subtype 16 is not read as an address, so the result is null.
        assertNull(Node.fromLldpRow("sw", lldpRow("0.3.1.16.4.10.0.0.2"), emptySet()))
        // Of all these calls, only discovery_address_supported is recorded.
        assertEquals(setOf("discovery_address_supported"), errors())
    }

    @Test
    fun `a node without a system name gives no node info and is recorded`() {
        val node = Node(InetAddress.getByName("10.0.0.2"))
        // sysObjectID is the scalar 1.3.6.1.2.1.1.2.0 and sysName is 1.3.6.1.2.1.1.5.0, both
        // instance 0.
        val sysObjectId = VariableBinding(OID("1.3.6.1.2.1.1.2.0"), OID("1.3.6.1.4.1.9.1.1"))
        val sysName = VariableBinding(OID("1.3.6.1.2.1.1.5.0"), OctetString("sw2"))
        // With both bindings present, NodeInfo holds sysName sw2 and the object id as a string.
        assertEquals(NodeInfo(node, "sw2", "1.3.6.1.4.1.9.1.1", ""), NodeInfo.fromTableResult(node, SnmpClient.TableEventResult(OID("0"), listOf(sysObjectId, sysName), emptyList())))
        // Without sysName, the result is null and required_node_data is recorded.
        assertNull(NodeInfo.fromTableResult(node, SnmpClient.TableEventResult(OID("0"), listOf(sysObjectId), emptyList())))
        assertEquals(setOf("required_node_data"), errors())
    }
}
