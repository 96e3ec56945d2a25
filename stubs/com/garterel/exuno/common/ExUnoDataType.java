// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.common;

public enum ExUnoDataType {
    STRING, INTEGER, COUNTER, FLOAT, BOOLEAN, ENUM
}
