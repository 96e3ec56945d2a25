// Stand-in for the maker's reprlib helper library (no registry serves it): only what the collector calls.
package com.vmware.reprlib;

/** Quotes values for messages, so that empty and blank ones show. */
public final class Repr {
    private Repr() {
    }

    public static String repr(Object value) {
        return value instanceof CharSequence ? "'" + value.toString().replace("'", "\\'") + "'" : String.valueOf(value);
    }
}
