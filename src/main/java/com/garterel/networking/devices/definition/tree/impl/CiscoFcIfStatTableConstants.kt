package com.garterel.networking.devices.definition.tree.impl

/**
 * A collection of constants used to represent the `Fibre Channel Interface Buffer Statistics Table Entry`
 */
object CiscoFcIfStatTableConstants {

    // InterfaceLevel
    const val INDEX_INTERFACE_INDEX = "ifIndex"

    // RowLevel
    const val RX_BB_CREDIT = "rx_fc_bbcredit"
    /**
     * These values must equal the literal column keys in ciscofcIFStatTable.
     */
    const val TX_BB_CREDIT = "tx_fc_bbcredit"
}
