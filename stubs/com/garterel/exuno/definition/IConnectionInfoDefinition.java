// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ITestConnectionResult;
import java.util.List;

public interface IConnectionInfoDefinition {
    /** Every parameter, those in groups included. */
    List<ParameterDefinition> getParameters();

    ITestConnectionResult validate(ConnectionInfo connectionInfo);
}
