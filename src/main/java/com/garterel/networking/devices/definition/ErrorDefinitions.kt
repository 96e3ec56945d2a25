/*
 * Declares the collector's error catalogue as two enums of constructed definitions, fatal and
 * list, flattened into one list that the collection result definition registers. Also turns a
 * recorded IError into a failing ExUnoTestResult: it looks up the definition matching the error's
 * type and copies its label, category, text, intermittency and severity. The error's own message
 * is added to that. When no definition matches, the undefined error definition is used instead,
 * carrying the lookup exception's message.
 */
package com.garterel.networking.devices.definition

import com.garterel.exuno.common.DefinitionNotFoundException
import com.garterel.exuno.definition.ExUnoDefinition
import com.garterel.exuno.definition.errors.ExUnoErrorDefinitions
import com.garterel.exuno.result.ExUnoTestResult
import com.garterel.exuno.result.IError

/**
 * Used alone as the recommendation for errors the user cannot resolve, and appended to the
 * resource collection recommendation.
 */
private const val CONTACT_SUPPORT = "Contact Acme Networks"

/**
 * Both branches return a result built with false in the same position, so an error never converts
 * to a passing result.
 */
fun IError.toTestResult(): ExUnoTestResult =
    try {
        // All fields but the message come from the looked-up definition; the message comes from
        // the error itself.
        ExUnoDefinition.getErrorDefinition(this.type).let { def ->
            ExUnoTestResult(
                    def.type,
                    def.typeLabel,
                    false,
                    def.category,
                    def.description,
                    def.recommendation,
                    def.isIntermittent,
                    def.severity,
                    this.message)
        }
    } catch (e: DefinitionNotFoundException) {
        // At least return some failing information
        ExUnoErrorDefinitions.undefined.toTestResult(false, e.localizedMessage)
    }

/**
 * The errors the collector records: fatal ones end the call, list ones gather a line per occurrence.
 */
object NetworkingErrorDefinitions {
    /**
     * Each constant wraps one definition whose first two arguments are a snake_case identifier and
     * a title-case label mirroring the constant name. New entries should follow that pattern.
     */
    enum class Fatal(val errorDefinition: ConstructedFatalErrorDefinition) {
        CREDENTIAL_VALIDATION(ConstructedFatalErrorDefinition(
                "credential_validation",
                "Credential Validation",
                description = "The SNMP credentials could not be set up for a device.",
                recommendation = "Check the SNMP version, user, protocols and passwords of the connection.")),
        DENYLIST_VALIDATION(ConstructedFatalErrorDefinition(
                "denylist_validation",
                "Denylist Validation",
                description = "A management IP is also in the IP denylist.",
                recommendation = "Remove the address from either the management IPs or the IP denylist.")),
        /**
         * The 8-character limit lives only in this text; nothing in this object enforces it.
         */
        PASSWORD_LENGTH(ConstructedFatalErrorDefinition(
                "password_length",
                "Password Length",
                description = "An SNMPv3 authentication or privacy password is shorter than 8 characters.",
                recommendation = "Use passwords of at least 8 characters, as SNMPv3 requires.")),
        /**
         * The recommendation is one string with the support text interpolated at its end.
         */
        RESOURCE_COLLECTION(ConstructedFatalErrorDefinition(
                "resource_collection",
                "Resource Collection",
                description = "The collection returned no resources.",
                recommendation = "Check that the management IPs answer SNMP with these credentials. $CONTACT_SUPPORT if they do."))
    }

