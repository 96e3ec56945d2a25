// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

public interface IError {
    String getType();

    String getMessage();
}
