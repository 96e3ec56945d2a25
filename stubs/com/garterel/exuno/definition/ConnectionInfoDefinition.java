// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoErrorCategory;
import com.garterel.exuno.common.ExUnoErrorSeverity;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoTestConnectionResult;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestConnectionResult;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The parameters a collector's connection info holds, and their validation. */
public class ConnectionInfoDefinition implements IConnectionInfoDefinition {
    private final List<ConnectionElement> elements = new ArrayList<>();

    public void with(ParameterDefinition parameter) {
        elements.add(parameter);
    }

    public void with(GroupDefinition group) {
        elements.add(group);
    }

    @Override
    public List<ParameterDefinition> getParameters() {
        List<ParameterDefinition> parameters = new ArrayList<>();
        elements.forEach(e -> {
            if (e instanceof GroupDefinition) {
                parameters.addAll(((GroupDefinition) e).parameters);
            } else {
                parameters.add((ParameterDefinition) e);
            }
        });
        return parameters;
    }

    /** One failed result per relevant parameter that is missing or invalid; one passed result when there is none. */
    @Override
    public ITestConnectionResult validate(ConnectionInfo connectionInfo) {
        ExUnoTestConnectionResult result = new ExUnoTestConnectionResult();
        for (ParameterDefinition parameter : getParameters()) {
            if (!parameter.isRelevant(connectionInfo)) {
                continue;
            }
            String value = connectionInfo.get(parameter.getKey());
            String problem = value == null || value.isBlank()
                    ? (parameter.isOptional() ? null : "required parameter is missing")
                    : parameter.check(value);
            if (problem != null) {
                result.addTestResult(failure(parameter.getKey() + " (" + parameter.getLabel() + "): " + problem));
            }
        }
        if (result.getTestResults().isEmpty()) {
            result.addTestResult(new ExUnoTestResult("connection_info_validation", "Connection Info Validation", true,
                    ExUnoErrorCategory.CONFIGURATION_ISSUES, "The connection info is complete and valid.", null, false,
                    ExUnoErrorSeverity.FATAL, "Connection Info Validation passed"));
        }
        return result;
    }

    private static ExUnoTestResult failure(String message) {
        return new ExUnoTestResult("connection_info_validation", "Connection Info Validation", false,
                ExUnoErrorCategory.CONFIGURATION_ISSUES, "A parameter of the connection info is missing or invalid.",
                "Correct the parameter named in the message.", false, ExUnoErrorSeverity.FATAL, message);
    }

    @Override
    public String toString() {
        return elements.stream().map(Object::toString).collect(Collectors.joining("\n"));
    }
}
