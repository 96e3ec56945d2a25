/*
 * Defines an exception type that passes only a message to ExUnoException.
 */
package com.garterel.networking.devices.snmp

import com.garterel.exuno.common.ExUnoException

class ConnectionInfoException(message: String) : ExUnoException(message)
