/*
 * Shows a scrollable list of tour package cards. The header text and the package data come live
 * from two Firebase Realtime Database paths. onCreate binds the views, applies insets, shows a
 * loading message and then registers two value listeners. Each items snapshot is parsed, filtered
 * to active packages, sorted by urutan and rebuilt into cards, and a cancelled read falls back to
 * the built-in package list. Card photos arrive as Base64 strings that are decoded on one
 * background thread, cached per package id with the string's hash, and applied only if the
 * ImageView's tag still matches.
 */
package com.sysalin.serbawisata

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Holds the state that the listeners and card builders share: the two database references, the
 * listener objects kept for removal in onDestroy, the view fields bound in onCreate, and the photo
 * executor with its cache.
 */
class PilihanPaketActivity : AppCompatActivity() {

    // Data paket & header dimuat dari Firebase Realtime Database.
    private val itemsRef by lazy { FirebaseDatabase.getInstance().getReference("paket_wisata/items") }
    /**
     * Both references are created lazily on first use in listenConfig and listenPaket, and they
     * point at sibling nodes under paket_wisata.
     */
    private val configRef by lazy { FirebaseDatabase.getInstance().getReference("paket_wisata/config") }
    /**
     * Kept after registration because removeEventListener needs the same instance; null until
     * listenPaket runs.
     */
    private var itemsListener: ValueEventListener? = null
    private var configListener: ValueEventListener? = null

    // Daftar paket cadangan, dipakai bila pembacaan data Firebase gagal.
    private val paketCadangan = listOf(
        PaketWisata(
            id = "paket_1",
            nama = "Paket Hemat Anyer",
            durasi = "1 Hari (One Day Trip)",
            fasilitas = listOf("Travel PP (Jakarta - Anyer)", "Makan Siang 1x", "Tiket Masuk Pantai Anyer"),
            harga = 350_000,
            urutan = 1
        ),
        PaketWisata(
            id = "paket_2",
            nama = "Paket Anyer 2D1N",
            durasi = "2 Hari 1 Malam",
            fasilitas = listOf(
                "Travel PP + Antar Jemput Hotel",
                "Hotel Bintang 3 (1 Malam)",
                "Makan 3x (Sarapan, Siang, Malam)",
                "Watersport (Banana Boat)"
            ),
            harga = 850_000,
            populer = true,
            urutan = 2
        ),
        PaketWisata(
            id = "paket_3",
            nama = "Paket Anyer Premium 3D2N",
            durasi = "3 Hari 2 Malam",
            fasilitas = listOf(
                "Travel Privat AC + Antar Jemput",
                "Hotel Bintang 4 Tepi Pantai (2 Malam)",
                "Full Board (Semua Makan)",
                "Island Hopping + Snorkeling",
                "Tour Guide Pribadi"
            ),
            harga = 1_750_000,
            urutan = 3
        )
    )

    /**
     * One card's data, built either by parsePaket or from paketCadangan. urutan defaults to 9999
     * so packages without an order sort after numbered ones, and aktif defaults to true so a
     * missing flag keeps the package visible.
     */
    data class PaketWisata(
        val id: String,
        val nama: String,
        val durasi: String,
        val fasilitas: List<String>,
        val harga: Long,           // dalam rupiah, tanpa titik/koma
        val populer: Boolean = false,
        val aktif: Boolean = true,
        val urutan: Int = 9999,
        val foto: String? = null   // gambar paket dalam bentuk Base64 (Realtime Database)
    )

    /**
     * Bound in onCreate before setupInsets, setupBackButton and the listeners run, since every
     * later method reads these fields.
     */
    private lateinit var flHeader: FrameLayout
    private lateinit var llHeaderText: LinearLayout
    private lateinit var tvHeaderTitle: TextView
    private lateinit var tvHeaderSubtitle: TextView
    private lateinit var ivBack: FrameLayout
    private lateinit var scrollPaket: NestedScrollView
    /**
     * Receives either one status TextView or the package cards; every render clears it first.
     */
    private lateinit var llPaketContainer: LinearLayout

    // Activity tujuan setelah paket dipilih; bila null, pilihan hanya ditampilkan lewat Toast.
    private var activityTujuan: Class<out Activity>? = null

    // Format harga paket di Realtime Database disimpan sebagai angka
    // (number type) tanpa format titik; kita format sendiri saat ditampilkan.
    private val formatter = NumberFormat.getNumberInstance(Locale("id", "ID"))

    // Executor untuk mendekode foto paket (Base64) di luar thread UI.
    private val executor = Executors.newSingleThreadExecutor()
    // Cache hasil dekod per id paket: pakai ulang Bitmap selama isi Base64-nya tidak berubah.
    private val fotoCache = ConcurrentHashMap<String, Pair<Int, Bitmap>>()

