package com.garterel.networking.devices.definition

import com.garterel.exuno.common.DefinitionNotFoundException
import com.garterel.exuno.definition.ExUnoDefinition
import com.garterel.exuno.definition.errors.ExUnoErrorDefinitions
import com.garterel.exuno.result.ExUnoTestResult
import com.garterel.exuno.result.IError

private const val CONTACT_SUPPORT = "Contact Acme Networks"

fun IError.toTestResult(): ExUnoTestResult =
    try {
        ExUnoDefinition.getErrorDefinition(this.type).let { def ->
            ExUnoTestResult(
                    def.type,
                    def.typeLabel,
                    false,
                    def.category,
                    def.description,
                    def.recommendation,
                    def.isIntermittent,
                    def.severity,
                    this.message)
        }
    } catch (e: DefinitionNotFoundException) {
        // At least return some failing information
        ExUnoErrorDefinitions.undefined.toTestResult(false, e.localizedMessage)
    }
