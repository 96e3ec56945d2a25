package com.garterel.networking.devices.definition.tree

import org.snmp4j.smi.OID

/**
 * Used to define a pattern of data in a MiB tree.
 */
class TreeDefinition(

        /**
         * A human-readable label for the type of [TreeDefinition] this is.
         */
        val type: String,

        val mib: MiB,

        /**
         * OID of the root node of the table in the MiB tree.
         */
        val parentNode: OID,

        /**
         * Used to describe the index of this [TreeDefinition].
         *
         * If the final node of the table is a .0, this tree is indexless. List with a single entry containing [TreeIndex.INDEXLESS].
         *
         * Note that this is usually a list size of 1, but the schema exists for a List<TreeIndex> because tables can
         * have multiple indicies in which each index results in a suffix in the OID.
         */
        val indicies: List<TreeIndex>,

        /**
         * Used to create columns of the table.
         */
        block: TreeDefinition.() -> Unit

){

    /**
     * The [TreeColumn] that make up this [TreeDefinition].
     */
    private val treeColumnsByName = LinkedHashMap<String, TreeColumn>()
    private val treeColumnsByNodeId = LinkedHashMap<Int, TreeColumn>()


    init {
        //Allow for user initialization of this table definition
        block.invoke(this)

        if(indicies.isEmpty()){
            throw TreeDefinitionConfigurationException("TreeDefinition $type must have at least one index. If the table is indexless (ends in .0)," +
                    " use listOf(TreeIndex.INDEXLESS) to indicate this.")
        }

        if(treeColumnsByName.isEmpty()){
            throw TreeDefinitionConfigurationException("TreeDefinition $type must have at least one column.")
        }
    }

    fun getTreeColumnByName(name: String) : TreeColumn? {
        return treeColumnsByName[name]
    }

    fun getTreeColumnByValue(value: Int) : TreeColumn? {
        return treeColumnsByNodeId[value]
    }

    /**
     * Get a list of OIDs that will fetch metric values for this [TreeDefinition].
     */
    fun getMetricOids(): List<OID> {
        return treeColumnsByName.values.map { OID("${parentNode}.${it.nodeId}") }
    }

    /**
     * Add a vararg set of [TreeColumn] to this [TreeDefinition].
     */
    fun withTreeColumns(vararg treeColumns: TreeColumn){
        treeColumns.forEach { withTreeColumn(it) }
    }

    /**
     * Add a [TreeColumn] to this [TreeDefinition].
     */
    private fun withTreeColumn(treeColumn: TreeColumn){
        if(treeColumnsByName.containsKey(treeColumn.type)){
            throw TreeDefinitionConfigurationException("Duplicate nodeId with type ${treeColumn.type} detected on tree definition $type")
        }

        if(treeColumnsByNodeId.containsKey(treeColumn.nodeId)){
            throw TreeDefinitionConfigurationException("Multiple columns types detected for the same nodeId number ${treeColumn.nodeId} on table definition $type")
        }

        treeColumnsByName[treeColumn.type] = treeColumn
        treeColumnsByNodeId[treeColumn.nodeId] = treeColumn
    }
}
