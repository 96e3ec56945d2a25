/*
 * These tests run testConnection through call against the simulated devices that Devices starts,
 * building infos with Devices' helpers and their short timeouts. They check that v2c passes, and
 * that v3 passes at every security level for two hash types and seven privacy types. A wrong
 * community or wrong v3 password must show up as failed test results. A short password or a
 * denylisted IP must instead make the call throw, leaving exactly one recorded error type. An
 * unresolvable host name must give a host_validation failure.
 */
package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.host.call
import com.garterel.exuno.result.ITestConnectionResult
import com.garterel.networking.devices.Devices.CISCO
import com.garterel.networking.devices.Devices.collector
import com.garterel.networking.devices.Devices.errorTypes
import com.garterel.networking.devices.Devices.info
import com.garterel.networking.devices.Devices.v2c
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Job 5: testing a connection against the simulated devices. */
class TestConnectionTest {
    /**
     * Built on info rather than v2c, so no community string is sent; the extra pairs are added to
     * the map after these ones and so override any same key.
     */
    private fun v3(user: String, vararg values: Pair<String, String>) =
            info(MANAGEMENT_IP to CISCO, SNMP_VERSION to "v3", USER to user, *values)

    /**
     * Returns an array so callers can spread it with * into the vararg lists; the default password
     * is the one the passing cases use.
     */
    private fun auth(type: String, password: String = "authpass123") =
            arrayOf(AUTHENTICATION_TYPE to type, AUTH_PASSWORD to password)

    /**
     * Keeps only the types of failed results, as a set, so passed results and repeated types drop
     * out.
     */
    private fun failedTypes(result: ITestConnectionResult) = result.testResults.filter { !it.isPassed }.map { it.type }.toSet()

    @Test
    fun `passes over v2c with the right community`() {
        val result = call { collector.testConnection(v2c(MANAGEMENT_IP to CISCO)) }
        assertTrue(result.isPassed, result.testResults.toString())
        // Exactly nine results, all passed; adding or removing a check in testConnection changes
        // this count.
        assertEquals(9, result.testResults.size)
    }

    @Test
    fun `passes over v3 at every security level with SHA and MD5 and every privacy type the device serves`() {
        // Keys are user-name suffixes and values are privacy-type parameter values: the "blmt"
        // suffixes map to privAES192 and privAES256, and the plain aes192 and aes256 map to the
        // Cisco variants.
        val privacyTypes = mapOf("des" to "privDES", "3des" to "priv3DES", "aes128" to "privAES128", "aes192blmt" to "privAES192",
                "aes256blmt" to "privAES256", "aes192" to "privCiscoAES192", "aes256" to "privCiscoAES256")
        // The list holds 1 noauth info plus 2 hashes × (1 auth_nopriv + 7 privacy types), which is
        // 17 infos.
        val infos = listOf(v3("noauth")) + listOf("sha" to "authSHA", "md5" to "authMD5").flatMap { (hash, type) ->
            listOf(v3("auth-$hash", SECURITY_LEVEL to "auth_nopriv", *auth(type))) + privacyTypes.map { (suffix, privacy) ->
                v3("priv-$hash-$suffix", SECURITY_LEVEL to "auth_priv", *auth(type), PRIVACY_TYPE to privacy, PRIVACY_PASSWORD to "privpass123")
            }
        }
        infos.forEach { info ->
            val result = call { collector.testConnection(info) }
            // The user name in the message identifies which of the 17 combinations failed.
            assertTrue(result.isPassed, "${info.get(USER)}: ${result.testResults}")
        }
    }

    @Test
    fun `fails with a wrong community`() {
        val result = call { collector.testConnection(info(MANAGEMENT_IP to CISCO, COMMUNITY_STRING to "wrong")) }
        // Requiring this exact set means any other failed check also fails the test.
        assertEquals(setOf("device_table_timeout_v2c"), failedTypes(result))
    }

    @Test
    fun `fails with a wrong v3 authentication or privacy password`() {
        // Which of these checks fails may vary; the assertion needs at least one failure and no
        // type outside this set.
        val expected = setOf("security_level_validation", "encryption_validation", "device_table_timeout_v3")
        listOf(v3("auth-sha", SECURITY_LEVEL to "auth_nopriv", *auth("authSHA", "wrongpass1")),
                v3("priv-sha-aes128", SECURITY_LEVEL to "auth_priv", *auth("authSHA"), PRIVACY_TYPE to "privAES128", PRIVACY_PASSWORD to "wrongpass1"))
                .forEach { info ->
                    val result = call { collector.testConnection(info) }
                    assertFalse(result.isPassed)
                    assertTrue(failedTypes(result).isNotEmpty() && expected.containsAll(failedTypes(result)), result.testResults.toString())
                }
    }

    @Test
    fun `fails before connecting on a short password or a denylisted management IP`() {
        // Each pair holds an info and the one error type expected. The denylist is a
        // comma-and-space list whose second entry is the management IP itself.
        listOf(v3("auth-sha", SECURITY_LEVEL to "auth_nopriv", *auth("authSHA", "short")) to "password_length",
                v3("priv-sha-aes128", SECURITY_LEVEL to "auth_priv", *auth("authSHA"), PRIVACY_TYPE to "privAES128", PRIVACY_PASSWORD to "short") to "password_length",
                v2c(MANAGEMENT_IP to CISCO, IP_DENYLIST to "127.0.0.12, $CISCO") to "denylist_validation")
                .forEach { (info, error) ->
                    assertThrows(ExUnoException::class.java) { call { collector.testConnection(info) } }
                    // The error collection only grows until cleared, so this single-type set holds
                    // only if it is emptied between calls; otherwise the previous iteration's
                    // error would remain.
                    assertEquals(setOf(error), errorTypes())
                }
    }

    @Test
    fun `records an unresolvable host name`() {
        // The IP value lists a name under the reserved .invalid domain, which never resolves,
        // before the Cisco address, with no space after the comma.
        val result = call { collector.testConnection(v2c(MANAGEMENT_IP to "no-such-host.invalid,$CISCO")) }
        assertEquals(setOf("host_validation"), failedTypes(result))
        // single() requires exactly one test result, so the bad name must end the test with just
        // the host_validation failure.
        assertTrue(result.testResults.single().message.contains("no-such-host.invalid"))
    }
}
