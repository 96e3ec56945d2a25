/*
 * Wraps an index name, compared by value, with a shared INDEXLESS instance named indexless.
 */
package com.garterel.networking.devices.definition.tree

data class TreeIndex(

        val name: String
){

    companion object {

        val INDEXLESS = TreeIndex("indexless")

    }

}
