package com.garterel.networking.devices.definition

import com.garterel.exuno.common.ExUnoErrorCategory
import com.garterel.exuno.definition.errors.FatalErrorDefinition

/**
 * This class is a constructed [FatalErrorDefinition] with required parameters.
 *
 * @param[type] the type that uniquely defines this error
 * @param[typeLabel] the static label for this error. Must be distinct from the label for other definitions
 * @param[description] the description of the error
 * @param[category] the category for this error, defaults to ExUnoErrorCategory.COLLECTION_ISSUES
 * @param[intermittent] indicates if this error is intermittent, defaults to false
 * @param[recommendation] the recommendation to resolve this error
 */
class ConstructedFatalErrorDefinition(type: String,
                                      typeLabel: String,
                                      category: ExUnoErrorCategory = ExUnoErrorCategory.COLLECTION_ISSUES,
                                      description: String,
                                      recommendation: String,
                                      intermittent: Boolean = false) : FatalErrorDefinition(type, typeLabel) {

    init {
        withCategory(category)
        withDescription(description)
        withRecommendation(recommendation)
        if (intermittent) {
            asIntermittent()
        }
    }
}
