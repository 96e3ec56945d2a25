/*
 * Implements the self-describing collector contract for SNMP-enabled network devices. It answers
 * the descriptive queries with fixed strings and shared definition objects. The three working
 * operations are delegated: validation goes to the connection-info definition, connection tests go
 * to NetworkingDevicesTester, and collection goes to NetworkingDevicesCollector. The class holds
 * no state of its own.
 */
package com.garterel.networking.devices

import com.garterel.exuno.ISelfDescribingDataCollector
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.definition.ICollectionResultDefinition
import com.garterel.exuno.definition.IConnectionInfoDefinition
import com.garterel.exuno.definition.ITestConnectionResultDefinition
import com.garterel.exuno.definition.TestConnectionResultDefinition
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ICollectionResult
import com.garterel.exuno.result.ITestConnectionResult
import com.garterel.networking.devices.definition.collectionResultDefinition

class NetworkingDevicesDataCollector : ISelfDescribingDataCollector {

    override fun getEndpointDescription() =
        "Discovers and collects data from network devices with SNMP enabled."

    override fun getCollectorType(): String = "networking_devices"

    override fun getCollectorDescription(): String = "VMware Data Collector for Networking Devices"

    /**
     * @return the label for the collector
     */
    override fun getCollectorLabel(): String = "Networking Devices"

    /**
     * @return the version of the collector
     */
    override fun getCollectorVersion(): String = "3.0.0"

    /**
     * Builds a new definition on every call, whereas the collection-result and connection-info
     * definitions return shared top-level values.
     */
    override fun describeTestConnectionResult(): ITestConnectionResultDefinition =
        TestConnectionResultDefinition()

    override fun describeCollectionResult(): ICollectionResultDefinition =
        collectionResultDefinition

    override fun describeConnectionInfo(): IConnectionInfoDefinition =
        connectionInfoDefinition

    /**
     * Validates against whatever describeConnectionInfo returns, so any change to that definition
     * also changes what this accepts.
     */
    override fun validateConnectionInfo(connectionInfo: ConnectionInfo): ITestConnectionResult =
        describeConnectionInfo().validate(connectionInfo)

    override fun testConnection(connectionInfo: ConnectionInfo): ITestConnectionResult =
        NetworkingDevicesTester.testConnection(connectionInfo)

    /**
     * The annotation declares ExUnoException to Java callers, and failures from the collector
     * propagate unchanged.
     */
    @Throws(ExUnoException::class)
    override fun collect(connectionInfo: ConnectionInfo): ICollectionResult =
        NetworkingDevicesCollector.collect(connectionInfo)
}
