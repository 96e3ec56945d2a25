// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno;

import com.garterel.exuno.definition.ICollectionResultDefinition;
import com.garterel.exuno.definition.IConnectionInfoDefinition;
import com.garterel.exuno.definition.ITestConnectionResultDefinition;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ICollectionResult;
import com.garterel.exuno.result.ITestConnectionResult;

/** What the host calls on a data collector plug-in. */
public interface ISelfDescribingDataCollector {
    String getEndpointDescription();

    String getCollectorType();

    String getCollectorDescription();

    String getCollectorLabel();

    String getCollectorVersion();

    ITestConnectionResultDefinition describeTestConnectionResult();

    ICollectionResultDefinition describeCollectionResult();

    IConnectionInfoDefinition describeConnectionInfo();

    ITestConnectionResult validateConnectionInfo(ConnectionInfo connectionInfo);

    ITestConnectionResult testConnection(ConnectionInfo connectionInfo);

    ICollectionResult collect(ConnectionInfo connectionInfo);
}
