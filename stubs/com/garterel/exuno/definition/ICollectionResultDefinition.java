// Stand-in for the ExUno SDK (no registry serves it): only what the collector calls.
package com.garterel.exuno.definition;

import com.garterel.exuno.definition.errors.ErrorDefinition;
import java.util.List;

public interface ICollectionResultDefinition {
    List<ResourceDefinition> getResourceDefinitions();

    List<RelationshipDefinition> getRelationshipDefinitions();

    List<ErrorDefinition> getErrorDefinitions();
}
