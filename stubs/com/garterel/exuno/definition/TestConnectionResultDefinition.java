// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

/** A test connection result is a list of test results, each passed or failed, with its error's details. */
public class TestConnectionResultDefinition implements ITestConnectionResultDefinition {
    @Override
    public String toString() {
        return "Test connection result: test results (type, label, passed, category, description, recommendation, message)";
    }
}
