// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoErrorCategory;
import com.garterel.exuno.common.ExUnoErrorSeverity;

/** The outcome of one check of a connection test or validation. */
public class ExUnoTestResult {
    private final String type;
    private final String typeLabel;
    private final boolean passed;
    private final ExUnoErrorCategory category;
    private final String description;
    private final String recommendation;
    private final boolean intermittent;
    private final ExUnoErrorSeverity severity;
    private final String message;

    public ExUnoTestResult(String type, String typeLabel, boolean passed, ExUnoErrorCategory category, String description,
                           String recommendation, boolean intermittent, ExUnoErrorSeverity severity, String message) {
        this.type = type;
        this.typeLabel = typeLabel;
        this.passed = passed;
        this.category = category;
        this.description = description;
        this.recommendation = recommendation;
        this.intermittent = intermittent;
        this.severity = severity;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public boolean isPassed() {
        return passed;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return (passed ? "PASSED " : "FAILED ") + type + " (" + typeLabel + "): " + message
                + (passed || recommendation == null ? "" : "\n    recommendation: " + recommendation);
    }
}
