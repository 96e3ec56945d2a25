// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

public class BooleanParameterDefinition extends ParameterDefinition {
    public BooleanParameterDefinition(String key, String label) {
        super(key, label);
    }

    @Override
    protected String check(String value) {
        return value.equals("true") || value.equals("false") ? null : "'" + value + "' is not true or false";
    }
}
