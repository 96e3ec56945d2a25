package com.garterel.networking.devices.definition.tree.impl

/**
 * A collection of constants used to represent the `Fibre Channel Interface Buffer Error Table Entry`
 */
object CiscoFcIfErrTableConstants {

    // InterfaceLevel
    const val INDEX_INTERFACE_INDEX = "ifIndex"

    // RowLevel
    const val TX_WAIT_COUNT = "fc_tx_wait_count"
    /**
     * These values must equal the literal column keys in ciscofcIFErrTable.
     */
    const val RX_BB_CREDIT_TRANSITION = "rx_fc_bbcredit_transition"
    const val TX_BB_CREDIT_TRANSITION = "tx_fc_bbcredit_transition"
}
