// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition.errors;

/** The SDK's own error definitions. */
public final class ExUnoErrorDefinitions {
    public static final ListMessageErrorDefinition undefined = new ListMessageErrorDefinition("undefined", "Undefined Error");

    static {
        undefined.withDescription("An error was recorded whose definition is not known.");
    }

    private ExUnoErrorDefinitions() {
    }
}
