// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

public class PortParameterDefinition extends IntegerParameterDefinition {
    public PortParameterDefinition(String key, String label) {
        super(key, label);
    }

    @Override
    protected String check(String value) {
        String problem = super.check(value);
        int port = problem == null ? Integer.parseInt(value.trim()) : 0;
        return problem == null && (port < 1 || port > 65535) ? value + " is not a port (1-65535)" : problem;
    }
}
