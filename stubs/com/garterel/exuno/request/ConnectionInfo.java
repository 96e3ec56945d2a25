// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.request;

import com.garterel.exuno.common.InvalidValueException;
import java.util.LinkedHashMap;
import java.util.Map;

/** The connection parameter values the host hands to each call, by key. */
public class ConnectionInfo {
    private final Map<String, String> values;

    public ConnectionInfo(Map<String, String> values) {
        this.values = new LinkedHashMap<>(values);
    }

    public String get(String key) {
        return values.get(key);
    }

    public Integer getInteger(String key) {
        String value = values.get(key);
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new InvalidValueException("Parameter " + key + " is not an integer: " + value);
        }
    }

    public Long getLong(String key) {
        Integer value = getInteger(key);
        return value == null ? null : value.longValue();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        return value == null || value.isBlank() ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
