// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.common;

public class KeyNotSpecifiedException extends ExUnoException {
    public KeyNotSpecifiedException(String message) {
        super(message);
    }
}
