// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.common;

public class ExUnoException extends RuntimeException {
    public ExUnoException(String message) {
        super(message);
    }

    public ExUnoException(String message, Throwable cause) {
        super(message, cause);
    }
}
