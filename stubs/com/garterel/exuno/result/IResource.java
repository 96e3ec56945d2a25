// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

import java.util.List;

public interface IResource {
    String getType();

    String getName();

    String getUniqueId();

    List<IMetric> getKeys();

    List<IMetric> getMetrics();

    boolean hasMetric(String type);

    IMetric getMetric(String type);

    String getMetricStringValue(String type);
}
