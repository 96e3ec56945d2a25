// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

/** A text parameter; subclasses check their own kind of value. */
public class ParameterDefinition extends ConnectionElement {
    private boolean optional;
    private Object defaultValue;
    private boolean sensitive;
    private boolean hidden;
    private String listDelimiter;

    public ParameterDefinition(String key, String label) {
        super(key, label);
    }

    public void asOptional() {
        optional = true;
    }

    /** Optional; the host fills in this value when none is given. */
    public void asOptionalWithDefault(Object defaultValue) {
        optional = true;
        this.defaultValue = defaultValue;
    }

    public void asSensitive() {
        sensitive = true;
    }

    public void asHidden() {
        hidden = true;
    }

    public void asList(String delimiter) {
        listDelimiter = delimiter;
    }

    public boolean isOptional() {
        return optional;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    /** The problem with a given value, or null when it is a valid one. */
    protected String check(String value) {
        return null;
    }

    @Override
    public String toString() {
        return describe(getClass().getSimpleName().replace("Definition", ""))
                + (optional ? " [optional" + (defaultValue == null ? "" : ", default " + defaultValue) + "]" : " [required]")
                + (sensitive ? " [sensitive]" : "") + (hidden ? " [hidden]" : "")
                + (listDelimiter == null ? "" : " [list separated by '" + listDelimiter + "']");
    }
}