    /**
     * Views must be bound before the insets and back button are set up. The loading text is placed
     * before the listeners register, so it stays until the first snapshot or error replaces it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_pilihan_paket)

        flHeader = findViewById(R.id.flHeader)
        llHeaderText = findViewById(R.id.llHeaderText)
        tvHeaderTitle = findViewById(R.id.tvHeaderTitle)
        tvHeaderSubtitle = findViewById(R.id.tvHeaderSubtitle)
        ivBack = findViewById(R.id.ivBack)
        scrollPaket = findViewById(R.id.scrollPaket)
        llPaketContainer = findViewById(R.id.llPaketContainer)

        setupInsets()
        setupBackButton()

        // Tampilkan status loading dulu sambil menunggu data Firebase.
        tampilkanStatus("Memuat paket...")
        // The config and items listeners are independent: either may fire first, and each keeps
        // firing on every later change until onDestroy removes it.
        listenConfig()
        listenPaket()
    }

    /**
     * Mengambil judul header (judul & sub-judul) dari
     * `paket_wisata/config` di Realtime Database secara REALTIME.
     */
    private fun listenConfig() {
        // A missing or blank judul leaves the current title. A missing subjudul leaves the
        // subtitle text and visibility as they were, while an empty subjudul sets the text to
        // empty and GONE.
        val listener = object : ValueEventListener {
            override fun onDataChange(s: DataSnapshot) {
                val judul = s.child("judul").getValue(String::class.java)
                val subjudul = s.child("subjudul").getValue(String::class.java)
                if (!judul.isNullOrBlank()) tvHeaderTitle.text = judul
                if (subjudul != null) {
                    tvHeaderSubtitle.text = subjudul
                    // Sembunyikan sub-judul kalau isinya kosong.
                    tvHeaderSubtitle.visibility = if (subjudul.isBlank()) View.GONE else View.VISIBLE
                }
            }
            override fun onCancelled(error: DatabaseError) {
                // Error diabaikan; header tetap memakai teks yang sudah ada.
            }
        }
        configListener = listener
        // addValueEventListener delivers the current value first and then again after each change
        // under the node.
        configRef.addValueEventListener(listener)
    }

