// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.common;

public enum ExUnoUnit {
    UNITLESS, MILLISECONDS, BYTES, KIBIBYTES, PACKETS, PERCENT, BITS_PER_SECOND
}
