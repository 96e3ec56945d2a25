// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.common;

public enum ExUnoErrorCategory {
    COLLECTION_ISSUES, CONFIGURATION_ISSUES
}
