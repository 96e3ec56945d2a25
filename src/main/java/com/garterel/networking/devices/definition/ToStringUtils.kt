package com.garterel.networking.devices.definition

import com.garterel.networking.devices.definition.tree.TreeDefinition

const val ALL_VENDORS = "All Vendors"

fun getVendorToString(spaces: Int, trees: Set<TreeDefinition>): String {
    /**
     * Uses an initial newline to force a new line start after the logger prefix. (The space-length of the prefix may
     * differ based on line length).
     */
    return "\n${repeatSpaces(spaces)}  Vendors:       ${getVendorString(trees)}"

}

fun repeatSpaces(spaces: Int): String {
    return " ".repeat(spaces)
}

fun getVendorString(treeDefinitions: Set<TreeDefinition>): String {
    return getVendors(treeDefinitions).joinToString(", ")
}

fun getVendors(treeDefinitions: Set<TreeDefinition>): List<String> {
    val labels: MutableList<String> = mutableListOf()
    for (tree in treeDefinitions) {
        val vendor = tree.mib.vendor ?: return listOf(ALL_VENDORS)
        labels.add(vendor.label)
    }
    // Collapses resources that have duplicate vendor labels into one
    return labels.toSet().sorted()
}
