// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ExUnoLogger {
    private static final Logger LOGGER = LoggerFactory.getLogger("ExUno");

    private ExUnoLogger() {
    }

    public static void debug(String message) {
        LOGGER.debug(message);
    }

    public static void info(String message) {
        LOGGER.info(message);
    }

    public static void warn(String message) {
        LOGGER.warn(message);
    }
}
