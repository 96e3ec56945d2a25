// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** What a collection returns: resources, relationships between them, and errors. */
public class GenericCollectionResult<R extends IResource, L extends ExUnoRelationship, E extends IError> implements ICollectionResult {
    private final List<R> resources = new ArrayList<>();
    private final List<L> relationships = new ArrayList<>();
    private final List<E> errors = new ArrayList<>();

    public GenericCollectionResult() {
    }

    public GenericCollectionResult(List<R> resources) {
        this.resources.addAll(resources);
    }

    public void addResource(R resource) {
        resources.add(resource);
    }

    public void addRelationship(L relationship) {
        relationships.add(relationship);
    }

    public void addError(E error) {
        errors.add(error);
    }

    public List<R> getGenericResources() {
        return resources;
    }

    public List<L> getGenericRelationships() {
        return relationships;
    }

    public List<E> getGenericErrors() {
        return errors;
    }

    public List<R> getGenericResourcesOfType(String type) {
        return resources.stream().filter(r -> r.getType().equals(type)).collect(Collectors.toList());
    }

    @Override
    public List<IResource> getResources() {
        return new ArrayList<>(resources);
    }

    @Override
    public List<ExUnoRelationship> getRelationships() {
        return new ArrayList<>(relationships);
    }

    @Override
    public List<IResource> getResourcesOfType(String type) {
        return new ArrayList<>(getGenericResourcesOfType(type));
    }

    @Override
    public List<IResource> getChildrenOf(String uniqueId) {
        Set<String> childIds = relationships.stream()
                .filter(r -> r.getParentUniqueId().equals(uniqueId))
                .map(ExUnoRelationship::getChildUniqueId)
                .collect(Collectors.toSet());
        return resources.stream().filter(r -> childIds.contains(r.getUniqueId())).collect(Collectors.toList());
    }
}
