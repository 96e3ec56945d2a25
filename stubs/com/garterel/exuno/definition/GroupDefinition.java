// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** A group of parameters shown together; its relevance applies to every parameter in it. */
public class GroupDefinition extends ConnectionElement {
    final List<ParameterDefinition> parameters = new ArrayList<>();
    private boolean credentialSet;
    private boolean advanced;

    public GroupDefinition(String key, String label) {
        super(key, label);
    }

    public void with(ParameterDefinition parameter) {
        parameter.group = this;
        parameters.add(parameter);
    }

    public void asCredentialSet() {
        credentialSet = true;
    }

    public void asAdvanced() {
        advanced = true;
    }

    @Override
    public String toString() {
        return describe("Group") + (credentialSet ? " [credentials]" : "") + (advanced ? " [advanced]" : "")
                + parameters.stream().map(p -> "\n    " + p).collect(Collectors.joining());
    }
}
