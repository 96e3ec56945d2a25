/*
 * These tests load the collector and check what it reports about itself, without a simulated
 * device. They cover its fixed labels and version, and its connection parameters: their defaults,
 * whether they are optional, and which are relevant for a v2c info versus a v3 info. They also
 * cover the resource, metric, relationship and error definitions it declares. Last,
 * validateConnectionInfo is run through call on complete parameter maps and on faulty ones.
 */
package com.garterel.networking.devices

import com.garterel.exuno.definition.EnumParameterDefinition
import com.garterel.exuno.host.call
import com.garterel.exuno.host.connectionInfo
import com.garterel.exuno.host.loadCollector
import com.garterel.networking.devices.definition.resource.AggregateMetricDefinition
import com.garterel.networking.devices.definition.resource.SnmpColumnMetricDefinition
import com.garterel.networking.devices.definition.resource.TransferResourceDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Jobs 1 to 4: the collector describes itself, its connection info and its result, and validates connection infos. */
class DescribeAndValidateTest {
    /**
     * Under JUnit's default per-method lifecycle each test gets a new instance, so loadCollector()
     * runs once per test, not once per class.
     */
    private val collector = loadCollector()

    @Test
    fun `describes itself`() {
        assertEquals("networking_devices", collector.collectorType)
        assertEquals("Networking Devices", collector.collectorLabel)
        assertEquals("3.0.0", collector.collectorVersion)
        assertTrue(collector.endpointDescription.contains("SNMP"))
        assertTrue(collector.collectorDescription.contains("Networking Devices"))
    }

    @Test
    fun `describes the connection parameters with their defaults and relevance`() {
        val definition = collector.describeConnectionInfo()
        // associateBy keeps the last parameter for a repeated key, and getValue throws
        // NoSuchElementException for an absent key, so a missing parameter fails with that
        // exception rather than an assertion message.
        val parameters = definition.parameters.associateBy { it.key }
        assertEquals("v2c", parameters.getValue(SNMP_VERSION).defaultValue)
        // The expected value is the Int 161, so the default must be an integer; a string "161"
        // would not be equal.
        assertEquals(161, parameters.getValue(SNMP_PORT).defaultValue)
        assertEquals("both", parameters.getValue(COLLECTION_MODE).defaultValue)
        assertFalse(parameters.getValue(MANAGEMENT_IP).isOptional)
        assertTrue(parameters.getValue(PRIVACY_TYPE) is EnumParameterDefinition)
        // The v2c map names no SNMP version, so the community-string check below passes only if an
        // unset version counts as v2c for that parameter's relevance.
        val v2c = connectionInfo(collector, mapOf(MANAGEMENT_IP to "h"))
        val v3 = connectionInfo(collector, mapOf(SNMP_VERSION to "v3", SECURITY_LEVEL to SECURITY_LEVEL_AUTH_PRIV))
        assertTrue(parameters.getValue(COMMUNITY_STRING).isRelevant(v2c))
        assertFalse(parameters.getValue(COMMUNITY_STRING).isRelevant(v3))
        assertTrue(parameters.getValue(PRIVACY_PASSWORD).isRelevant(v3))
        assertFalse(parameters.getValue(AUTH_PASSWORD).isRelevant(v2c))
        // Even with a management IP set, vendor rediscovery is expected to be irrelevant, so its
        // relevance hinges on a condition this minimal map does not meet.
        assertFalse(parameters.getValue(REDISCOVER_VENDORS).isRelevant(v2c))
    }

    @Test
    fun `describes the collection result`() {
        val definition = collector.describeCollectionResult()
        val types = definition.resourceDefinitions.map { it.type }.toSet()
        // Comparing sets ignores order and repeated types, but any extra or missing resource type
        // fails.
        assertEquals(setOf("network_device", "interface", "entity", "l3_interface", "vsan", "hsrp_group_member", "chassis", "hsrp_group"), types)
        // first throws NoSuchElementException when no definition has the device type.
        val device = definition.resourceDefinitions.first { it.type == DEVICE_RESOURCE_TYPE }
        assertTrue(device.metricDefinitions.any { it is AggregateMetricDefinition && it.type == "fan_up_ratio" })
        assertTrue(device.getMetricDefinition("system_name") is SnmpColumnMetricDefinition)
        assertTrue(definition.resourceDefinitions.any { it is TransferResourceDefinition })
        // These counts are exact, so adding or removing a relationship or error definition means
        // changing them here.
        assertEquals(11, definition.relationshipDefinitions.size)
        assertEquals(17, definition.errorDefinitions.size)
        // contains needs this exact run of spaces after "Vendors:" in the definition's text form.
        assertTrue(definition.toString().contains("Vendors:       Cisco"))
    }

    @Test
    fun `passes complete v2c and v3 connection infos`() {
        val v2c = mapOf(MANAGEMENT_IP to "127.0.0.11", COMMUNITY_STRING to "public")
        val v3 = mapOf(MANAGEMENT_IP to "127.0.0.11", SNMP_VERSION to "v3", USER to "priv-sha-aes128", SECURITY_LEVEL to SECURITY_LEVEL_AUTH_PRIV,
                AUTHENTICATION_TYPE to "authSHA", AUTH_PASSWORD to "authpass123", PRIVACY_TYPE to "privAES128", PRIVACY_PASSWORD to "privpass123")
        listOf(v2c, v3).forEach { values ->
            val result = call { collector.validateConnectionInfo(connectionInfo(collector, values)) }
            // The list of test results is the failure message, so a failing map shows every
            // check's outcome.
            assertTrue(result.isPassed, result.testResults.toString())
        }
    }

    @Test
    fun `fails a missing, a bad enum and a too small value, naming each`() {
        // Each key is a parameter map that must fail, and its value is the text a failed result's
        // message must start with. The cases are: no management IP, version "v4", retries of -1,
        // and a v3 auth_nopriv info with no auth password.
        val cases = mapOf(
                mapOf(COMMUNITY_STRING to "public") to "management_ip",
                mapOf(MANAGEMENT_IP to "127.0.0.11", COMMUNITY_STRING to "public", SNMP_VERSION to "v4") to "snmp_version",
                mapOf(MANAGEMENT_IP to "127.0.0.11", COMMUNITY_STRING to "public", RETRIES to "-1") to "retries",
                mapOf(MANAGEMENT_IP to "127.0.0.11", SNMP_VERSION to "v3", USER to "u", SECURITY_LEVEL to "auth_nopriv") to "auth_password")
        // mapOf keeps insertion order, so the cases run as listed; two identical maps would
        // collapse into one case.
        cases.forEach { (values, named) ->
            val result = call { collector.validateConnectionInfo(connectionInfo(collector, values)) }
            assertFalse(result.isPassed, values.toString())
            // Other failures may also appear; only one failed message has to lead with the named
            // text, so rewording messages to not start with it breaks this test.
            assertTrue(result.testResults.any { !it.isPassed && it.message.startsWith(named) }, result.testResults.toString())
        }
    }
}