    /**
     * Inside this object the name List refers to this enum, so the standard collection type must
     * be written as kotlin.collections.List here. Each entry adds a prefix phrase. Some prefixes
     * end in "for" or "by" and others are whole phrases.
     */
    enum class List(val errorDefinition: ConstructedListErrorDefinition) {
        DEVICE_ROW_RETRIEVAL(ConstructedListErrorDefinition(
                "device_row_retrieval",
                "Device Row Retrieval",
                description = "A device returned no system information.",
                recommendation = "Check that SNMP is enabled on the device and that it exposes the SNMP-MIB-2 system group.",
                prefix = "No system information was returned by")),
        /**
         * Timeouts are split by SNMP version so that each recommendation names that version's
         * credentials.
         */
        DEVICE_TABLE_TIMEOUT_V2C(ConstructedListErrorDefinition(
                "device_table_timeout_v2c",
                "Device Table Timeout (v2c)",
                description = "An SNMPv2c request timed out.",
                recommendation = "Check the community string, the port and that the device is reachable.",
                prefix = "SNMPv2c requests timed out for")),
        DEVICE_TABLE_TIMEOUT_V3(ConstructedListErrorDefinition(
                "device_table_timeout_v3",
                "Device Table Timeout (v3)",
                description = "An SNMPv3 request timed out.",
                recommendation = "Check the user, its protocols and passwords, the port and that the device is reachable.",
                prefix = "SNMPv3 requests timed out for")),
        DISCOVERY_ADDRESS_SUPPORTED(ConstructedListErrorDefinition(
                "discovery_address_supported",
                "Discovery Address Supported",
                description = "A neighbour was announced with an address type that discovery does not support.",
                recommendation = "Add the neighbour's IP address to the management IPs.",
                prefix = "Unsupported neighbour address types")),
        DISCOVERY_ROW_CONTAINS_DATA(ConstructedListErrorDefinition(
                "discovery_row_contains_data",
                "Discovery Row Contains Data",
                description = "A discovery request returned a row without data.",
                recommendation = "Check that the device exposes the SNMP-MIB-2 system group to this user.",
                prefix = "Rows without data were returned for")),
        ENCRYPTION_VALIDATION(ConstructedListErrorDefinition(
                "encryption_validation",
                "Encryption Validation",
                description = "An SNMPv3 response could not be decrypted.",
                recommendation = "Check the privacy type and privacy password of the user.",
                prefix = "Encryption failed for")),
        /**
         * Errors whose recommendation is only the support text, like this one and the metric,
         * resource and combiner errors, point to the collector itself rather than to device
         * settings.
         */
        EVENT_INDEX_PARSING(ConstructedListErrorDefinition(
                "event_index_parsing",
                "Event Index Parsing",
                description = "A table row's index did not match the indices of its table definition.",
                recommendation = CONTACT_SUPPORT,
                prefix = "Row indices could not be parsed for")),
        HOST_VALIDATION(ConstructedListErrorDefinition(
                "host_validation",
                "Host Validation",
                description = "A host name could not be resolved.",
                recommendation = "Check the spelling of the host name or use its IP address.",
                prefix = "These host names could not be resolved")),
        METRIC_CALCULATION(ConstructedListErrorDefinition(
                "metric_calculation",
                "Metric Calculation",
                description = "A metric value could not be calculated.",
                recommendation = CONTACT_SUPPORT,
                prefix = "These metrics could not be calculated")),
        REQUIRED_NODE_DATA(ConstructedListErrorDefinition(
                "required_node_data",
                "Required Node Data",
                description = "A device did not return its system name or object ID.",
                recommendation = "Check that the device exposes sysName and sysObjectID.",
                prefix = "Required system data was missing")),
        RESOURCE_CREATION(ConstructedListErrorDefinition(
                "resource_creation",
                "Resource Creation",
                description = "A resource could not be created from the collected data.",
                recommendation = CONTACT_SUPPORT,
                prefix = "These resources could not be created")),
        RESULT_COMBINER(ConstructedListErrorDefinition(
                "result_combiner",
                "Result Combiner",
                description = "The values of several rows could not be combined into one metric.",
                recommendation = CONTACT_SUPPORT,
                prefix = "These values could not be combined")),
        /**
         * Covers authentication problems, while privacy problems fall under encryption validation.
         */
        SECURITY_LEVEL_VALIDATION(ConstructedListErrorDefinition(
                "security_level_validation",
                "Security Level Validation",
                description = "A device refused the SNMPv3 user at its security level.",
                recommendation = "Check the user's security level, authentication type and authentication password.",
                prefix = "Authorization failed for"))
    }

    /**
     * values() keeps declaration order, so the list holds the 4 fatal definitions first, then the
     * 13 list definitions, 17 in all. A constant added to either enum is included automatically.
     */
    val allErrorDefinitions = Fatal.values().map { it.errorDefinition } + List.values().map { it.errorDefinition }
}
