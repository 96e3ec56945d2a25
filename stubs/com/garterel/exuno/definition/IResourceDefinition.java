// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import java.util.List;

public interface IResourceDefinition {
    String getType();

    String getTypeLabel();

    List<? extends IMetricDefinition> getMetricDefinitions();

    IMetricDefinition getMetricDefinition(String type);

    boolean hasMetricDefinition(String type);
}
