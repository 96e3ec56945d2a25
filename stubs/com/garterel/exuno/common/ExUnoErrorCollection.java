// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.common;

import com.garterel.exuno.definition.errors.ErrorDefinition;
import com.garterel.exuno.result.ExUnoError;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The errors recorded during the current call, one per error definition. The host empties it before each call.
 */
public final class ExUnoErrorCollection {
    private static final Map<ErrorDefinition, List<String>> MESSAGES = new LinkedHashMap<>();

    private ExUnoErrorCollection() {
    }

    public static synchronized void record(ErrorDefinition definition, String message) {
        MESSAGES.computeIfAbsent(definition, d -> new ArrayList<>()).add(message);
    }

    public static synchronized List<ExUnoError> getErrors() {
        List<ExUnoError> errors = new ArrayList<>();
        MESSAGES.forEach((definition, messages) -> errors.add(new ExUnoError(definition.getType(), definition.toMessage(messages))));
        return errors;
    }

    public static synchronized void clear() {
        MESSAGES.clear();
    }
}
