// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition.errors;

import com.garterel.exuno.common.ExUnoErrorCollection;
import com.garterel.exuno.common.ExUnoErrorSeverity;
import java.util.List;

/** An error that gathers every recorded message into one: prefix, messages joined by the delimiter, postfix. */
public class ListMessageErrorDefinition extends ErrorDefinition {
    private String prefix = "";
    private String postfix = "";
    private String delimiter = ", ";

    public ListMessageErrorDefinition(String type, String typeLabel) {
        super(type, typeLabel, ExUnoErrorSeverity.STANDARD);
    }

    public void asStandard() {
        severity = ExUnoErrorSeverity.STANDARD;
    }

    public void asCritical() {
        severity = ExUnoErrorSeverity.CRITICAL;
    }

    public void withPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void withPostfix(String postfix) {
        this.postfix = postfix;
    }

    public void withDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public void record(String errorDataText) {
        ExUnoErrorCollection.record(this, errorDataText);
    }

    @Override
    public String toMessage(List<String> messages) {
        return prefix + String.join(delimiter, messages) + postfix;
    }
}
