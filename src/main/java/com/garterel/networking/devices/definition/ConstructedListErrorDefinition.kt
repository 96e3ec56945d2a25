package com.garterel.networking.devices.definition

import com.garterel.exuno.common.ExUnoErrorCategory
import com.garterel.exuno.common.ExUnoErrorSeverity
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.definition.errors.ListMessageErrorDefinition
import com.garterel.exuno.result.ExUnoTestResult

/**
 * This class is a constructed [ListMessageErrorDefinition] with required parameters.
 *
 * @param[type] the type that uniquely defines this error
 * @param[typeLabel] the static label for this error. Must be distinct from the label for other definitions
 * @param[description] the description of the error
 * @param[category] the category for this error, defaults to ExUnoErrorCategory.COLLECTION_ISSUES
 * @param[intermittent] indicates if this error is intermittent, defaults to false
 * @param[recommendation] the recommendation to resolve this error
 * @param[severity] (optional) the severity for this error, defaults to STANDARD
 */
class ConstructedListErrorDefinition(type: String,
                                     typeLabel: String,
                                     category: ExUnoErrorCategory = ExUnoErrorCategory.COLLECTION_ISSUES,
                                     description: String,
                                     recommendation: String,
                                     prefix: String,
                                     postfix: String? = null,
                                     intermittent: Boolean = false,
                                     severity: ExUnoErrorSeverity = ExUnoErrorSeverity.STANDARD) : ListMessageErrorDefinition(type, typeLabel) {

    init {
        withCategory(category)
        withDescription(description)
        when (severity) {
            ExUnoErrorSeverity.STANDARD -> {
                this.asStandard()
            }
            ExUnoErrorSeverity.CRITICAL -> {
                this.asCritical()
            }
            else -> {
                throw ExUnoException("Other severities are not supported by ListMessageErrorDefinition.")
            }
        }
        withRecommendation(recommendation)
        withPrefix("$prefix:\n")
        postfix?.let {
            withPostfix("\n\n$it")
        }
        withDelimiter("\n")
        if (intermittent) {
            this.asIntermittent()
        }
    }

    override fun record(errorDataText: String?) {
        super.record("    - $errorDataText")
    }

    override fun toTestResult(passed: Boolean, message: String?): ExUnoTestResult {
        return if (passed) {
            // Prints a condensed test result
            ExUnoTestResult(
                    type,
                    typeLabel,
                    passed,
                    category,
                    description,
                    recommendation,
                    isIntermittent,
                    severity,
                    "$typeLabel Passed"
            )
        } else {
            // Prints the verbose test result in the standard format
            super.toTestResult(passed, message)
        }
    }

    override fun toTestResult(passed: Boolean): ExUnoTestResult {
        return this.toTestResult(passed, if (passed) "$typeLabel Passed" else "$typeLabel Failed")
    }
}