    /**
     * Mengambil data paket wisata dari Realtime Database secara REALTIME
     * (perubahan data langsung tampil tanpa perlu restart app),
     * lalu membuat cardnya lewat layout XML.
     */
    private fun listenPaket() {
        val listener = object : ValueEventListener {
            override fun onDataChange(s: DataSnapshot) {
                // parsePaket returns null for children without a nama string, so those children
                // are dropped before the aktif filter.
                val daftar = s.children.mapNotNull { parsePaket(it) }
                // Sembunyikan paket yang dimatikan (aktif=false),
                // dan urutkan berdasarkan field urutan.
                val tampil = daftar.filter { it.aktif }.sortedBy { it.urutan }
                // Each snapshot rebuilds the whole list. For example, children A (urutan 3), B (no
                // urutan, so 9999), C (urutan 1) and D (aktif false) show in the order C, A, B.
                tampilkanPaket(tampil)
            }
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@PilihanPaketActivity, "Gagal memuat paket: ${error.message}", Toast.LENGTH_SHORT).show()
                // On a cancelled read the three built-in packages are shown instead; they carry no
                // foto, so their cards keep the placeholder.
                tampilkanPaket(paketCadangan)
            }
        }
        itemsListener = listener
        itemsRef.addValueEventListener(listener)
    }

    /** Mengubah data paket dari Realtime Database menjadi objek PaketWisata. */
    private fun parsePaket(s: DataSnapshot): PaketWisata? {
        // A child without a string nama is skipped entirely, while every other field falls back to
        // a default.
        val nama = s.child("nama").getValue(String::class.java) ?: return null
        // Non-string and blank entries in fasilitas are dropped, and the rest keep the snapshot's
        // child order.
        val fasilitas = s.child("fasilitas").children
            .mapNotNull { it.getValue(String::class.java) }
            .filter { fitur -> fitur.isNotBlank() }
        // Reads harga through Number, so both integer and floating values are accepted. A value
        // such as 350000.5 truncates to 350000, and a missing or non-numeric value becomes 0.
        val harga = (s.child("harga").value as? Number)?.toLong() ?: 0L
        // id falls back to nama only when the snapshot has no key. populer and aktif accept only
        // real booleans, so a string "true" yields the default.
        return PaketWisata(
            id = s.key ?: nama,
            nama = nama,
            durasi = s.child("durasi").getValue(String::class.java) ?: "",
            fasilitas = fasilitas,
            harga = harga,
            populer = s.child("populer").value as? Boolean ?: false,
            aktif = s.child("aktif").value as? Boolean ?: true,
            urutan = (s.child("urutan").value as? Number)?.toInt() ?: 9999,
            foto = s.child("foto").getValue(String::class.java)
        )
    }

    /**
     * The listener reapplies the sizes whenever the system bar insets change, and it returns the
     * insets unconsumed so child views still receive them.
     */
    private fun setupInsets() {
        val root = findViewById<View>(R.id.main)
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            terapkanInset(bars.top, bars.bottom)
            insets
        }
    }

    /**
     * Every size is offset by the status bar inset. With density 2 and a 48px status bar, the
     * header becomes 300+48 = 348px, the text padding 40+48 = 88px and the back margin 28+48 =
     * 76px. The scroll top padding becomes 348−48 = 300px, so the first card overlaps the header
     * bottom by 24dp.
     */
    private fun terapkanInset(atas: Int, bawah: Int) {
        // Tinggi dasar header 150dp, ditambah tinggi status bar.
        val tinggiHeader = dp(150) + atas
        // Assigning layoutParams back, rather than only mutating them, requests a new layout pass.
        flHeader.layoutParams = flHeader.layoutParams.apply { height = tinggiHeader }

        // Teks header digeser ke bawah 20dp plus tinggi status bar.
        llHeaderText.setPadding(0, dp(20) + atas, 0, 0)

        // The cast requires ivBack's parent to be a FrameLayout; any other parent would throw
        // ClassCastException.
        val backParams = ivBack.layoutParams as FrameLayout.LayoutParams
        backParams.topMargin = dp(14) + atas
        ivBack.layoutParams = backParams

        // Card pertama mulai 24dp di atas batas bawah header.
        scrollPaket.setPadding(dp(20), tinggiHeader - dp(24), dp(20), dp(24) + bawah)
    }

    /**
     * Gives the back control a translucent white circle (alpha 60 of 255). Taps go through the
     * back dispatcher, so registered back callbacks still run.
     */
    private fun setupBackButton() {
        ivBack.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.argb(60, 255, 255, 255))
        }
        ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Clears the previous cards before rebuilding. An empty list shows a message instead, which
     * happens when every package is inactive or the node has no valid children.
     */
    private fun tampilkanPaket(daftar: List<PaketWisata>) {
        llPaketContainer.removeAllViews()
        if (daftar.isEmpty()) {
            tampilkanStatus("Belum ada paket tersedia.")
            return
        }
        daftar.forEach { paket ->
            llPaketContainer.addView(buatCardPaket(paket))
        }
    }

    /**
     * Replaces the container contents with a single centered message; used for both the loading
     * state and the empty state.
     */
    private fun tampilkanStatus(pesan: String) {
        llPaketContainer.removeAllViews()
        val tv = TextView(this).apply {
            text = pesan
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(Color.rgb(107, 133, 168))
            setPadding(0, dp(48), 0, dp(48))
        }
        llPaketContainer.addView(tv, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))
    }

    /** Membuat 1 card paket lewat layout XML: header foto + isi teks/harga + tombol pilih. */
    private fun buatCardPaket(paket: PaketWisata): View {
        // Passing the container with attachToRoot false applies its layout params without adding
        // the view; tampilkanPaket adds it.
        val card = layoutInflater.inflate(R.layout.item_paket_wisata, llPaketContainer, false)

        val ivPaket = card.findViewById<ImageView>(R.id.ivPaket)
        val tvBadge = card.findViewById<TextView>(R.id.tvBadge)
        val tvNama = card.findViewById<TextView>(R.id.tvNama)
        val tvDurasi = card.findViewById<TextView>(R.id.tvDurasi)
        val llFasilitas = card.findViewById<LinearLayout>(R.id.llFasilitas)
        val tvHarga = card.findViewById<TextView>(R.id.tvHarga)
        val btnPilih = card.findViewById<FrameLayout>(R.id.btnPilih)
        val tvBtnPilih = card.findViewById<TextView>(R.id.tvBtnPilih)

        // Mulai dengan placeholder, lalu ganti bila paket punya foto.
        pasangPlaceholder(ivPaket)
        // A null or blank foto keeps the placeholder. Otherwise muatFoto swaps in the photo,
        // either immediately from the cache or later from the background thread.
        paket.foto?.takeIf { it.isNotBlank() }?.let { muatFoto(ivPaket, paket.id, it) }
        tvNama.text = paket.nama
        tvDurasi.text = "🕐 " + paket.durasi
        // Uses Indonesian grouping, so 1750000 is shown as "Rp1.750.000".
        tvHarga.text = "Rp" + formatter.format(paket.harga)

        // Isi daftar fasilitas dari set item_fasilitas.xml.
        paket.fasilitas.forEach { fitur ->
            val baris = layoutInflater.inflate(R.layout.item_fasilitas, llFasilitas, false)
            // Each facility gets its own inflated row, added in list order.
            baris.findViewById<TextView>(R.id.tvFasilitas).text = fitur
            llFasilitas.addView(baris)
        }

        // Paket populer mendapat badge dan tampilan menonjol.
        if (paket.populer) {
            // Popular cards show the badge and get a different background, a 10dp elevation and a
            // gradient button with white text; other cards keep the layout defaults.
            tvBadge.visibility = View.VISIBLE
            card.setBackgroundResource(R.drawable.bg_package_card_popular)
            card.elevation = dp(10).toFloat()
            btnPilih.setBackgroundResource(R.drawable.bg_button_gradient)
            tvBtnPilih.setTextColor(Color.WHITE)
        }

        // Both the button and the whole card select the same package.
        btnPilih.setOnClickListener { pilihPaket(paket) }
        card.setOnClickListener { pilihPaket(paket) }

        return card
    }

    /** Tampilan placeholder sebelum foto paket terpasang. */
    private fun pasangPlaceholder(iv: ImageView) {
        // Shows the gallery icon centered with a gray-blue tint; pasangFoto clears this filter
        // later.
        iv.setImageResource(android.R.drawable.ic_menu_gallery)
        iv.scaleType = ImageView.ScaleType.CENTER
        iv.setColorFilter(Color.rgb(154, 175, 199))
    }

    /** Memasang bitmap foto paket ke ImageView dengan skala CENTER_CROP. */
    private fun pasangFoto(iv: ImageView, bitmap: Bitmap) {
        // The placeholder's tint must be cleared first, or it would tint the photo.
        iv.clearColorFilter()
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        iv.setImageBitmap(bitmap)
    }

    /**
     * Memuat foto (Base64 dari Realtime Database) untuk satu paket: dekod di
     * thread background, lalu tampilkan di UI thread.
     * Hasil dekod di-cache per id paket selama isi Base64-nya tidak berubah.
     */
    private fun muatFoto(iv: ImageView, id: String, base64: String) {
        // The string's hashCode is stored with the bitmap, so a changed foto for the same id
        // forces a new decode.
        val hash = base64.hashCode()
        // Tag menandai id paket yang dimuat di view ini; hasil dekode hanya
        // dipasang bila tag masih cocok.
        iv.tag = id
        // When the cache holds a bitmap with a matching hash, it is set synchronously and the
        // executor is skipped.
        fotoCache[id]?.takeIf { it.first == hash }?.let { pasangFoto(iv, it.second); return }
        // Decode tasks run one at a time, in submission order, on the single executor thread.
        executor.execute {
            val bitmap = try {
                // Invalid Base64 throws IllegalArgumentException, which is caught here, and
                // decodeByteArray returns null for bytes that are not an image. In both cases
                // nothing is cached and the placeholder stays.
                val bytes = Base64.decode(base64, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: Exception) { null }
            if (bitmap != null) {
                fotoCache[id] = hash to bitmap
                runOnUiThread {
                    // The tag check drops a result meant for a view that now shows another
                    // package, and isDestroyed drops results that arrive after the Activity is
                    // gone.
                    if (!isDestroyed && iv.tag == id) pasangFoto(iv, bitmap)
                }
            }
        }
    }

    /**
     * With no target Activity, only a Toast names the package. Otherwise the id, the name and the
     * Long price are sent as Intent extras under the companion keys.
     */
    private fun pilihPaket(paket: PaketWisata) {
        val tujuan = activityTujuan
        if (tujuan == null) {
            // Belum ada Activity tujuan: cukup tampilkan Toast.
            Toast.makeText(this, "Dipilih: ${paket.nama}", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this, tujuan).apply {
            putExtra(EXTRA_PAKET_ID, paket.id)
            putExtra(EXTRA_PAKET_NAMA, paket.nama)
            putExtra(EXTRA_PAKET_HARGA, paket.harga)
        }
        startActivity(intent)
    }

    /**
     * Converts dp to pixels by truncation; for example, 150dp at density 2.75 gives 412.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * Removing both listeners stops callbacks that would touch destroyed views. shutdown lets a
     * queued decode finish but accepts no new tasks, and the isDestroyed check then drops that
     * result.
     */
    override fun onDestroy() {
        itemsListener?.let { itemsRef.removeEventListener(it) }
        configListener?.let { configRef.removeEventListener(it) }
        executor.shutdown()
        super.onDestroy()
    }

    /**
     * The target reads EXTRA_PAKET_HARGA as a Long, matching the harga type; the id and the name
     * are Strings.
     */
    companion object {
        // Kunci extra Intent yang dikirim ke Activity tujuan.
        const val EXTRA_PAKET_ID = "extra_paket_id"
        const val EXTRA_PAKET_NAMA = "extra_paket_nama"
        const val EXTRA_PAKET_HARGA = "extra_paket_harga"
    }
}
