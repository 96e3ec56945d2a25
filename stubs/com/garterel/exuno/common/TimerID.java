// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.common;

/** A named point in time taken by {@link ExUnoTimer}. */
public final class TimerID {
    final String name;
    final long startNanos = System.nanoTime();

    TimerID(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
