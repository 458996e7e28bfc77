/*
 * Stands in for the geocoding service that GeoClient talks to, which is not served here. A plain
 * JDK HttpServer on 127.0.0.1 answers GeoClient's two requests from a small list of places around
 * Anyer, Banten (the ojek map's default centre) and its neighbours; the coordinates are
 * approximate.
 *   GET /search?q=<text>&lat=<lat>&lon=<lon> -> places whose name contains the text (any case),
 *       nearest to (lat, lon) first: [{"name", "address", "lat", "lon"}, ...]
 *   GET /reverse?lat=<lat>&lon=<lon>         -> the nearest place: {"name", "address", "lat", "lon"}
 * start() returns the base address to hand to GeoClient.baseUrl. For a run, main() serves on the
 * port of GeoClient.DEFAULT_BASE_URL.
 */
package com.sysalin.serbawisata.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sysalin.serbawisata.GeoClient
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class GeocodingStubServer(private val port: Int = 0) {

    data class Place(val name: String, val address: String, val lat: Double, val lon: Double)

    private var server: HttpServer? = null

    /** Starts serving (once) and returns the base address, e.g. "http://127.0.0.1:40123". */
    @Synchronized
    fun start(): String {
        val address = InetSocketAddress(InetAddress.getLoopbackAddress(), port)
        val s = server ?: HttpServer.create(address, 0).also {
            it.createContext("/search") { ex -> handle(ex) { q -> search(q) } }
            it.createContext("/reverse") { ex -> handle(ex) { q -> reverse(q) } }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${s.address.port}"
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Answers 200 with the JSON the route gives, or 400 when it gives null (bad parameters). */
    private fun handle(ex: HttpExchange, route: (Map<String, String>) -> String?) {
        try {
            val json = if (ex.requestMethod == "GET") route(params(ex.requestURI.rawQuery)) else null
            val bytes = (json ?: """{"error":"bad request"}""").toByteArray(Charsets.UTF_8)
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(if (json != null) 200 else 400, bytes.size.toLong())
            ex.responseBody.write(bytes)
        } finally {
            ex.close()
        }
    }

    private fun search(q: Map<String, String>): String? {
        val text = q["q"]?.trim()?.lowercase() ?: return null
        val lat = q["lat"]?.toDoubleOrNull() ?: return null
        val lon = q["lon"]?.toDoubleOrNull() ?: return null
        return PLACES.filter { text.isNotEmpty() && it.name.lowercase().contains(text) }
            .sortedBy { distanceKm(lat, lon, it.lat, it.lon) }
            .joinToString(",", "[", "]") { json(it) }
    }

    private fun reverse(q: Map<String, String>): String? {
        val lat = q["lat"]?.toDoubleOrNull() ?: return null
        val lon = q["lon"]?.toDoubleOrNull() ?: return null
        return json(PLACES.minBy { distanceKm(lat, lon, it.lat, it.lon) })
    }

    companion object {
        val PLACES = listOf(
            Place("Pantai Anyer", "Jl. Raya Anyer, Anyer, Kab. Serang, Banten", -6.0436, 105.9152),
            Place("Pantai Bandulu", "Bandulu, Anyer, Kab. Serang, Banten", -6.0290, 105.9255),
            Place("Hotel Marbella Anyer", "Jl. Raya Anyer, Bandulu, Anyer, Kab. Serang, Banten", -6.0330, 105.9235),
            Place("Mercusuar Cikoneng", "Cikoneng, Anyer, Kab. Serang, Banten", -6.0671, 105.8838),
            Place("Pasar Anyer", "Jl. Raya Anyer, Anyer, Kab. Serang, Banten", -6.0622, 105.8905),
            Place("Kantor Kecamatan Anyer", "Jl. Raya Anyer, Anyer, Kab. Serang, Banten", -6.0598, 105.8931),
            Place("Puskesmas Anyer", "Jl. Raya Anyer, Anyer, Kab. Serang, Banten", -6.0605, 105.8918),
            Place("Pantai Sambolo", "Jl. Raya Anyer, Anyer, Kab. Serang, Banten", -6.0862, 105.8830),
            Place("Pantai Karang Bolong", "Jl. Raya Anyer-Carita, Cinangka, Kab. Serang, Banten", -6.1543, 105.8344),
            Place("Pantai Carita", "Jl. Raya Carita, Carita, Kab. Pandeglang, Banten", -6.2986, 105.8323),
            Place("Pelabuhan Merak", "Jl. Raya Merak, Pulomerak, Kota Cilegon, Banten", -5.9293, 105.9961),
            Place("Stasiun Cilegon", "Jombang, Kota Cilegon, Banten", -6.0175, 106.0563),
            Place("Alun-alun Cilegon", "Jl. Jend. Sudirman, Kota Cilegon, Banten", -6.0045, 106.0535),
        )

        fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2).pow(2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
            return 2 * 6371.0 * asin(sqrt(a))
        }

        private fun params(raw: String?): Map<String, String> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
                val k = pair.substringBefore('=')
                val v = pair.substringAfter('=', "")
                URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
            }

        private fun json(p: Place) =
            """{"name":${quote(p.name)},"address":${quote(p.address)},"lat":${p.lat},"lon":${p.lon}}"""

        private fun quote(s: String) = buildString {
            append('"')
            for (c in s) when {
                c == '"' || c == '\\' -> append('\\').append(c)
                c < ' ' -> append(String.format("\\u%04x", c.code))
                else -> append(c)
            }
            append('"')
        }

        /** Serves until the process ends, on the port GeoClient reaches by default. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toIntOrNull() ?: URI(GeoClient.DEFAULT_BASE_URL).port
            println("Geocoding stand-in at " + GeocodingStubServer(port).start())
        }
    }
}
