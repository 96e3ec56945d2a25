// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.definition.errors.ErrorDefinition;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.IResource;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/** Everything a collection may return: resource, relationship and error definitions. */
public class CollectionResultDefinition implements ICollectionResultDefinition {
    private final List<ResourceDefinition> resourceDefinitions = new ArrayList<>();
    private final List<RelationshipDefinition> relationshipDefinitions = new ArrayList<>();
    private final List<ErrorDefinition> errorDefinitions = new ArrayList<>();

    public CollectionResultDefinition withResourceDefinitions(Collection<? extends ResourceDefinition> definitions) {
        resourceDefinitions.addAll(definitions);
        return this;
    }

    public CollectionResultDefinition withRelationshipDefinitions(Collection<RelationshipDefinition> definitions) {
        relationshipDefinitions.addAll(definitions);
        return this;
    }

    public CollectionResultDefinition withErrorDefinitions(Collection<? extends ErrorDefinition> definitions) {
        errorDefinitions.addAll(definitions);
        return this;
    }

    @Override
    public List<ResourceDefinition> getResourceDefinitions() {
        return resourceDefinitions;
    }

    @Override
    public List<RelationshipDefinition> getRelationshipDefinitions() {
        return relationshipDefinitions;
    }

    @Override
    public List<ErrorDefinition> getErrorDefinitions() {
        return errorDefinitions;
    }

    public ResourceDefinition getResourceDefinition(String type) {
        return resourceDefinitions.stream().filter(d -> d.getType().equals(type)).findFirst()
                .orElseThrow(() -> new DefinitionNotFoundException("No resource definition of type '" + type + "'"));
    }

    public boolean hasRelationshipDefinition(String parentType, String childType) {
        return relationshipDefinitions.stream()
                .anyMatch(d -> d.getParentType().equals(parentType) && d.getChildType().equals(childType));
    }

    public ExUnoRelationship toRelationship(IResource parent, IResource child) {
        if (!hasRelationshipDefinition(parent.getType(), child.getType())) {
            throw new ExUnoException("No relationship definition from " + parent.getType() + " to " + child.getType());
        }
        return new ExUnoRelationship(parent.getUniqueId(), child.getUniqueId());
    }

    @Override
    public String toString() {
        return resourceDefinitions.stream().map(d -> d.toString(0)).collect(Collectors.joining("\n\n"))
                + "\n\nRelationships:\n  " + relationshipDefinitions.stream().map(Object::toString).collect(Collectors.joining("\n  "))
                + "\n\nErrors:\n  " + errorDefinitions.stream().map(Object::toString).collect(Collectors.joining("\n  "));
    }
}
