// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoDataType;

public interface IMetricDefinition {
    String getType();

    String getTypeLabel();

    ExUnoDataType getDataType();

    /** The label of the metric's category ("" when it has none). */
    String getCategory();

    String getDescription();
}
