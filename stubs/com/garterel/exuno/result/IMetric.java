// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

public interface IMetric {
    String getType();

    String getStringValue();

    boolean isNumeric();

    boolean isBoolean();

    Number getNumberValue();

    Boolean getBooleanValue();
}
