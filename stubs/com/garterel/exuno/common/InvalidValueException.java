// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.common;

public class InvalidValueException extends ExUnoException {
    public InvalidValueException(String message) {
        super(message);
    }
}
