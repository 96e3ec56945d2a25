// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A resource: its type, name, metrics and the key metrics its unique id is made of. */
public class ExUnoResource implements IResource {
    private final String type;
    private final String name;
    private final String uniqueId;
    private final List<IMetric> keys;
    private final Map<String, IMetric> metrics = new LinkedHashMap<>();

    public ExUnoResource(String type, String name, String uniqueId, List<IMetric> keys, Collection<? extends IMetric> metrics) {
        this.type = type;
        this.name = name;
        this.uniqueId = uniqueId;
        this.keys = keys;
        addMetrics(metrics);
    }

    public void addMetrics(Collection<? extends IMetric> added) {
        added.forEach(metric -> metrics.put(metric.getType(), metric));
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public List<IMetric> getKeys() {
        return keys;
    }

    @Override
    public List<IMetric> getMetrics() {
        return new ArrayList<>(metrics.values());
    }

    @Override
    public boolean hasMetric(String type) {
        return metrics.containsKey(type);
    }

    @Override
    public IMetric getMetric(String type) {
        return metrics.get(type);
    }

    @Override
    public String getMetricStringValue(String type) {
        IMetric metric = metrics.get(type);
        return metric == null ? null : metric.getStringValue();
    }

    @Override
    public String toString() {
        return type + " '" + name + "' [" + uniqueId + "] " + metrics.values();
    }
}
