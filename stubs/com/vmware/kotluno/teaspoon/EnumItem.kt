// Stand-in for the maker's kotluno helper library (no registry serves it): only what the collector calls.
package com.vmware.kotluno.teaspoon

import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.definition.EnumParameterDefinition
import com.garterel.exuno.request.ConnectionInfo

/** An enum constant that is offered as a value of an enum parameter: its [type] is the value sent. */
interface EnumItem {
    val type: String
    val label: String
    val description: String?
}

/** The constant of [T] whose type is the value of [key]. */
inline fun <reified T> ConnectionInfo.getEnumValue(key: String): T where T : Enum<T>, T : EnumItem {
    val value = get(key)
    return enumValues<T>().firstOrNull { it.type == value }
        ?: throw InvalidValueException("Parameter $key has value '$value', not one of ${enumValues<T>().map { it.type }}")
}

/** Offers the constants of [T] as the parameter's values, with [default] as its default when given. */
inline fun <reified T> EnumParameterDefinition.fromEnum(default: T? = null) where T : Enum<T>, T : EnumItem {
    enumValues<T>().forEach { withEnumValue(it.type, it.label) }
    default?.let { asOptionalWithDefault(it.type) }
}
