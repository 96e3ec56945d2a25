/*
 * Builds one SNMP connection schema as a top-level value. String constants name each parameter
 * key, plus the option values that conditions compare against. Nested `apply` blocks add
 * parameters and groups to their enclosing definition: SNMP version, management addresses, port,
 * two credential groups, advanced connection settings, and advanced collection options. Several
 * fields carry `relevantIf`/`relevantIfNot` conditions on another parameter's key and value.
 * Renaming a key string here therefore has to be matched in every condition that refers to it.
 */
package com.garterel.networking.devices

import com.garterel.exuno.definition.BooleanParameterDefinition
import com.garterel.exuno.definition.BoundedIntegerParameterDefinition
import com.garterel.exuno.definition.ConnectionInfoDefinition
import com.garterel.exuno.definition.EnumParameterDefinition
import com.garterel.exuno.definition.GroupDefinition
import com.garterel.exuno.definition.IntegerParameterDefinition
import com.garterel.exuno.definition.ParameterDefinition
import com.garterel.exuno.definition.PortParameterDefinition
import com.vmware.kotluno.teaspoon.fromEnum
import org.snmp4j.mp.SnmpConstants

/**
 * This value is not a parameter key. It is the snmp_version value that both credential groups
 * below test.
 */
const val VERSION_3 = "v3"
const val USER = "user"
const val AUTHENTICATION_TYPE = "authentication_type"
const val PRIVACY_TYPE = "privacy_type"
const val AUTH_PASSWORD = "auth_password"
const val PRIVACY_PASSWORD = "priv_password"
const val SECURITY_LEVEL = "security_level"
const val COMMUNITY_STRING = "community_string"
const val MANAGEMENT_IP = "management_ip"
const val DISCOVERED_IPS = "discovered_ips"
const val SNMP_PORT = "snmp_port"
const val SNMP_VERSION = "snmp_version"
const val COLLECTION_MODE = "collection_mode"
/**
 * The stored key is "ip_blacklist", not the constant's name. Renaming the constant leaves the key
 * that consumers supply unchanged.
 */
const val IP_DENYLIST = "ip_blacklist"
const val MIB_DISCOVERY_TIMEOUT = "mib_discovery_timeout"
const val TIMEOUT_INTERVAL = "timeout_interval"
const val RETRIES = "retries"
const val DISCOVERY_DISTANCE = "discovery_distance"
const val MAXIMUM_OIDS_PER_REQUEST = "maximum_oids_per_request"
const val VENDOR_PROPERTIES_PATH = "vendor_properties_path"
const val REDISCOVER_VENDORS = "rediscover_vendors"
/**
 * These three values are compared against collection_mode. Only the first two are referenced in
 * this definition.
 */
const val DISCOVERY_MODE_TYPE = "discovery"
const val COLLECT_MODE_TYPE = "collect"
const val COLLECT_MODE_BOTH_TYPE = "both"
const val ADVANCED_SNMP_GROUP_TYPE = "advanced_snmp_collection_options"
/**
 * These are security_level values that the v3 authentication and privacy fields test in their
 * conditions.
 */
const val SECURITY_LEVEL_AUTH_PRIV = "auth_priv"
const val SECURITY_LEVEL_NOAUTH_NOPRIV = "noauth_nopriv"
/**
 * Evaluated once, when the file's top-level properties are initialized. Each one-argument `with`
 * here is the definition's own method, not Kotlin's two-argument scope function.
 */
