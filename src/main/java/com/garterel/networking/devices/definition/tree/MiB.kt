package com.garterel.networking.devices.definition.tree

data class MiB(

        /**
         * The name of this MiB.
         *
         * Usually found in the MiB file header, left of the "DEFINITIONS ::=" declaration. E.g. "FOUNDRY-SN-LAG-MIB"
         * would declare the following:
         *
         * `FOUNDRY-SN-LAG-MIB DEFINITIONS ::= BEGIN`
         */
        val name: String,

        val vendor: MibVendor? = null
)
