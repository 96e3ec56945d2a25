// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoDataType;

/** A typed metric value, made by a metric definition. */
public class ExUnoMetric implements IMetric {
    private final String type;
    private final ExUnoDataType dataType;
    private final Object value;

    public ExUnoMetric(String type, ExUnoDataType dataType, Object value) {
        this.type = type;
        this.dataType = dataType;
        this.value = value;
    }

    @Override
    public String getType() {
        return type;
    }

    public ExUnoDataType getDataType() {
        return dataType;
    }

    @Override
    public String getStringValue() {
        return String.valueOf(value);
    }

    @Override
    public boolean isNumeric() {
        return value instanceof Number;
    }

    @Override
    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    @Override
    public Number getNumberValue() {
        return isNumeric() ? (Number) value : null;
    }

    @Override
    public Boolean getBooleanValue() {
        return isBoolean() ? (Boolean) value : null;
    }

    @Override
    public String toString() {
        return type + "=" + value;
    }
}
