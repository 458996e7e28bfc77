/*
 * Shows one product document from the Firestore collection umkm_products and lets the user put a
 * chosen quantity of it into the cart kept by CartManager. onCreate reads the product id, binds
 * views and starts muatProduk. On success, muatProduk stores produk and stok and hands the
 * remaining fields to tampilkanProduk. A missing document or a failed read goes to tampilkanGagal,
 * where tapping the status text retries. The fields produk, stok and jumlah are shared by the
 * quantity buttons, the subtotal and the cart actions, which either show a Snackbar or open
 * KeranjangActivity directly.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FirebaseFirestore
import com.sysalin.serbawisata.model.ProdukUmkm

import java.text.NumberFormat
import java.util.Locale

/**
 * Halaman detail produk UMKM Serba Wisata.
 *
 * Langkahnya:
 *  1. Baca id produk dari extra Intent [EXTRA_PRODUK_ID].
 *  2. Ambil dokumen dari koleksi `umkm_products`.
 *  3. Tampilkan foto (SimpleImageLoader), nama, toko, harga,
 *     stok, deskripsi, rating, jumlah terjual.
 *  4. Pilih jumlah → tambah ke keranjang ([CartManager]) lalu
 *     arahkan ke [KeranjangActivity].
 *
 * Stok dari Firestore membatasi jumlah maksimum pembelian.
 */
class ProdukDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Callers must put the product document id under this key. A missing or blank value closes
         * the screen at once.
         */
        const val EXTRA_PRODUK_ID = "extra_produk_id"
    }

    private val firestore = FirebaseFirestore.getInstance()
    /**
     * Formats prices and subtotals with id-ID grouping, so 150000 prints as 150.000.
     */
    private val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale("id", "ID"))

    /**
     * Empty until onCreate reads the extra, then fixed. It is the document id for every reload,
     * including retries.
     */
    private var produkId: String = ""
    /**
     * Null until a load succeeds. While it is null, tambahKeKeranjang returns early and the
     * subtotal uses a price of 0.
     */
    private var produk: ProdukUmkm? = null
    /**
     * Null when the document has no stok field, which leaves 99 as the only quantity limit and
     * keeps the buy buttons enabled.
     */
    private var stok: Long? = null
    /**
     * Selected quantity, kept between 1 and batasJumlah() by the minus and plus buttons. It is not
     * reset when the product reloads.
     */
    private var jumlah: Int = 1

    // View (di-bind sekali di onCreate).
    private lateinit var main: android.view.View
    private lateinit var ivBack: FrameLayout
    private lateinit var btnKeranjang: FrameLayout
    private lateinit var tvBadgeKeranjang: TextView

    private lateinit var scrollDetail: android.view.View
    private lateinit var progressBar: ProgressBar
    private lateinit var tvStatus: TextView

    private lateinit var tvPlaceholderFoto: TextView
    private lateinit var ivFoto: ImageView
    private lateinit var tvKategori: TextView
    private lateinit var tvStok: TextView
    private lateinit var tvNama: TextView
    private lateinit var tvHarga: TextView
    private lateinit var layoutRating: LinearLayout
    private lateinit var tvRating: TextView
    private lateinit var tvTerjual: TextView
    private lateinit var tvToko: TextView
    private lateinit var tvDeskripsi: TextView

    private lateinit var tvSubtotal: TextView
    private lateinit var tvJumlah: TextView
    private lateinit var btnKurang: FrameLayout
    private lateinit var btnPlus: FrameLayout
    private lateinit var barAksi: LinearLayout
    private lateinit var btnTambahKeranjang: FrameLayout
    private lateinit var btnBeli: FrameLayout

    /**
     * Order matters: CartManager must be initialised before any badge update, and views must be
     * bound before muatProduk touches them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_produk_detail)

        // Pastikan keranjang siap dipakai.
        CartManager.init(this)

        // orEmpty turns a missing extra into an empty string, so the blank check below handles
        // both cases.
        produkId = intent.getStringExtra(EXTRA_PRODUK_ID).orEmpty()
        if (produkId.isBlank()) {
            Toast.makeText(this, "Produk tidak valid.", Toast.LENGTH_SHORT).show()
            // Returning right after finish skips binding, so no view field is initialised on this
            // path.
            finish()
            return
        }

        bindViews()
        setupInsets()
        setupListeners()
        gayaTombolTambah()

        muatProduk()
    }

    /**
     * The isInitialized guard keeps the badge update from touching a view field that was never
     * bound.
     */
    override fun onResume() {
        super.onResume()
        // Saat kembali ke halaman ini, badge perlu diperbarui.
        if (::tvBadgeKeranjang.isInitialized) perbaruiBadge()
    }

    // --------------------------------------------------------------
    // Inisialisasi
    // --------------------------------------------------------------

    private fun bindViews() {
        main = findViewById(R.id.main)
        ivBack = findViewById(R.id.ivBack)
        btnKeranjang = findViewById(R.id.btnKeranjang)
        tvBadgeKeranjang = findViewById(R.id.tvBadgeKeranjang)

        scrollDetail = findViewById(R.id.scrollDetail)
        progressBar = findViewById(R.id.progressBar)
        tvStatus = findViewById(R.id.tvStatus)

        tvPlaceholderFoto = findViewById(R.id.tvPlaceholderFoto)
        ivFoto = findViewById(R.id.ivFoto)
        tvKategori = findViewById(R.id.tvKategori)
        tvStok = findViewById(R.id.tvStok)
        tvNama = findViewById(R.id.tvNama)
        tvHarga = findViewById(R.id.tvHarga)
        layoutRating = findViewById(R.id.layoutRating)
        tvRating = findViewById(R.id.tvRating)
        tvTerjual = findViewById(R.id.tvTerjual)
        tvToko = findViewById(R.id.tvToko)
        tvDeskripsi = findViewById(R.id.tvDeskripsi)

        tvSubtotal = findViewById(R.id.tvSubtotal)
        tvJumlah = findViewById(R.id.tvJumlah)
        btnKurang = findViewById(R.id.btnKurang)
        btnPlus = findViewById(R.id.btnPlus)
        barAksi = findViewById(R.id.barAksi)
        btnTambahKeranjang = findViewById(R.id.btnTambahKeranjang)
        btnBeli = findViewById(R.id.btnBeli)
    }

    private fun setupInsets() {
        // Every inset dispatch sets absolute values from the current insets, so repeated calls do
        // not add up. For example, a 24 px status bar at density 2 gives a top margin of 24 + 24 =
        // 48 px.
        ViewCompat.setOnApplyWindowInsetsListener(main) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top bar: turunkan sedikit di bawah status bar.
            geserMargin(ivBack, bars.top + dp(12))
            geserMargin(btnKeranjang, bars.top + dp(12))
            // Action bar bawah: naikkan di atas navigation bar.
            barAksi.setPadding(dp(16), dp(12), dp(16), bars.bottom + dp(12))
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    private fun geserMargin(view: android.view.View, top: Int) {
        // The cast assumes the parent gives this view MarginLayoutParams and throws otherwise.
        // Reassigning layoutParams requests a new layout so the margin takes effect.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = top
        view.layoutParams = lp
    }

    private fun setupListeners() {
        ivBack.setOnClickListener { finish() }
        btnKeranjang.setOnClickListener { bukaKeranjang() }

        btnKurang.setOnClickListener {
            // Never goes below 1; at 1 the tap is ignored without feedback.
            if (jumlah > 1) {
                jumlah--
                perbaruiJumlah()
            }
        }
        btnPlus.setOnClickListener {
            // batasJumlah is read on each tap, so a stock value that arrives after the screen
            // opened applies immediately.
            if (jumlah < batasJumlah()) {
                jumlah++
                perbaruiJumlah()
            } else {
                Toast.makeText(
                    this,
                    "Jumlah maksimal ${batasJumlah()} untuk produk ini.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        btnTambahKeranjang.setOnClickListener { tambahKeKeranjang(langsungBeli = false) }
        btnBeli.setOnClickListener { tambahKeKeranjang(langsungBeli = true) }
    }

    /** Latar tombol tambah keranjang bergaya outline (drawable dinamis). */
    private fun gayaTombolTambah() {
        // The outline background is built in code. Corner radius and stroke width go through dp so
        // they scale with screen density.
        btnTambahKeranjang.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(14).toFloat()
            setColor(Color.WHITE)
            setStroke(dp(2), Color.rgb(0x0B, 0x7A, 0x75))
        }
    }

    // --------------------------------------------------------------
    // Memuat data dari Firestore
    // --------------------------------------------------------------

    private fun muatProduk() {
        // Hides the content and shows the spinner on every call, including retries started from
        // the status text.
        tampilkanMemuat()

        firestore.collection("umkm_products")
            .document(produkId)
            .get()
            .addOnSuccessListener { doc ->
                if (!doc.exists()) {
                    // A missing document is treated as a failure, so the retry tap works here too.
                    tampilkanGagal("Produk tidak ditemukan.\nMungkin sudah dihapus penjual.")
                    return@addOnSuccessListener
                }

                // Mapping manual dengan nilai bawaan untuk field yang kosong.
                val hasil = ProdukUmkm(
                    produkId = doc.id,
                    nama = doc.getString("nama") ?: "-",
                    namaToko = doc.getString("namaToko") ?: "-",
                    kategori = doc.getString("kategori") ?: "-",
                    harga = doc.getLong("harga") ?: 0L,
                    fotoUrl = doc.getString("fotoUrl") ?: ""
                )
                // produk and stok must be set before tampilkanProduk, because it and the quantity
                // helpers read these fields rather than parameters.
                produk = hasil
                // getLong gives null for an absent field, and stok keeps that null instead of a
                // default.
                stok = doc.getLong("stok")

                // Description, rating and terjual are passed separately because the ProdukUmkm
                // built above does not carry them.
                tampilkanProduk(
                    hasil,
                    deskripsi = doc.getString("deskripsi") ?: "",
                    rating = doc.getDouble("rating"),
                    terjual = doc.getLong("terjual")
                )
            }
            .addOnFailureListener { e ->
                tampilkanGagal("Gagal memuat produk.\n${e.message}\n\nKetuk untuk mencoba lagi.")
            }
    }

    // --------------------------------------------------------------
    // Render tampilan
    // --------------------------------------------------------------

    private fun tampilkanMemuat() {
        // INVISIBLE rather than GONE keeps the scroll view's space in the layout while loading.
        scrollDetail.visibility = android.view.View.INVISIBLE
        tvStatus.visibility = android.view.View.GONE
        progressBar.visibility = android.view.View.VISIBLE
    }

    /**
     * Used both for a missing document and for a read error; the caller supplies the whole message
     * text.
     */
    private fun tampilkanGagal(pesan: String) {
        progressBar.visibility = android.view.View.GONE
        scrollDetail.visibility = android.view.View.INVISIBLE
        tvStatus.text = pesan
        tvStatus.visibility = android.view.View.VISIBLE
        // Ketuk status untuk mencoba lagi.
        tvStatus.setOnClickListener { muatProduk() }
    }

    private fun tampilkanProduk(p: ProdukUmkm, deskripsi: String, rating: Double?, terjual: Long?) {
        progressBar.visibility = android.view.View.GONE
        tvStatus.visibility = android.view.View.GONE
        scrollDetail.visibility = android.view.View.VISIBLE

        // Teks utama.
        tvNama.text = p.nama
        // A price of 25000 renders as Rp25.000, with no space after Rp.
        tvHarga.text = "Rp${formatter.format(p.harga)}"
        tvToko.text = "\uD83C\uDFEA ${p.namaToko}"
        tvKategori.text = p.kategori
        tvDeskripsi.text = deskripsi.ifBlank { "Belum ada deskripsi untuk produk ini." }

        // Rating + jumlah terjual (sembunyikan jika belum ada data).
        val adaRating = rating != null
        // A terjual of 0 counts as no data, while any non-null rating, even 0.0, is shown.
        val adaTerjual = terjual != null && terjual > 0
        // The row is hidden only when both values are missing. Otherwise the missing half gets an
        // empty string.
        if (!adaRating && !adaTerjual) {
            layoutRating.visibility = android.view.View.GONE
        } else {
            layoutRating.visibility = android.view.View.VISIBLE
            // Locale.US forces a dot separator, so a rating of 4.75 prints as 4.8 rather than with
            // the comma that id-ID would use.
            tvRating.text = if (adaRating) {
                "\u2605 ${String.format(Locale.US, "%.1f", rating)}"
            } else ""
            tvTerjual.text = if (adaTerjual) "$terjual terjual" else ""
        }

        // Stok.
        val s = stok
        // When stok is null the label is left as the layout defines it. Zero or negative stock
        // shows as sold out.
        if (s != null) {
            tvStok.visibility = android.view.View.VISIBLE
            tvStok.text = if (s <= 0) "Stok habis" else "Stok: $s"
            tvStok.setTextColor(
                if (s <= 0) Color.rgb(0xC9, 0x30, 0x3D) else Color.rgb(0x6B, 0x85, 0xA8)
            )
        }
        // Runs even when stok is null, which leaves both buttons enabled.
        aturKetersediaan()

        // Foto via SimpleImageLoader.
        if (p.fotoUrl.isNotBlank()) {
            // Only a successful load hides the placeholder. On failure, or with a blank URL, the
            // placeholder text stays.
            SimpleImageLoader.muat(p.fotoUrl, ivFoto) { berhasil ->
                if (berhasil) {
                    tvPlaceholderFoto.visibility = android.view.View.GONE
                }
            }
        }

        // Recomputes the subtotal now that the price is known, and refreshes the dimmed state of
        // the plus button against the loaded stock.
        perbaruiJumlah()
        perbaruiBadge()
    }

    // --------------------------------------------------------------
    // Jumlah & stok
    // --------------------------------------------------------------

    /** Batas jumlah maksimum: stok bila ada (paling banyak 99, paling sedikit 1), selain itu 99. */
    private fun batasJumlah(): Int {
        val s = stok
        // Stok 5 gives 5, stok 250 gives 99, and stok 0 or below gives 1, so the quantity range is
        // never empty.
        return if (s == null) 99 else s.coerceAtMost(99).toInt().coerceAtLeast(1)
    }

    /**
     * Called after every quantity change and after loading, which brings a quantity chosen before
     * the stock was known down to it. The subtotal is price times jumlah as a Long, so 15000 × 3
     * prints Subtotal Rp45.000.
     */
    private fun perbaruiJumlah() {
        jumlah = jumlah.coerceAtMost(batasJumlah())
        val harga = produk?.harga ?: 0L
        tvJumlah.text = jumlah.toString()
        tvSubtotal.text = "Subtotal Rp${formatter.format(harga * jumlah)}"
        // Redupkan tombol yang tidak bisa ditekan lagi.
        btnKurang.alpha = if (jumlah <= 1) 0.4f else 1f
        btnPlus.alpha = if (jumlah >= batasJumlah()) 0.4f else 1f
    }

    private fun aturKetersediaan() {
        // Null stock counts as 1, so unknown stock never disables buying; only a value of 0 or
        // below disables both buttons.
        val habis = (stok ?: 1L) <= 0L
        btnTambahKeranjang.isEnabled = !habis
        btnBeli.isEnabled = !habis
        btnTambahKeranjang.alpha = if (habis) 0.4f else 1f
        btnBeli.alpha = if (habis) 0.4f else 1f
    }

    // --------------------------------------------------------------
    // Keranjang
    // --------------------------------------------------------------

    private fun tambahKeKeranjang(langsungBeli: Boolean) {
        // Does nothing until the first successful load has set produk.
        val p = produk ?: return
        CartManager.tambah(p, jumlah)
        // The badge is refreshed immediately, so it shows the new cart total before any
        // navigation.
        perbaruiBadge()

        // Buy-now skips the confirmation and goes straight to the cart screen. Otherwise a
        // Snackbar anchored above barAksi offers the same navigation.
        if (langsungBeli) {
            bukaKeranjang()
            return
        }

        // Konfirmasi + tawaran langsung ke keranjang.
        Snackbar.make(main, "$jumlah \u00D7 ${p.nama} ditambahkan ke keranjang", Snackbar.LENGTH_SHORT)
            .setAnchorView(R.id.barAksi)
            .setAction("Lihat") { bukaKeranjang() }
            .show()
    }

    /**
     * Shared by the top cart button, the Snackbar action and buy-now. An empty cart gives a Toast
     * instead of navigation.
     */
    private fun bukaKeranjang() {
        if (CartManager.kosong()) {
            Toast.makeText(this, "Keranjang masih kosong.", Toast.LENGTH_SHORT).show()
            return
        }
        startActivity(Intent(this, KeranjangActivity::class.java))
    }

    /**
     * Totals above 99 display as 99+, and a zero total hides the badge.
     */
    private fun perbaruiBadge() {
        val total = CartManager.totalItem()
        tvBadgeKeranjang.text = if (total > 99) "99+" else total.toString()
        tvBadgeKeranjang.visibility =
            if (total == 0) android.view.View.GONE else android.view.View.VISIBLE
    }

    /**
     * Converts dp to pixels, truncating the fraction; at density 2.75, dp(12) is 33 px.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()
}
