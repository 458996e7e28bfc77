/*
 * Keeps the shopping cart in memory, keyed by product id, and copies it to SharedPreferences as
 * one JSON array string so it survives app restarts. init must be called first: it stores the
 * application context and loads the saved cart through muat. Every method that changes the cart
 * then rewrites the whole array through simpan. Before init, changes stay in memory only, because
 * simpan returns early without a context. Quantities added or edited here are capped at
 * MAKS_JUMLAH.
 */
package com.sysalin.serbawisata

import android.content.Context
import com.sysalin.serbawisata.model.ProdukUmkm
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keranjang BELANJA persisten (per produk). Disimpan di SharedPreferences supaya
 * tidak hilang saat aplikasi ditutup.
 */
object CartManager {

    private const val PREFS = "keranjang_prefs"
    private const val KEY_ITEMS = "items"
    const val MAKS_JUMLAH = 99

    data class CartItem(
        val produkId: String,
        val nama: String,
        val namaToko: String,
        val harga: Long,
        val fotoUrl: String,
        val jumlah: Int
    )

    private var appContext: Context? = null
    /**
     * LinkedHashMap keeps insertion order, so daftar and the saved JSON list items in the order
     * they were first added; topping up an existing product keeps its place.
     */
    private val items = LinkedHashMap<String, CartItem>()

    fun init(context: Context) {
        // Only the first call loads from storage; later calls are ignored so they cannot reload
        // over in-memory changes.
        if (appContext != null) return
        appContext = context.applicationContext
        muat()
    }

    /** Tambah produk ke keranjang. Jika sudah ada, jumlahnya ditambahkan (dibatasi MAKS_JUMLAH). */
    fun tambah(produk: ProdukUmkm, jumlah: Int = 1) {
        // A count below 1 becomes 1; e.g. an item holding 98 plus 5 gives min(103, 99) = 99.
        val tambahan = jumlah.coerceAtLeast(1)
        val ada = items[produk.produkId]
        items[produk.produkId] = if (ada != null) {
            ada.copy(jumlah = minOf(ada.jumlah + tambahan, MAKS_JUMLAH))
        } else {
            CartItem(
                produk.produkId, produk.nama, produk.namaToko,
                produk.harga, produk.fotoUrl, minOf(tambahan, MAKS_JUMLAH)
            )
        }
        simpan()
    }

    fun ubahJumlah(produkId: String, jumlahBaru: Int) {
        val ada = items[produkId] ?: return
        // Zero or a negative count removes the item; an unknown id returns above without saving.
        if (jumlahBaru <= 0) items.remove(produkId)
        else items[produkId] = ada.copy(jumlah = minOf(jumlahBaru, MAKS_JUMLAH))
        simpan()
    }

    fun hapus(produkId: String) {
        items.remove(produkId)
        simpan()
    }

    fun kosongkan() {
        items.clear()
        simpan()
    }

    fun daftar(): List<CartItem> = items.values.toList()

    fun totalItem(): Int = items.values.sumOf { it.jumlah }

    /**
     * Each line total is harga times jumlah as a Long, e.g. 15000 × 3 = 45000, summed over all
     * items.
     */
    fun totalHarga(): Long = items.values.sumOf { it.harga * it.jumlah }

    fun kosong(): Boolean = items.isEmpty()

    private fun simpan() {
        val ctx = appContext ?: return
        val arr = JSONArray()
        for (item in items.values) {
            arr.put(JSONObject().apply {
                put("produkId", item.produkId)
                put("nama", item.nama)
                put("namaToko", item.namaToko)
                put("harga", item.harga)
                put("fotoUrl", item.fotoUrl)
                put("jumlah", item.jumlah)
            })
        }
        // apply() commits the edit asynchronously.
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(KEY_ITEMS, arr.toString()).apply()
    }

    private fun muat() {
        val ctx = appContext ?: return
        val raw = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_ITEMS, null) ?: return
        try {
            val arr = JSONArray(raw)
            items.clear()
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                // A missing produkId throws into the catch below; other missing fields fall back
                // to empty text or 0, and jumlah to 1.
                val id = o.getString("produkId")
                items[id] = CartItem(
                    id,
                    o.optString("nama"),
                    o.optString("namaToko"),
                    o.optLong("harga"),
                    o.optString("fotoUrl"),
                    o.optInt("jumlah", 1)
                )
            }
        } catch (e: Exception) {
            // Any parse failure leaves an empty cart rather than a partly loaded one.
            items.clear()
        }
    }
}
