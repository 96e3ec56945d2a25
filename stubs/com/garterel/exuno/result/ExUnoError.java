// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

public class ExUnoError implements IError {
    private final String type;
    private final String message;

    public ExUnoError(String type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
