// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.common;

/** A metric category: one of the SDK's own or a custom one named by the collector. */
public final class ExUnoCategory {
    public static final ExUnoCategory DETAILS = new ExUnoCategory("Details");
    public static final ExUnoCategory NETWORK = new ExUnoCategory("Network");
    public static final ExUnoCategory PERFORMANCE = new ExUnoCategory("Performance");
    public static final ExUnoCategory STATUS = new ExUnoCategory("Status");
    public static final ExUnoCategory CPU = new ExUnoCategory("CPU");
    public static final ExUnoCategory MEMORY = new ExUnoCategory("Memory");
    public static final ExUnoCategory USER_CONFIGURATION = new ExUnoCategory("User Configuration");

    private final String label;

    public ExUnoCategory(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
