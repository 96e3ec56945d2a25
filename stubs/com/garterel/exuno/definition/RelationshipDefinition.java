// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

/** Allows resources of the parent type to have children of the child type. */
public class RelationshipDefinition {
    private final String parentType;
    private final String childType;
    private boolean companionship;

    public RelationshipDefinition(String parentType, String childType) {
        this.parentType = parentType;
        this.childType = childType;
    }

    /** Marks the two ends as peers rather than container and contained. */
    public RelationshipDefinition asCompanionship() {
        companionship = true;
        return this;
    }

    public String getParentType() {
        return parentType;
    }

    public String getChildType() {
        return childType;
    }

    @Override
    public String toString() {
        return parentType + (companionship ? " <-> " : " -> ") + childType;
    }
}
