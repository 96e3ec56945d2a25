/*
 * Generates the metrics list CSV through the package's main() and checks its header, row count and
 * sample rows. It also checks that an aggregate metric naming an unknown child metric fails when
 * its CSV row is built.
 */
package com.garterel.networking.devices

import com.garterel.exuno.common.ExUnoException
import com.garterel.networking.devices.definition.collectionResultDefinition
import com.garterel.networking.devices.definition.resource.AggregateMetricDefinition
import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Job 10: the metrics list CSV. */
class CsvCreatorTest {
    @Test
    fun `writes a row per metric definition with vendors and OIDs`() {
        // The CSV is read from a path relative to the working directory, so the test depends on
        // where it is run.
        main()
        val rows = File("doc/generated/metrics_list.csv").readLines()
        assertEquals(CsvRow.HEADER_ROW.toString(), rows.first())
        // One header line plus one row for each metric definition across all resource definitions.
        assertEquals(collectionResultDefinition.resourceDefinitions.sumOf { it.metricDefinitions.size }, rows.size - 1)
        // Fields that contain commas are quoted; several OIDs share one quoted field, joined by
        // commas.
        assertTrue("interface,\"Interface\",in_throughput,\"Incoming Data\",\"All Vendors\",Performance,\"The total number of octets received on the interface, including framing characters.\",\"1.3.6.1.2.1.31.1.1.1.6,1.3.6.1.2.1.2.2.1.10\"" in rows)
        assertTrue(rows.any { it.startsWith("network_device,\"Device\",fan_up_ratio,\"Fan Up Ratio\",\"Cisco,Dell\",Fan,") })
        assertTrue(rows.any { it.startsWith("network_device,\"Device\",memory_utilization,\"Memory Utilization\",\"Cisco\",Memory,") && it.endsWith(",\"1.3.6.1.4.1.9.9.305.1.1.2\"") })
        assertTrue(rows.any { it.startsWith("hsrp_group,\"HSRP Group\",group_address,\"Group Address\",\"Cisco\",Network,") })
    }

    @Test
    fun `refuses an aggregate that names a child metric which does not exist`() {
        val aggregate = AggregateMetricDefinition("broken", "Broken", ENTITY_RESOURCE_TYPE) {
            withCalculation(listOf("no_such_metric")) { null }
        }
        // Constructing the definition above succeeds; the unknown name is rejected only when the
        // CSV row is built.
        assertThrows(ExUnoException::class.java) { aggregate.createCsvRow(DEVICE_RESOURCE_TYPE, "Device") }
    }
}
