package com.garterel.networking.devices.snmp

/**
 * An edge is an unordered pair of two nodes
 *
 * Hash of Edge is a sum of the hashCodes of node1 and node2
 * Equals will result in true if node1 is equal to node1 OR node2 with same true for node2 being equal to node2 or node1
 */
data class Edge(private val node1: Node, private val node2: Node) {
    override fun equals(other: Any?): Boolean {
        if (other !is Edge) {
            return false
        }
        return ((this.node1 == other.node1) && (this.node2 == other.node2)) ||
                ((this.node2 == other.node1) && (this.node1 == other.node2))
    }

    val leftNode: Node
        get() = node1

    val rightNode: Node
        get() = node2

    override fun hashCode(): Int {
        return this.node1.hashCode() + this.node2.hashCode()
    }

    override fun toString(): String {
        return "Edge(node1=$node1, node2=$node2)"
    }
}
