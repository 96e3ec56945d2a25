// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.result;

import java.util.List;

public interface ICollectionResult {
    List<IResource> getResources();

    List<ExUnoRelationship> getRelationships();

    List<IResource> getResourcesOfType(String type);

    /** The resources that a relationship names as children of the resource with this unique id. */
    List<IResource> getChildrenOf(String uniqueId);
}
