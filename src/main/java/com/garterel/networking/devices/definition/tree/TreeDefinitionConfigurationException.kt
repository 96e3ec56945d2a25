/*
 * Carries a message for tree definition configuration errors by extending ExUnoException.
 */
package com.garterel.networking.devices.definition.tree

import com.garterel.exuno.common.ExUnoException

class TreeDefinitionConfigurationException (message: String) : ExUnoException(message){
}
