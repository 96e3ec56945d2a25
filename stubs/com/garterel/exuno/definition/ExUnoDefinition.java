// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.definition.errors.ErrorDefinition;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Finds the error definitions of the loaded collector by type. */
public final class ExUnoDefinition {
    private static final Map<String, ErrorDefinition> ERROR_DEFINITIONS = new ConcurrentHashMap<>();

    private ExUnoDefinition() {
    }

    public static void register(ErrorDefinition definition) {
        ERROR_DEFINITIONS.put(definition.getType(), definition);
    }

    public static ErrorDefinition getErrorDefinition(String type) {
        ErrorDefinition definition = ERROR_DEFINITIONS.get(type);
        if (definition == null) {
            throw new DefinitionNotFoundException("No error definition of type '" + type + "'");
        }
        return definition;
    }
}
