// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.result.ExUnoMetric;
import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Set;

/** Describes one metric and makes typed metrics of its values. */
public class MetricDefinition implements IMetricDefinition {
    private final String type;
    private final String typeLabel;
    private ExUnoDataType dataType = ExUnoDataType.STRING;
    private boolean key;
    private boolean property;
    private boolean hidden;
    private ExUnoUnit units;
    private ExUnoCategory category;
    private final Set<String> tags = new LinkedHashSet<>();
    private String description;
    private Set<String> enumValues = new LinkedHashSet<>();
    private String delimiter;
    private boolean externalIdentifier;
    private boolean externalReferenceToParent;

    public MetricDefinition(String type, String typeLabel) {
        this.type = type;
        this.typeLabel = typeLabel;
    }

    public MetricDefinition asKey() {
        key = true;
        return this;
    }

    public MetricDefinition asProperty() {
        property = true;
        return this;
    }

    public MetricDefinition asHidden() {
        hidden = true;
        return this;
    }

    public MetricDefinition asString() {
        dataType = ExUnoDataType.STRING;
        return this;
    }

    public MetricDefinition asDelimitedString(String delimiter) {
        this.delimiter = delimiter;
        return asString();
    }

    public MetricDefinition asInteger() {
        dataType = ExUnoDataType.INTEGER;
        return this;
    }

    public MetricDefinition asCounter() {
        dataType = ExUnoDataType.COUNTER;
        return this;
    }

    public MetricDefinition asFloat() {
        dataType = ExUnoDataType.FLOAT;
        return this;
    }

    public MetricDefinition asBoolean() {
        dataType = ExUnoDataType.BOOLEAN;
        return this;
    }

    public MetricDefinition asEnum(Set<String> values) {
        dataType = ExUnoDataType.ENUM;
        enumValues = new LinkedHashSet<>(values);
        return this;
    }

    public MetricDefinition asExternalIdentifier() {
        externalIdentifier = true;
        return this;
    }

    public MetricDefinition asExternalReferenceToParent() {
        externalReferenceToParent = true;
        return this;
    }

    public MetricDefinition withUnits(ExUnoUnit units) {
        this.units = units;
        return this;
    }

    public MetricDefinition withCategory(ExUnoCategory category) {
        this.category = category;
        return this;
    }

    public MetricDefinition withTags(Set<String> tags) {
        this.tags.addAll(tags);
        return this;
    }

    public MetricDefinition withTag(String tag) {
        tags.add(tag);
        return this;
    }

    public MetricDefinition withDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean hasDescription() {
        return description != null && !description.isEmpty();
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
    public ExUnoDataType getDataType() {
        return dataType;
    }

    @Override
    public String getCategory() {
        return category == null ? "" : category.getLabel();
    }

    @Override
    public String getDescription() {
        return description;
    }

    public boolean isKey() {
        return key;
    }

    public ExUnoMetric toMetric(String value) {
        try {
            switch (dataType) {
                case INTEGER:
                case COUNTER:
                    return toMetric(Long.parseLong(value.trim()));
                case FLOAT:
                    return toMetric(new BigDecimal(value.trim()));
                case BOOLEAN:
                    if (!value.equals("true") && !value.equals("false")) {
                        throw new NumberFormatException("not a boolean");
                    }
                    return toMetric(Boolean.parseBoolean(value));
                case ENUM:
                    if (!enumValues.contains(value)) {
                        throw new InvalidValueException("'" + value + "' is not one of " + enumValues + " of metric " + type);
                    }
                    return new ExUnoMetric(type, dataType, value);
                default:
                    return new ExUnoMetric(type, dataType, value);
            }
        } catch (NumberFormatException e) {
            throw new InvalidValueException("'" + value + "' is not a " + dataType + " value of metric " + type);
        }
    }

    public ExUnoMetric toMetric(Number value) {
        switch (dataType) {
            case INTEGER:
            case COUNTER:
                return new ExUnoMetric(type, dataType, value.longValue());
            case FLOAT:
                return new ExUnoMetric(type, dataType, new BigDecimal(value.toString()));
            default:
                return toMetric(value.toString());
        }
    }

    public ExUnoMetric toMetric(boolean value) {
        return dataType == ExUnoDataType.BOOLEAN ? new ExUnoMetric(type, dataType, value) : toMetric(String.valueOf(value));
    }

    public String toString(int spaces) {
        String indent = " ".repeat(spaces);
        return indent + type + " (" + typeLabel + "): " + dataType
                + (key ? ", key" : "") + (property ? ", property" : "") + (hidden ? ", hidden" : "")
                + (units == null ? "" : ", " + units) + (category == null ? "" : ", " + category)
                + (tags.isEmpty() ? "" : ", tags " + tags) + (enumValues.isEmpty() ? "" : ", values " + enumValues)
                + (delimiter == null ? "" : ", delimited by '" + delimiter + "'")
                + (externalIdentifier ? ", external identifier" : "")
                + (externalReferenceToParent ? ", external reference to parent" : "")
                + (description == null ? "" : "\n" + indent + "  " + description);
    }

    @Override
    public String toString() {
        return toString(0);
    }
}
