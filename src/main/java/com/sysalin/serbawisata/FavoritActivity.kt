/*
 * Shows the logged-in user's paid or completed bookings as cards, newest first, with chips that
 * filter them by category. onCreate wires the views, then setupFilter binds the chips and
 * listenTiket attaches a realtime listener to the user's orders. Each snapshot is parsed by
 * parseTiket into daftar. perbaruiChip then refreshes the chip counts, and tampilkan rebuilds the
 * cards for filterAktif. daftar and filterAktif are the shared state that rendering reads, so any
 * change to either must be followed by tampilkan, and onDestroy detaches the listener held in
 * query and listener.
 */
package com.sysalin.serbawisata

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.sysalin.serbawisata.util.SessionManager
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Daftar tiket / bukti booking milik user, terbaru di atas.
 *
 * Membaca `orders` milik user dengan limitToLast(100) secara realtime dan
 * menyaringnya per kategori (Semua/Tiket/Paket/Hotel/Lainnya) lewat chip.
 */
class FavoritActivity : AppCompatActivity() {

    /** data satu pesanan yang ditampilkan */
    data class Tiket(
        val id: String,
        val jenis: String,
        val judul: String,
        val detail: String,
        val status: String,
        val tiketUrl: String,
        val dibuat: Long
    )

    /**
     * Kept so onDestroy can detach the same listener from the same query; both stay null when no
     * user is logged in, and onDestroy then skips removal.
     */
    private var query: Query? = null
    private var listener: ValueEventListener? = null

    private lateinit var scrollTiket: View
    private lateinit var llTiket: LinearLayout
    private lateinit var layoutKosong: View
    private lateinit var tvKosong: TextView

    /**
     * Only orders of these types are shown; "travel" passes here but is counted under the
     * "lainnya" chip, because kategoriDari maps it there.
     */
    private val jenisTiket = setOf("tiket", "paket", "hotel", "travel")

    /**
     * Always sorted newest first and replaced as a whole on each snapshot, never changed in place.
     */
    private var daftar: List<Tiket> = emptyList()
    /**
     * Holds one of the chip keys; it starts at "semua", so the first snapshot shows every order.
     */
    private var filterAktif = "semua"

    private val batasPesanan = 100

    /**
     * Keys here must match labelChip and the values kategoriDari returns, or that chip's count is
     * always zero.
     */
    private val chips = LinkedHashMap<String, Chip>()
    private val labelChip = mapOf(
        "semua" to "Semua",
        "tiket" to "Tiket",
        "paket" to "Paket",
        "hotel" to "Hotel",
        "lainnya" to "Lainnya"
    )

