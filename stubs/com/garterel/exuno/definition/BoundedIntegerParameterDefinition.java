// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

public class BoundedIntegerParameterDefinition extends IntegerParameterDefinition {
    private Integer min;

    public BoundedIntegerParameterDefinition(String key, String label) {
        super(key, label);
    }

    public void withMin(int min) {
        this.min = min;
    }

    @Override
    protected String check(String value) {
        String problem = super.check(value);
        if (problem == null && min != null && Integer.parseInt(value.trim()) < min) {
            return value + " is under the minimum of " + min;
        }
        return problem;
    }

    @Override
    public String toString() {
        return super.toString() + (min == null ? "" : " min " + min);
    }
}
