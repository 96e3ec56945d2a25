package com.garterel.networking.devices.definition.resource

/**
 * Maps an index type to the text of its value in [eventIndicies] ("null" if absent).
 */
internal class IndexValueText(
    private val eventIndicies: Map<String, Int>
) : (String) -> CharSequence {
    /**
     * For example, with {ifIndex=3}, "ifIndex" gives "3" and "vsan" gives "null".
     */
    override fun invoke(key: String): CharSequence {
        return eventIndicies[key].toString()
    }
}