    /**
     * Formats epoch milliseconds with Indonesian month names.
     */
    private val formatWaktu = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale("id", "ID"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_favorit)
        // Pads the root by the system-bar insets, because edge-to-edge lets content draw under the
        // status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(sb.left, sb.top, sb.right, sb.bottom)
            insets
        }

        scrollTiket = findViewById(R.id.scrollTiket)
        llTiket     = findViewById(R.id.llTiket)
        layoutKosong = findViewById(R.id.layoutKosong)
        tvKosong    = findViewById(R.id.tvKosong)

        // setupFilter must run before listenTiket, because onDataChange calls perbaruiChip on the
        // chips map.
        setupFilter()
        listenTiket()
    }

    /** hubungkan chip kategori dari layout ke filter */
    private fun setupFilter() {
        chips["semua"] = findViewById(R.id.chipSemua)
        chips["tiket"] = findViewById(R.id.chipTiket)
        chips["paket"] = findViewById(R.id.chipPaket)
        chips["hotel"] = findViewById(R.id.chipHotel)
        chips["lainnya"] = findViewById(R.id.chipLainnya)
        for ((kategori, chip) in chips) {
            // Only a chip becoming checked acts. Uncheck events and re-checking the active
            // category are ignored, so a chip switch renders once.
            chip.setOnCheckedChangeListener { _, dicentang ->
                if (dicentang && filterAktif != kategori) {
                    filterAktif = kategori
                    tampilkan()
                }
            }
        }
        // daftar is still empty at this point, so the chips show bare labels until the first
        // snapshot arrives.
        perbaruiChip()
    }

    /** kategori filter dari jenis pesanan; jenis lain masuk "lainnya" */
    private fun kategoriDari(jenis: String): String = when (jenis) {
        "hotel", "paket", "tiket" -> jenis
        else -> "lainnya"
    }

    /** tulis ulang label chip beserta jumlah pesanan per kategori */
    private fun perbaruiChip() {
        // Example: with one hotel, one travel and one tiket order, the labels read Semua (3),
        // Tiket (1), Paket (0), Hotel (1), Lainnya (1); with no orders no counts are shown.
        for ((kategori, chip) in chips) {
            val jumlah = if (kategori == "semua") daftar.size
                         else daftar.count { kategoriDari(it.jenis) == kategori }
            chip.text = if (daftar.isEmpty()) labelChip[kategori] else "${labelChip[kategori]} ($jumlah)"
        }
    }

    private fun listenTiket() {
        val uid = SessionManager.getUserId(this)
        // Without a user id no query is built, so the empty state is the final screen.
        if (uid.isNullOrBlank()) {
            tampilkanKosong("Silakan login untuk melihat tiket Anda.")
            return
        }
        // Firebase orders equal child values by key, so limitToLast keeps the 100 highest keys
        // among this user's orders, and onDataChange re-sorts them by timestamp.
        val tiketQuery = FirebaseDatabase.getInstance().getReference("orders")
            .orderByChild("userId").equalTo(uid)
            .limitToLast(batasPesanan)
        query = tiketQuery

        val tiketListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val baru = mutableListOf<Tiket>()
                for (child in snapshot.children) {
                    parseTiket(child)?.let { baru.add(it) }
                }
                // An order with no numeric timestamp gets 0 and sinks to the bottom.
                daftar = baru.sortedByDescending { it.dibuat }
                perbaruiChip()
                tampilkan()
            }
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@FavoritActivity, "Gagal memuat tiket: ${error.message}", Toast.LENGTH_SHORT).show()
                // The error replaces the whole list with the empty panel, even if cards were shown
                // before.
                tampilkanKosong("Gagal memuat tiket.\nPeriksa koneksi internet Anda.")
            }
        }
        listener = tiketListener
        // The listener fires once with the current data and again on every later change under the
        // query.
        tiketQuery.addValueEventListener(tiketListener)
    }

    /** parser ubah snapshot Firebase ke Tiket, toleran ke nama field variasi */
    private fun parseTiket(s: DataSnapshot): Tiket? {
        // A value found under "tipe" such as "Hotel" becomes "hotel"; with no type field the value
        // is "" and the order is dropped.
        val jenis = (teks(s, "jenis", "tipe", "kategori")?.lowercase() ?: "")
        if (jenis !in jenisTiket) return null

        // status kanonis; pesanan tanpa status atau dengan status lain tidak ditampilkan
        val rawStatus = teks(s, "status")?.trim()?.lowercase() ?: return null
        // Synonyms fold into two values, for example "paid" becomes "diproses" and "done" becomes
        // "selesai"; anything else returns null and hides the order.
        val status = when (rawStatus) {
            "proses", "dikonfirmasi", "paid", "dibayar", "diproses", "processing" -> "diproses"
            "selesai", "completed", "done", "sukses" -> "selesai"
            else -> return null
        }

        // A title is required, so an order with none of these fields is skipped.
        val judul = teks(s, "judul", "nama", "namaProduk", "destinasi") ?: return null
        return Tiket(
            id = s.key ?: judul,
            jenis = jenis,
            judul = judul,
            detail = teks(s, "detail", "keterangan", "deskripsi") ?: "",
            status = status,
            tiketUrl = teks(s, "tiketUrl", "buktiUrl") ?: "",
            dibuat = angka(s, "createdAt", "waktu", "timestamp") ?: 0L
        )
    }

    /** ambil string dari beberapa kemungkinan nama field */
    private fun teks(s: DataSnapshot, vararg kunci: String): String? {
        // Keys are tried in the given order, and a blank value falls through to the next alias.
        for (k in kunci) {
            val v = s.child(k).getValue(String::class.java)
            if (!v.isNullOrBlank()) return v
        }
        return null
    }

    /**
     * Only numeric values count, so a timestamp stored as text gives null, which the caller turns
     * into 0.
     */
    private fun angka(s: DataSnapshot, vararg kunci: String): Long? {
        for (k in kunci) {
            val v = s.child(k).value
            if (v is Number) return v.toLong()
        }
        return null
    }

    // tampilkan dan empty state
    private fun tampilkan() {
        // Old cards are cleared first, because every refresh adds the full filtered list again.
        llTiket.removeAllViews()
        val tampil = if (filterAktif == "semua") daftar
                   else daftar.filter { kategoriDari(it.jenis) == filterAktif }

        if (tampil.isEmpty()) {
            // This separates having no orders at all from having none in the chosen category.
            val pesan = if (daftar.isEmpty())
                "Belum ada tiket.\nBukti booking akan muncul di sini setelah pesanan Anda dibayar dan diverifikasi admin."
            else
                "Tidak ada tiket di kategori ini."
            tampilkanKosong(pesan)
            return
        }
        layoutKosong.visibility = View.GONE
        scrollTiket.visibility = View.VISIBLE
        for (t in tampil) llTiket.addView(buatCard(t))
    }

    private fun tampilkanKosong(pesan: String) {
        scrollTiket.visibility = View.GONE
        tvKosong.text = pesan
        layoutKosong.visibility = View.VISIBLE
    }

    // konstruksi kartu
    private fun buatCard(t: Tiket): View {
        // The card is inflated with llTiket as parent to get its layout params but is not
        // attached; tampilkan adds it. Each card is new, so the branches below never inherit alpha
        // or listeners from an earlier render.
        val v = layoutInflater.inflate(R.layout.item_tiket_saya, llTiket, false)

        val tvJenis    = v.findViewById<TextView>(R.id.tvJenis)
        val tvStatus   = v.findViewById<TextView>(R.id.tvStatus)
        val tvJudul    = v.findViewById<TextView>(R.id.tvJudul)
        val tvDetail   = v.findViewById<TextView>(R.id.tvDetail)
        val ivTiket    = v.findViewById<ImageView>(R.id.ivTiket)
        val tvTiketKosong = v.findViewById<TextView>(R.id.tvTiketKosong)
        val tvKode     = v.findViewById<TextView>(R.id.tvKode)
        val tvWaktu    = v.findViewById<TextView>(R.id.tvWaktu)
        val btnLihat   = v.findViewById<View>(R.id.btnLihat)

        tvJenis.text  = labelJenis(t.jenis)
        tvJudul.text  = t.judul
        tvDetail.text = t.detail
        tvDetail.visibility = if (t.detail.isBlank()) View.GONE else View.VISIBLE
        // Example: key "-NxAb_12cD9" keeps only letters and digits to give "NxAb12cD9", and its
        // last six, uppercased, give "B12CD9".
        tvKode.text   = "No. ${kodePesanan(t.id)}"
        // A timestamp of 0 means none was found, so the time line is left blank.
        tvWaktu.text  = if (t.dibuat > 0) formatWaktu.format(t.dibuat) else ""

        // The badge, image and button follow whether a ticket URL exists, not the parsed status.
        val punyaTiket  = t.tiketUrl.isNotBlank()

        // hijau bila tiket sudah terbit, oranye bila masih menunggu
        val warnaAktif  = if (punyaTiket) Color.rgb(35, 148, 58) else Color.rgb(224, 150, 20)

        tvStatus.text = if (punyaTiket) "Tiket Terbit" else "Menunggu Tiket"
        tvStatus.setTextColor(warnaAktif)
        tvStatus.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(12).toFloat()
            // Uses the same hue at alpha 35 of 255 for a faint pill; dp(12) is 24 px at density
            // 2.0.
            setColor(Color.argb(35, Color.red(warnaAktif), Color.green(warnaAktif), Color.blue(warnaAktif)))
        }

        if (punyaTiket) {
            tvTiketKosong.visibility = View.GONE
            Glide.with(this)
                .load(t.tiketUrl)
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_gallery)
                .into(ivTiket)
            // The image and the button share one listener that opens the full-screen preview.
            val buka = View.OnClickListener { bukaGambar(t.tiketUrl) }
            ivTiket.setOnClickListener(buka)
            btnLihat.setOnClickListener(buka)
        } else {
            ivTiket.setImageDrawable(null)
            tvTiketKosong.visibility = View.VISIBLE
            // Dims the button to show it is inactive while it still responds with a notice.
            btnLihat.alpha = 0.5f
            btnLihat.setOnClickListener {
                Toast.makeText(this, "Tiket sedang diterbitkan admin. Mohon tunggu sebentar.", Toast.LENGTH_SHORT).show()
            }
        }
        return v
    }

    /** label badge kategori (huruf kapital) */
    private fun labelJenis(jenis: String): String = when (jenis) {
        "hotel"  -> "🏨 PERHOTELAN"
        "paket"  -> "🧳 PAKET WISATA"
        "tiket"  -> "🎟️ TIKET WISATA"
        "travel" -> "🚌 TRAVEL"
        else     -> "🧾 PESANAN"
    }

    // ID internal Firebase panjang, tampilkan 6 karakter belakang sebagai "No. Pesanan"
    private fun kodePesanan(id: String): String =
        id.filter { it.isLetterOrDigit() }.takeLast(6).uppercase()

    /** preview gambar tiket layar penuh, ketuk untuk tutup */
    private fun bukaGambar(url: String) {
        // The full-screen theme without a title bar lets the image fill the display; tapping
        // anywhere on it closes the dialog.
        val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val iv = ImageView(this).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = "Tiket, ketuk untuk menutup"
            setOnClickListener { dialog.dismiss() }
        }
        Glide.with(this).load(url).error(android.R.drawable.ic_menu_gallery).into(iv)
        dialog.setContentView(iv, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.show()
    }

    /**
     * Converts dp to pixels by truncating, for example 12 dp at density 2.75 gives 33 px.
     */
    private fun dp(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    override fun onDestroy() {
        val q = query
        val l = listener
        if (q != null && l != null) {
            // Removal is needed because the listener would otherwise keep firing into the
            // destroyed activity and its views.
            q.removeEventListener(l)
        }
        super.onDestroy()
    }
}
