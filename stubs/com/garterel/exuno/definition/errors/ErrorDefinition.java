// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition.errors;

import com.garterel.exuno.common.ExUnoErrorCategory;
import com.garterel.exuno.common.ExUnoErrorSeverity;
import com.garterel.exuno.definition.ExUnoDefinition;
import com.garterel.exuno.result.ExUnoTestResult;
import java.util.List;

/** What every error definition has; each registers itself so that {@link ExUnoDefinition} finds it by type. */
public abstract class ErrorDefinition {
    private final String type;
    private final String typeLabel;
    private ExUnoErrorCategory category = ExUnoErrorCategory.COLLECTION_ISSUES;
    private String description;
    private String recommendation;
    private boolean intermittent;
    protected ExUnoErrorSeverity severity;

    protected ErrorDefinition(String type, String typeLabel, ExUnoErrorSeverity severity) {
        this.type = type;
        this.typeLabel = typeLabel;
        this.severity = severity;
        ExUnoDefinition.register(this);
    }

    public void withCategory(ExUnoErrorCategory category) {
        this.category = category;
    }

    public void withDescription(String description) {
        this.description = description;
    }

    public void withRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public void asIntermittent() {
        this.intermittent = true;
    }

    public String getType() {
        return type;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public ExUnoErrorCategory getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public boolean isIntermittent() {
        return intermittent;
    }

    public ExUnoErrorSeverity getSeverity() {
        return severity;
    }

    /** The text of the one error that the recorded messages of this definition make. */
    public abstract String toMessage(List<String> messages);

    public ExUnoTestResult toTestResult(boolean passed, String message) {
        return new ExUnoTestResult(type, typeLabel, passed, category, description, recommendation, intermittent, severity, message);
    }

    public ExUnoTestResult toTestResult(boolean passed) {
        return toTestResult(passed, passed ? typeLabel + " passed" : typeLabel + " failed");
    }

    @Override
    public String toString() {
        return type + " (" + typeLabel + ", " + severity + "): " + description;
    }
}
