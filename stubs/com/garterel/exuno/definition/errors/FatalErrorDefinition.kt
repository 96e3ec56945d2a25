// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition.errors

import com.garterel.exuno.common.ExUnoErrorCollection
import com.garterel.exuno.common.ExUnoErrorSeverity
import com.garterel.exuno.common.ExUnoException

/**
 * An error that ends the call: it is recorded and the execution fails. Kotlin, so that [failExecution] returns
 * Nothing and stands both as a statement and where any value is expected.
 */
open class FatalErrorDefinition(type: String, typeLabel: String) : ErrorDefinition(type, typeLabel, ExUnoErrorSeverity.FATAL) {
    fun failExecution(message: String): Nothing {
        ExUnoErrorCollection.record(this, message)
        throw ExUnoException("$typeLabel: $message")
    }

    override fun toMessage(messages: List<String>): String = messages.joinToString("\n")
}
