package com.garterel.networking.devices.definition.tree

import com.garterel.exuno.common.ExUnoException
import org.snmp4j.smi.TimeTicks
import org.snmp4j.smi.VariableBinding

/**
 * A column of a [TreeDefinition] used to associate a node id to a particular column type.
 *
 * Example (from FOUNDRY-SN-LAG-MIB):
 *
 * `snAggBaseTable = 1.3.6.1.4.1.1991.1.1.3.1.2
 *
 * snAggBaseEntry = 1.3.6.1.4.1.1991.1.1.3.1.2.1
 * --  { snAggEntry 1 }
 * AggBaseEntry :=
 * BEGIN
 *       ...
 *       fdryAggPort
 *       --  .1.3.6.1.4.1.1991.1.1.3.1.2.1.1
 *       FdryLinkAggGroupPorts ::= { snAggBaseEntry 1 }
 *       ...
 *       fdryAggMasterPort
 *       --  .1.3.6.1.4.1.1991.1.1.3.1.2.1.2
 *       PhysPortNumber ::= { snAggBaseEntry 2 }
 *       ...
 *    END
 *
 * snAggBaseEntry is the OID defined by the tree definition whereas nodeId would be either 1 or 2 depending on the
 * column defined (fdryAggPort or fdryAggMasterPort in the example above). [type] is ultimately used to label the
 * [MetricDefinition] associated with this [TreeColumn].
 */
class TreeColumn(

    /**
     * A human-readable label for the type of column this is.
     */
    val type: String,

    /**
     * Suffix of the full OID that ties to this value. For example, fdryAggPort column for the snAggBaseEntry table above
     * would have a value of 1.
     */
    val nodeId: Int,

    /**
     * [this] is accessible while configuring the [TreeColumn] in the configuration block below.
     */
    block: TreeColumn.() -> Unit = {}
){

    /**
     * A [(VariableBinding) -> String?] function used to set the value of metrics defined for this column.
     */
    private var valueCalculation: (VariableBinding) -> String? = { varbind -> varbind.toValueString() }

    init {
        // Allow for user configured initialization of the column
        block.invoke(this)
    }

    /**
     * Set the value calculation of a column. That is, when retrieving the metric value on this column, should the
     * raw toValueString() be returned or another value, such as a millisecond conversion of a TimeTicks value.
     */
    fun withValueCalculation(function: (VariableBinding) -> String?){
        valueCalculation = function
    }

    /**
     * Get the value calculation of a column.
     */
    fun getValueCalculation(): (VariableBinding) -> String? {
        return valueCalculation
    }

    /**
     * DSL helper function that returns a function used to calculate MetricValues into millisecond values.
     */
    fun createTimeTickCalculation(): (VariableBinding) -> String = {variableBinding ->
        val variable = variableBinding.variable
        when(variable){
            is TimeTicks -> {
                variable.toMilliseconds().toString()
            }

            else -> {
                throw ExUnoException("Cannot calculate value for $type because variable class is ${variableBinding.variable.javaClass.simpleName}"
                        + " instead of TimeTicks.")
            }
        }
    }
}
