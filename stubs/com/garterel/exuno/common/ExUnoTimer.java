// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.common;

import com.garterel.exuno.logging.ExUnoLogger;

public final class ExUnoTimer {
    private ExUnoTimer() {
    }

    public static TimerID captureTimePoint(String name) {
        return new TimerID(name);
    }

    public static void logSecondsSince(TimerID id) {
        ExUnoLogger.debug(String.format("%s: %.3f s", id.name, (System.nanoTime() - id.startNanos) / 1e9));
    }
}
