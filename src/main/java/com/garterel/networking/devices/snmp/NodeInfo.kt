package com.garterel.networking.devices.snmp

import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.networking.devices.childOfTree
import com.garterel.networking.devices.definition.NetworkingErrorDefinitions
import org.snmp4j.smi.OID

/**
 * System Information for a [node], retrieved from [SnmpClient] table entry
 * @param node target node
 * @param systemName system name of the node
 * @param systemOid system oid of the node
 * @param systemDescription system description of the node
 */
data class NodeInfo(
        val node: Node,
        val systemName: String,
        val systemOid: String,
        val systemDescription: String) {
    companion object {
        private val systemDescOid = OID("1.3.6.1.2.1.1.1")
        internal val systemOidOid = OID("1.3.6.1.2.1.1.2")
        internal val systemNameOid = OID("1.3.6.1.2.1.1.5")


        /**
         * Obtain system information from a successful table event [row]
         * @param currentNode Node that the table event was found from
         * @param row successful table event result
         * @return a NodeInfo object if the system name and oid are found in the table event result columns;
         * a missing description is set to blank
         * @return null if result did not contain system name or oid
         */
        fun fromTableResult(currentNode: Node, row: SnmpClient.TableEventResult): NodeInfo? {
            val tempNodeInfo: MutableMap<String, String> = mutableMapOf()
            row.columns.forEach { varbind ->
                if (varbind == null) return@forEach
                when {
                    varbind.oid.childOfTree(systemDescOid) -> tempNodeInfo["desc"] = varbind.toValueString()
                    varbind.oid.childOfTree(systemOidOid) -> tempNodeInfo["oid"] = varbind.toValueString()
                    varbind.oid.childOfTree(systemNameOid) -> tempNodeInfo["name"] = varbind.toValueString()
                }
            }
            val name = tempNodeInfo["name"]
                    ?: NetworkingErrorDefinitions.List.REQUIRED_NODE_DATA.errorDefinition.record("${currentNode.address}: name").run {
                        return null
                    }
            val oid = tempNodeInfo["oid"]
                    ?: NetworkingErrorDefinitions.List.REQUIRED_NODE_DATA.errorDefinition.record("${currentNode.address}: oid").run {
                        return null
                    }
            val desc = tempNodeInfo["desc"]
                    ?: "".also { ExUnoLogger.warn("desc was not found in result table for node ${currentNode.address}, setting to blank") }
            return NodeInfo(currentNode, name, oid, desc)
        }
    }
}
