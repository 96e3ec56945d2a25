// Stand-in for the maker's kotluno helper library (no registry serves it): only what the collector calls.
package com.vmware.kotluno

import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

/** Logs an exception that is handled and not rethrown, with the message that [message] gives. */
fun logSuppressedException(e: Throwable, message: () -> Any?) {
    logger.debug(e) { "Suppressed ${e.javaClass.simpleName}: ${message()}" }
}
