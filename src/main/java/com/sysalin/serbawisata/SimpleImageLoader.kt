/*
 * Loads an image into an ImageView from either an http(s) URL or a base64 string, doing the fetch
 * and decode on a three-thread pool and applying the result on the main thread. muat first checks
 * an in-memory LRU cache keyed by the source string and sisiMaks. On a miss, ambil either
 * downloads through unduh or base64-decodes the text, then decodeHemat downsamples the bytes. A
 * decoded bitmap is cached before being posted back, and the view's tag is used to drop results
 * for views that have since been given another source.
 */
package com.sysalin.serbawisata

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.LruCache
import android.widget.ImageView
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import kotlin.math.max

object SimpleImageLoader {
    /**
     * Download cap in bytes; going past it throws inside unduh, which muat turns into a failed
     * load.
     */
    private const val BATAS_BYTE = 8 * 1024 * 1024
    private val executor = Executors.newFixedThreadPool(3)
    private val main = Handler(Looper.getMainLooper())
    /**
     * Capacity is in KiB, one eighth of the maximum heap, and sizeOf also reports KiB so the units
     * match; a 256 MiB heap gives 32768 KiB.
     */
    private val cache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }

    fun muat(sumber: String, target: ImageView, sisiMaks: Int = 1024, onSelesai: ((Boolean) -> Unit)? = null) {
        if (sumber.isBlank()) { onSelesai?.invoke(false); return }
        // Records the latest requested source so the background result can check it is still
        // wanted.
        target.tag = sumber
        // A thumbnail (small sisiMaks) is cached apart from a full-size decode of the same source.
        val kunci = "$sisiMaks:$sumber"
        cache.get(kunci)?.let { target.setImageBitmap(it); onSelesai?.invoke(true); return }
        executor.execute {
            // Any failure (network, bad base64, size cap) becomes null, so onSelesai receives
            // false.
            val bitmap = try { ambil(sumber, sisiMaks) } catch (_: Exception) { null }
            if (bitmap != null) cache.put(kunci, bitmap)
            // Only apply the result if the view has not been reused for another source meanwhile.
            main.post { if (target.tag == sumber) { bitmap?.let { target.setImageBitmap(it) }; onSelesai?.invoke(bitmap != null) } }
        }
    }

    private fun ambil(sumber: String, sisiMaks: Int): Bitmap? {
        val bytes = if (sumber.startsWith("http://") || sumber.startsWith("https://")) unduh(sumber)
        else Base64.decode(sumber.substringAfter("base64,", sumber), Base64.DEFAULT)
        return decodeHemat(bytes, sisiMaks)
    }

    private fun unduh(alamat: String): ByteArray {
        val koneksi = URL(alamat).openConnection() as HttpURLConnection
        koneksi.connectTimeout = 10_000
        koneksi.readTimeout = 15_000
        try {
            koneksi.inputStream.use { input ->
                val output = ByteArrayOutputStream()
                val buffer = ByteArray(16 * 1024)
                var total = 0
                while (true) {
                    val length = input.read(buffer)
                    if (length < 0) break
                    total += length
                    // The running total is checked before writing, so the buffer never grows past
                    // the cap.
                    if (total > BATAS_BYTE) throw IllegalStateException("Gambar terlalu besar")
                    output.write(buffer, 0, length)
                }
                return output.toByteArray()
            }
        } finally { koneksi.disconnect() }
    }

    private fun decodeHemat(bytes: ByteArray, sisiMaks: Int): Bitmap? {
        val batas = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This bounds-only pass reads the dimensions without allocating pixels; non-positive sizes
        // mean the bytes are not a decodable image.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, batas)
        if (batas.outWidth <= 0 || batas.outHeight <= 0) return null
        // Largest power-of-two sample size that keeps the longest side at or above sisiMaks.
        var sample = 1
        // Example: 4000x3000 with sisiMaks 1024 gives 4000/2 = 2000, so sample becomes 2; then
        // 4000/4 = 1000 < 1024 stops, decoding at 2000x1500.
        while (max(batas.outWidth, batas.outHeight) / (sample * 2) >= sisiMaks) sample *= 2
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
