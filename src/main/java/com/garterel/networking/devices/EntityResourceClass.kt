/*
 * Lists the kinds of hardware entity, each pairing an integer code with a metric string and a
 * display label.
 */
package com.garterel.networking.devices

enum class EntityResourceClass(override val rawValue: Int, override val metricReturnValue: String, override val label: String): EnumTransformation {
    /**
     * Entries are not declared in rawValue order, so ordinal cannot stand in for rawValue.
     */
    CONTAINER(5, "container", "Container"),
    CHASSIS(3, "chassis", "Chassis"),
    UNKNOWN(2, "unknown", "Unknown"),
    POWER_SUPPLY(6, "powerSupply", "Power Supply"),
    MODULE(9, "module", "Module"),
    STACK(11, "stack", "Stack"),
    OTHER(1, "other", "Other"),
    FAN(7, "fan", "Fan"),
    BACKPLANE(4, "backplane", "Backplane"),
    SENSOR(8, "sensor", "Sensor"),
    PORT(10, "port", "Port");
}
