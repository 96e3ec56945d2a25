// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

/** A parent-child relationship between two resources, by unique id. */
public class ExUnoRelationship {
    private final String parentUniqueId;
    private final String childUniqueId;

    public ExUnoRelationship(String parentUniqueId, String childUniqueId) {
        this.parentUniqueId = parentUniqueId;
        this.childUniqueId = childUniqueId;
    }

    public String getParentUniqueId() {
        return parentUniqueId;
    }

    public String getChildUniqueId() {
        return childUniqueId;
    }

    @Override
    public String toString() {
        return parentUniqueId + " -> " + childUniqueId;
    }
}
