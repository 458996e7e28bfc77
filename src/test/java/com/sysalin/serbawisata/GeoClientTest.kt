/*
 * Plain JUnit tests of GeoClient's search and reverse calls against a local geocoding server that
 * each test starts. GeoClient.baseUrl is a shared setting, so each test swaps it in setUp() and
 * puts the earlier value back in tearDown().
 */
package com.sysalin.serbawisata

import com.sysalin.serbawisata.stub.GeocodingStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.osmdroid.util.GeoPoint

/**
 * GeoClient against the geocoding stand-in. GeoClient touches no Android API beyond org.json and
 * osmdroid's GeoPoint, so this runs as a plain JUnit test.
 */
class GeoClientTest {

    private val server = GeocodingStubServer()
    /**
     * Read when JUnit builds the test instance, before setUp() changes it, so tearDown() can
     * restore the earlier URL.
     */
    private val semula = GeoClient.baseUrl

    @Before
    fun setUp() {
        GeoClient.baseUrl = server.start()
    }

    @After
    fun tearDown() {
        server.stop()
        GeoClient.baseUrl = semula
    }

    @Test
    fun searchGivesMatchingPlacesNearestFirst() {
        // Results are ordered by distance from the given point, so from a point near Carita the
        // nearest beach comes first.
        val hasil = GeoClient.search("pantai", GeoPoint(-6.2900, 105.8350))
        assertEquals("Pantai Carita", hasil.first().name)
        assertEquals("Pantai Karang Bolong", hasil[1].name)
        assertTrue(hasil.all { it.name.startsWith("Pantai") } && hasil.size == 5)
    }

    @Test
    fun reverseGivesNearestPlaceName() {
        assertEquals("Mercusuar Cikoneng", GeoClient.reverse(-6.0675, 105.8840))
    }

    @Test
    fun reverseWithServiceDownGivesCoordinates() {
        server.stop()
        // With the server stopped, reverse falls back to the coordinates with five decimals each:
        // -6.0675 gives -6.06750.
        assertEquals("-6.06750, 105.88400", GeoClient.reverse(-6.0675, 105.8840))
    }

    @Test
    fun searchWithServiceDownGivesEmptyList() {
        server.stop()
        assertTrue(GeoClient.search("pantai", GeoPoint(-6.0332, 105.9299)).isEmpty())
    }
}
