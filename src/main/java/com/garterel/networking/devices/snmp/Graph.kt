package com.garterel.networking.devices.snmp

/**
 * A graph of network devices: the nodes, the edges between them and
 * information about each node
 */
class Graph {
    private val _nodes: MutableSet<Node> = mutableSetOf()
    private val _edges: MutableSet<Edge> = mutableSetOf()
    private val _nodesInfo: MutableSet<NodeInfo> = mutableSetOf()

    /**
     * Returns a set of [Node]s
     */
    val nodes: Set<Node>
        get() = _nodes

    /**
     * Adds a set of nodes
     */
    fun addNodes(nodes: Set<Node>) {
        _nodes += nodes
    }

    /**
     * Collection of [NodeInfo]s
     */
    val nodesInfo: Set<NodeInfo>
        get() = _nodesInfo

    /**
     * Adds a single [NodeInfo] for a given [Node]
     */
    fun addNodeInfo(nodeInfo: NodeInfo) {
        _nodesInfo += nodeInfo
    }

    /**
     * Returns a set of nodes connected to given node and returns all neighbors Nodes
     */
    fun getNodesConnectedToNode(node: Node): Set<Node> {
        return this.edges.filter { it.leftNode == node || it.rightNode == node }
                .map { if (it.rightNode == node) it.leftNode else it.rightNode }
                .toSet()
    }

    /**
     * Returns the edges of the graph
     */
    val edges: Set<Edge>
        get() = _edges

    /**
     * Adds edges to graph
     */
    fun addEdges(edges: Set<Edge>) {
        _edges += edges
    }

    /**
     * Determines whether edge is in graph
     */
    fun hasEdge(edge: Edge): Boolean {
        return _edges.contains(edge)
    }

    /**
     * Returns a new graph with both the entities of [this] and distinct entities from [graph]
     */
    fun merge(graph: Graph):Graph{
        return Graph().apply {
            _nodes.addAll(this@Graph._nodes)
            _edges.addAll(this@Graph._edges)
            _nodesInfo.addAll(this@Graph._nodesInfo)
            _nodes.addAll(graph._nodes)
            _edges.addAll(graph._edges)
            _nodesInfo.addAll(graph._nodesInfo)
        }
    }

    override fun toString(): String {
        return "Nodes: $_nodes\nEdges: $_edges\nNodeInfo: $_nodesInfo\n"
    }
}
