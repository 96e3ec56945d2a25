// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import java.util.LinkedHashMap;
import java.util.Map;

/** A parameter whose value is one of its enum values (by type). */
public class EnumParameterDefinition extends ParameterDefinition {
    private final Map<String, String> values = new LinkedHashMap<>();

    public EnumParameterDefinition(String key, String label) {
        super(key, label);
    }

    public void withEnumValue(String type, String label) {
        values.put(type, label);
    }

    @Override
    protected String check(String value) {
        return values.containsKey(value) ? null : "'" + value + "' is not one of " + values.keySet();
    }

    @Override
    public String toString() {
        return super.toString() + " values " + values;
    }
}
