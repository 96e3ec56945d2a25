// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import com.garterel.exuno.request.ConnectionInfo;
import java.util.ArrayList;
import java.util.List;

/** A parameter or group of the connection info, with the conditions under which it is relevant. */
public abstract class ConnectionElement {
    private final String key;
    private final String label;
    private String description;
    private final List<String[]> relevantIf = new ArrayList<>();
    private final List<String[]> relevantIfNot = new ArrayList<>();
    ConnectionElement group;

    protected ConnectionElement(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public void withDescription(String description) {
        this.description = description;
    }

    /** Relevant only when the parameter [key] has a value. */
    public void relevantIf(String key) {
        relevantIf.add(new String[] {key});
    }

    /** Relevant only when the parameter [key] has this value. */
    public void relevantIf(String key, String value) {
        relevantIf.add(new String[] {key, value});
    }

    /** Relevant unless the parameter [key] has this value. */
    public void relevantIfNot(String key, String value) {
        relevantIfNot.add(new String[] {key, value});
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRelevant(ConnectionInfo info) {
        if (group != null && !group.isRelevant(info)) {
            return false;
        }
        for (String[] condition : relevantIf) {
            String value = info.get(condition[0]);
            if (condition.length == 1 ? value == null || value.isBlank() : !condition[1].equals(value)) {
                return false;
            }
        }
        return relevantIfNot.stream().noneMatch(condition -> condition[1].equals(info.get(condition[0])));
    }

    protected String describe(String kind) {
        StringBuilder text = new StringBuilder(kind + " " + key + " (" + label + ")");
        relevantIf.forEach(c -> text.append(", relevant if ").append(c[0]).append(c.length == 1 ? " is set" : " = " + c[1]));
        relevantIfNot.forEach(c -> text.append(", relevant if ").append(c[0]).append(" != ").append(c[1]));
        return text + (description == null ? "" : ": " + description);
    }
}
