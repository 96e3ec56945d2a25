// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

public class IntegerParameterDefinition extends ParameterDefinition {
    public IntegerParameterDefinition(String key, String label) {
        super(key, label);
    }

    @Override
    protected String check(String value) {
        try {
            Integer.parseInt(value.trim());
            return null;
        } catch (NumberFormatException e) {
            return "'" + value + "' is not an integer";
        }
    }
}
