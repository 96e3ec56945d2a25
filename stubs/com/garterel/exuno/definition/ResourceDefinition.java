// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.KeyNotSpecifiedException;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IMetric;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Describes one resource type: its metrics, of which the key metrics identify a resource. */
public class ResourceDefinition implements IResourceDefinition {
    private final String type;
    private final String typeLabel;
    private final Map<String, MetricDefinition> metricDefinitions = new LinkedHashMap<>();

    public ResourceDefinition(String type, String typeLabel) {
        this.type = type;
        this.typeLabel = typeLabel;
    }

    public ResourceDefinition withMetricDefinition(MetricDefinition definition) {
        metricDefinitions.put(definition.getType(), definition);
        return this;
    }

    public ResourceDefinition withMetricDefinitions(MetricDefinition... definitions) {
        return withMetricDefinitions(Arrays.asList(definitions));
    }

    public ResourceDefinition withMetricDefinitions(Collection<? extends MetricDefinition> definitions) {
        definitions.forEach(this::withMetricDefinition);
        return this;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTypeLabel() {
        return typeLabel;
    }

    @Override
    public List<MetricDefinition> getMetricDefinitions() {
        return new ArrayList<>(metricDefinitions.values());
    }

    public List<MetricDefinition> getKeyDefinitions() {
        return metricDefinitions.values().stream().filter(MetricDefinition::isKey).collect(Collectors.toList());
    }

    @Override
    public boolean hasMetricDefinition(String metricType) {
        return metricDefinitions.containsKey(metricType);
    }

    @Override
    public MetricDefinition getMetricDefinition(String metricType) {
        MetricDefinition definition = metricDefinitions.get(metricType);
        if (definition == null) {
            throw new DefinitionNotFoundException("Resource type '" + type + "' has no metric definition '" + metricType + "'");
        }
        return definition;
    }

    public ExUnoMetric toMetric(String metricType, String value) {
        return getMetricDefinition(metricType).toMetric(value);
    }

    /** Makes a resource of these metrics; its unique id follows from the type and the values of its key metrics. */
    public ExUnoResource toResource(String name, Collection<? extends IMetric> metrics) {
        Map<String, IMetric> byType = new LinkedHashMap<>();
        metrics.forEach(metric -> byType.put(metric.getType(), metric));
        List<IMetric> keys = new ArrayList<>();
        StringBuilder uniqueId = new StringBuilder(type);
        for (MetricDefinition keyDefinition : getKeyDefinitions()) {
            IMetric key = byType.get(keyDefinition.getType());
            if (key == null || key.getStringValue().isEmpty()) {
                throw new KeyNotSpecifiedException("Key metric '" + keyDefinition.getType() + "' is missing on " + type + " '" + name + "'");
            }
            keys.add(key);
            uniqueId.append('|').append(key.getType()).append('=').append(key.getStringValue());
        }
        return new ExUnoResource(type, name, uniqueId.toString(), keys, byType.values());
    }

    public String toString(int spaces) {
        String indent = " ".repeat(spaces);
        return indent + "Resource " + type + " (" + typeLabel + ")\n" + metricDefinitions.values().stream()
                .map(definition -> definition.toString(spaces + 2))
                .collect(Collectors.joining("\n"));
    }

    @Override
    public String toString() {
        return toString(0);
    }
}