val connectionInfoDefinition : ConnectionInfoDefinition = ConnectionInfoDefinition().apply {
    //#region SnmpVersion
    with(EnumParameterDefinition(SNMP_VERSION, "SNMP Version").apply {

        // Options come from SnmpVersion, with V2C given as the constant, unlike the bare
        // `fromEnum<T>()` calls further down.
        fromEnum(SnmpVersion.V2C)

        withDescription("SNMP Version to use.")
    })
    //#endregion SnmpVersion

    //#region management_ip
    with(ParameterDefinition(MANAGEMENT_IP, "Management IP").apply {
        // The "," separator matches the comma-separated format the description promises.
        asList(",")

        withDescription("Comma separated list of IP addresses or hostnames of devices to collect.")
    })
    //#endregion management_ip

    //#region snmp_port
    with(PortParameterDefinition(SNMP_PORT, "SNMP Port").apply {
        // Uses SNMP4J's command responder port constant, the standard agent port 161, when no port
        // is given.
        asOptionalWithDefault(SnmpConstants.DEFAULT_COMMAND_RESPONDER_PORT)
    })
    //#endregion snmp_port

    //#region v2_config
    with(GroupDefinition("v2_config", "SNMP v2 Configuration").apply {
        asCredentialSet()
        // Uses the same key and value as the v3 group's `relevantIf`, so the two conditions are
        // complementary. With snmp_version "v3" only the v3 group qualifies, and with any other
        // value only this group does.
        relevantIfNot(SNMP_VERSION, VERSION_3)

        //#region community_string
        with(ParameterDefinition(COMMUNITY_STRING, "Community String").apply {
            // Only the community string and the two v3 passwords are marked sensitive. The v3 user
            // name is not.
            asSensitive()

            withDescription("The community string (password) used to connect using SNMPv2")
        })
        //#endregion community_string
    })
    //#endregion v2_config

    //#region v3_config
    with(GroupDefinition("v3_config", "SNMP v3 Configuration").apply {
        asCredentialSet()
        relevantIf(SNMP_VERSION, VERSION_3)

        //#region USER
        with(ParameterDefinition(USER, "User"))
        //#endregion USER

        //#region security_level
        with(EnumParameterDefinition(SECURITY_LEVEL, "Security Level").apply {
            withDescription("The security level associated with the SNMPv3 user.")

            // The security level chosen here gates the four fields that follow.
            fromEnum(SecurityLevelEnum.NOAUTH_NOPRIV)
        })
        //#endregion security_level

        //#region authentication_type
        with(EnumParameterDefinition(AUTHENTICATION_TYPE, "Authentication Type").apply {
            fromEnum<AuthenticationType>()

            withDescription("The authentication type associated with the SNMPv3 user if the security level of that user requires authentication.")
            // The authentication type and password use a negative condition, while the privacy
            // fields use a positive one. For noauth_nopriv neither pair applies, and for auth_priv
            // both do. For any other level, only authentication applies.
            relevantIfNot(SECURITY_LEVEL, SECURITY_LEVEL_NOAUTH_NOPRIV)
        })
        //#endregion authentication_type

        //#region auth_password
        with(ParameterDefinition(AUTH_PASSWORD, "Authentication Password").apply {
            asSensitive()
            withDescription("The authentication password associated with the SNMPv3 user if the security level of that user requires authentication.")
            relevantIfNot(SECURITY_LEVEL, SECURITY_LEVEL_NOAUTH_NOPRIV)
        })
        //#endregion auth_password

        //#region privacy_type
        with(EnumParameterDefinition(PRIVACY_TYPE, "Privacy Type").apply {
            fromEnum<PrivacyType>()

            withDescription("The privacy type associated with the SNMPv3 user if the security level of that user requires privacy.")
            // Unlike the authentication fields above, this condition is positive, so it matches
            // only the exact value auth_priv.
            relevantIf(SECURITY_LEVEL, SECURITY_LEVEL_AUTH_PRIV)
        })
        //#endregion privacy_type

        //#region priv_password
        with(ParameterDefinition(PRIVACY_PASSWORD, "Privacy Password").apply {
            asSensitive()
            withDescription("The privacy password associated with the SNMPv3 user if the security level of that user requires privacy.")
            relevantIf(SECURITY_LEVEL, SECURITY_LEVEL_AUTH_PRIV)
        })
        //#endregion priv_password
    })
    //#endregion v3_config

    //#region snmp_connection_settings
    with(GroupDefinition("snmp_connection_settings", "SNMP Connection Settings").apply {
        // Every setting in this group is optional with a default, so a basic configuration can
        // omit the whole group.
        asAdvanced()

        //#region timeout_interval
        with(IntegerParameterDefinition(TIMEOUT_INTERVAL, "Timeout Interval").apply {
            // This is a plain integer with no minimum, unlike the bounded timeout below. Zero or
            // negative values are not rejected here.
            asOptionalWithDefault(10)
            withDescription("Timeout in seconds before a confirmed request is resent or timed out.")
        })
        //#endregion

        //#region mib_discovery_timeout
        with(BoundedIntegerParameterDefinition(MIB_DISCOVERY_TIMEOUT, "MIB Discovery Timeout Interval").apply {
            withDescription("Timeout in seconds before a request used to determine accpetable MiBs for the endpoint times out.")
            // A minimum of 1 excludes zero, and the default of 2 lies within the bound.
            withMin(1)
            asOptionalWithDefault(2)
        })
        //#endregion mib_discovery_timeout

        //#region retries
        with(BoundedIntegerParameterDefinition(RETRIES, "Retries").apply {
            withDescription("The number of times an SNMP request will be tried if a failure is encountered.")
            // A minimum of 0 allows "no retries". The default of 1 allows one further attempt
            // after a failure.
            withMin(0)
            asOptionalWithDefault(1)
        })
        //#endregion RETRIES
    })
    //#endregion snmp_connection_settings

    // Advanced SNMP Collection Top level group
    //#region advanced_snmp_collection_options
    with(GroupDefinition(ADVANCED_SNMP_GROUP_TYPE, "Advanced SNMP Collection Options").apply {
        withDescription("Collection Configuration")
        asAdvanced()

        //#region IP_DENYLIST
        with(ParameterDefinition(IP_DENYLIST, "IP Denylist").apply {
            withDescription("Comma separated list of IPs or hostnames that won't be collected.")
            asList(",")
            // Optional with no default, so leaving it empty means no address is excluded.
            asOptional()
        })
        //#endregion IP_DENYLIST

        //#region COLLECTION_MODE
        with(EnumParameterDefinition(COLLECTION_MODE, "Collection Mode").apply {
            fromEnum(CollectionMode.BOTH)
            withDescription("Mode of the collection. This is meant to be controlled by the consumer, but not the end user. " +
                    "For example, a consumer would run the discovery mode, store the `discovered_ips`, and then run collect mode, " +
                    "passing in the discovered_ips to collect from.")
            asHidden()
        })
        //#endregion COLLECTION_MODE

        //#region DISCOVERY_DISTANCE
        with(BoundedIntegerParameterDefinition(DISCOVERY_DISTANCE, "Discovery Distance").apply {
            withMin(0)
            asOptionalWithDefault(2)
            // This condition and the one on discovered_ips are both negative. In discovery mode
            // only the distance applies, and in collect mode only discovered_ips does. With any
            // other value, such as the default BOTH, both apply.
            relevantIfNot(COLLECTION_MODE, COLLECT_MODE_TYPE)
            withDescription("Maximum distance to discover new devices. The addresses of neighboring devices will be discovered beyond this, but data will not be collected from devices beyond this parameter.")
        })
        //#endregion DISCOVERY_DISTANCE

        //#region DISCOVERED_IPS
        with(ParameterDefinition(DISCOVERED_IPS, "Discovered IPs").apply {
            // Hidden and optional, so the end user never has to fill it. It is relevant in every
            // mode except discovery.
            relevantIfNot(COLLECTION_MODE, DISCOVERY_MODE_TYPE)
            asOptional()
            asHidden()
            withDescription("The discovered IP addresses from a previous collection. This is meant to be controlled by the consumer, but not the end user. " +
                    "After Discovery mode, or Both mode, the consumer should store the management ips or the devices collected and pass them " +
                    "back to the data provider via this parameter.")
        })
        //#endregion DISCOVERED_IPS

        //#region MAXIMUM_OIDS_PER_REQUEST
        with(BoundedIntegerParameterDefinition(MAXIMUM_OIDS_PER_REQUEST, "Maximum OIDs per Request").apply {
            // A minimum of 1 keeps every request asking for at least one OID. The default is 4.
            withMin(1)
            asOptionalWithDefault(4)
            withDescription("The maximum number of OIDs that can be retrieved in a single GET_BULK call. Higher numbers mean less total calls to the API. " +
                    "Lower numbers reduce the risk of SNMP dropping data.")
        })
        //#endregion MAXIMUM_OIDS_PER_REQUEST

        //#region VENDOR_PROPERTIES_PATH
        with(ParameterDefinition(VENDOR_PROPERTIES_PATH, "Vendor Properties Path").apply {
            asOptional()
            withDescription("The path to a properties file which contains a mapping of device IP to previously discovered vendor. Specifying this file will" +
                    " skip discovery of vendors for the listed devices and instead use the cached value.")
        })
        //#endregion VENDOR_PROPERTIES_PATH

        //#region REDISCOVER_VENDORS
        with(BooleanParameterDefinition(REDISCOVER_VENDORS, "Rediscover Vendors").apply {
            // This is the one-argument form, keyed only on vendor_properties_path with no value to
            // match. It defaults to false, so an omitted value means no rediscovery.
            relevantIf(VENDOR_PROPERTIES_PATH)
            asOptionalWithDefault(false)
            withDescription("If the vendor_properties_path is specified, this will cause us to run vendor discovery and combine those results with the provided vendor list while collecting. " +
                    "The file will not be altered.")
        })
        //#endregion REDISCOVER_VENDORS
    })
    //#endregion
}
