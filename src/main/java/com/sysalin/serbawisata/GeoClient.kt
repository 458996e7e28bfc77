/*
 * Looks up places for the ojek map over HTTP: search finds places by name near a point, and
 * reverse names the place at a point. Both calls block, so callers run them off the main thread,
 * and neither throws: a failed search gives an empty list and a failed reverse gives the point's
 * coordinates as text.
 *
 * The geocoding service lives at baseUrl, a setting: the system property serbawisata.geocoder.url
 * when set, otherwise a service on this machine (DEFAULT_BASE_URL). It answers:
 *   GET <baseUrl>/search?q=<text>&lat=<lat>&lon=<lon>
 *       -> [{"name": "...", "address": "...", "lat": -6.04, "lon": 105.91}, ...]  nearest first
 *   GET <baseUrl>/reverse?lat=<lat>&lon=<lon>
 *       -> {"name": "..."}
 */
package com.sysalin.serbawisata

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.osmdroid.util.GeoPoint
import java.util.Locale
import java.util.concurrent.TimeUnit

object GeoClient {

    const val PROPERTY_BASE_URL = "serbawisata.geocoder.url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8089"

    /** Alamat dasar layanan geocoding; bisa diganti saat berjalan (mis. oleh tes). */
    @Volatile
    var baseUrl: String = System.getProperty(PROPERTY_BASE_URL) ?: DEFAULT_BASE_URL

    // Timeout pendek: pencarian gagal cepat dan layar tidak menunggu lama.
    private val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(8, TimeUnit.SECONDS)
        .build()

    /**
     * Places whose name matches query, nearest to near first. A blank query, an unreachable
     * service or an unreadable answer gives an empty list; entries without a name or coordinates
     * are dropped.
     */
    fun search(query: String, near: GeoPoint): List<PlaceResult> {
        val q = query.trim()
        if (q.isEmpty()) return emptyList()
        return try {
            val url = endpoint("search")
                ?.addQueryParameter("q", q)
                ?.addQueryParameter("lat", near.latitude.toString())
                ?.addQueryParameter("lon", near.longitude.toString())
                ?.build() ?: return emptyList()
            val arr = JSONArray(get(url) ?: return emptyList())
            (0 until arr.length()).mapNotNull { i -> arr.optJSONObject(i)?.let(::toPlace) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Name of the place at (lat, lng). When the service cannot be reached or gives no name, the
     * coordinates themselves are returned, e.g. "-6.03320, 105.92990".
     */
    fun reverse(lat: Double, lng: Double): String {
        val fallback = String.format(Locale.US, "%.5f, %.5f", lat, lng)
        return try {
            val url = endpoint("reverse")
                ?.addQueryParameter("lat", lat.toString())
                ?.addQueryParameter("lon", lng.toString())
                ?.build() ?: return fallback
            val body = get(url) ?: return fallback
            text(JSONObject(body), "name").ifBlank { fallback }
        } catch (e: Exception) {
            fallback
        }
    }

    private fun endpoint(path: String): HttpUrl.Builder? =
        baseUrl.trim().toHttpUrlOrNull()?.newBuilder()?.addPathSegment(path)

    /** Body of a successful answer, or null for any other status. */
    private fun get(url: HttpUrl): String? {
        val request = Request.Builder().url(url).header("Accept", "application/json").get().build()
        client.newCall(request).execute().use { resp ->
            return if (resp.isSuccessful) resp.body?.string() else null
        }
    }

    private fun toPlace(o: JSONObject): PlaceResult? {
        val name = text(o, "name")
        val lat = o.optDouble("lat")
        val lon = o.optDouble("lon")
        if (name.isBlank() || lat.isNaN() || lon.isNaN()) return null
        return PlaceResult(name, text(o, "address"), lat, lon)
    }

    // optString would turn a JSON null into the text "null".
    private fun text(o: JSONObject, key: String): String =
        if (o.isNull(key)) "" else o.optString(key).trim()
}
