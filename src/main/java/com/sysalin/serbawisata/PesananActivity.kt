/*
 * Shows the signed-in user's orders from the Realtime Database "orders" node as a list of cards
 * that can be filtered by status. onCreate binds the views, sets up insets, the back button and
 * the status chips, then attaches a realtime listener. Each data change rebuilds the order list,
 * refreshes the chip counts and re-renders the cards. The cached list and the active filter are
 * shared state, so a chip click only re-renders from the cache and never queries again. Raw
 * records with differing field names become Pesanan objects whose status is folded into four fixed
 * values that match the chip keys.
 */
package com.sysalin.serbawisata

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.sysalin.serbawisata.util.SessionManager
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Orders appear only after the listener's first callback, and every later change in the database
 * replaces the whole list.
 */
class PesananActivity : AppCompatActivity() {

    // =================================================================
    // MODEL — pesanan Serba Wisata yang sudah dinormalisasi
    // =================================================================

    data class Pesanan(
        val id: String,
        val jenis: String,
        val judul: String,
        val detail: String,
        val jumlah: Int,
        val total: Long,
        val status: String,
        val dibuat: Long
    )

    // ── Views ──
    private lateinit var main: View
    /**
     * The back button's circular background is painted in code, not taken from the layout.
     */
    private lateinit var ivBack: FrameLayout
    /**
     * This is hidden with INVISIBLE rather than GONE when the empty message shows, so it keeps its
     * place in the layout.
     */
    private lateinit var scrollPesanan: View
    private lateinit var llPesanan: LinearLayout
    private lateinit var tvKosong: TextView

    // ── Filter status (chip) ──
    private val semuaStatus = "semua"
    /**
     * This holds a chip key, which is one of the four normalized statuses or "semua".
     */
    private var filterAktif: String = semuaStatus
    /**
     * A LinkedHashMap keeps the chips in insertion order, and its keys must equal both the
     * labelChip keys and the outputs of normalisasiStatus, or the counts and filters will not
     * match.
     */
    private val chips = LinkedHashMap<String, TextView>()
    private val labelChip = mapOf(
        "semua" to "Semua",
        "menunggu" to "Menunggu",
        "diproses" to "Diproses",
        "selesai" to "Selesai",
        "dibatalkan" to "Dibatalkan"
    )

    // ── Firebase realtime update ──
    private var pesananQuery: Query? = null
    /**
     * The listener is kept together with pesananQuery so that onDestroy can detach it from the
     * same query.
     */
    private var pesananListener: ValueEventListener? = null
    /**
     * This caps the number of matching records fetched; sorting by creation time happens only on
     * the client afterwards.
     */
    private val batasPesanan = 100

    // ── Data & state ──
    private var daftar: List<Pesanan> = emptyList()

    /**
     * With the Indonesian locale, grouping uses dots, so a total of 150000 shows as "Rp 150.000".
     */
    private val formatter = NumberFormat.getNumberInstance(Locale("id", "ID"))
    /**
     * The output shows Indonesian month names, and format() takes a Long as epoch milliseconds.
     */
    private val formatWaktu = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale("id", "ID"))

    // =================================================================
    // SIKLUS HIDUP
    // =================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_pesanan)

        // Every view must be bound before the setup calls below, because setupFilter,
        // listenPesanan and tampilkanKosong all use them.
        main = findViewById(R.id.main)
        ivBack = findViewById(R.id.ivBack)
        scrollPesanan = findViewById(R.id.scrollPesanan)
        llPesanan = findViewById(R.id.llPesanan)
        tvKosong = findViewById(R.id.tvKosong)

        setupInsets()
        setupBackButton()
        setupFilter()
        // This runs last because its callbacks call perbaruiChip, which needs the chips map that
        // setupFilter fills.
        listenPesanan()
    }

    // =================================================================
    // AUTENTIKASI
    // =================================================================

    private fun ambilUserId(): String? {
        val id = SessionManager.getUserId(this)
        // A blank id counts as logged out, the same as null.
        return if (id.isNullOrBlank()) null else id
    }

    // =================================================================
    // DASAR UI
    // =================================================================

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(main) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The padding is the system-bar inset plus a fixed margin. On a 2.75 density screen
            // with a 24 px status bar, the top padding is 24 + 44 = 68 px.
            v.updatePadding(
                left = sb.left + dp(20),
                top = sb.top + dp(16),
                right = sb.right + dp(20),
                bottom = sb.bottom + dp(16)
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    private fun setupBackButton() {
        ivBack.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.argb(60, 255, 255, 255))
        }
        ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    // =================================================================
    // FILTER STATUS (CHIP)
    // =================================================================

    private fun setupFilter() {
        chips["semua"] = findViewById(R.id.chipSemua)
        chips["menunggu"] = findViewById(R.id.chipMenunggu)
        chips["diproses"] = findViewById(R.id.chipDiproses)
        chips["selesai"] = findViewById(R.id.chipSelesai)
        chips["dibatalkan"] = findViewById(R.id.chipDibatalkan)

        // Each listener captures its own status key, so a click only changes the filter and
        // re-renders from the cached daftar.
        for ((status, chip) in chips) {
            chip.setOnClickListener {
                filterAktif = status
                perbaruiChip()
                tampilkan()
            }
        }
        // This first call runs while daftar is still empty, so the chips show plain labels with no
        // counts.
        perbaruiChip()
    }

    /** Warna chip aktif dibuat putih, chip lain transparan putih. */
    private fun perbaruiChip() {
        for ((status, chip) in chips) {
            val dipilih = status == filterAktif
            // Counts always come from the full list, whatever the active filter. With three
            // orders, two of them "selesai", the chips read "Semua (3)" and "Selesai (2)".
            val jumlah = if (status == semuaStatus) daftar.size
            else daftar.count { it.status == status }
            chip.text = if (daftar.isEmpty()) labelChip[status]
            else "${labelChip[status]} ($jumlah)"

            chip.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp(20).toFloat()
                setColor(if (dipilih) Color.WHITE else Color.argb(60, 255, 255, 255))
            }
            chip.setTextColor(if (dipilih) Color.rgb(0, 86, 179) else Color.WHITE)
        }
    }

    // =================================================================
    // AMBIL PESANAN — firebase (realtime)
    // =================================================================

    private fun listenPesanan() {
        val userId = ambilUserId()
        if (userId == null) {
            tampilkanKosong("Silakan login untuk melihat pesanan Anda.")
            return
        }
        // The query filters on the userId child. Because every match has the same value, the
        // Firebase ordering falls back to the record key, and limitToLast keeps the last 100 keys.
        val query = FirebaseDatabase.getInstance()
            .getReference("orders")
            .orderByChild("userId")
            .equalTo(userId)
            .limitToLast(batasPesanan)
        pesananQuery = query
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The list is rebuilt from the full snapshot on every change, never merged.
                val hasil = mutableListOf<Pesanan>()
                for (s in snapshot.children) {
                    parsePesanan(s)
                        ?.let { hasil.add(it) }
                }
                // data masuk, urutkan daftar
                daftar = hasil.sortedByDescending { it.dibuat }
                // The chip counts are refreshed before rendering so that both reflect the new
                // data.
                perbaruiChip()
                tampilkan()
            }

            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(
                    this@PesananActivity,
                    "Gagal memuat pesanan: ${error.message}",
                    Toast.LENGTH_SHORT
                ).show()
                // The empty message replaces whatever list was shown before.
                tampilkanKosong("Gagal memuat pesanan.\nPeriksa koneksi internet Anda.")
            }
        }
        pesananListener = listener
        query.addValueEventListener(listener)
    }

    private fun parsePesanan(s: DataSnapshot): Pesanan? {
        // A record with none of these title keys is skipped entirely.
        val judul = s.teks("judul", "nama", "namaProduk", "destinasi") ?: return null
        return Pesanan(
            id = s.key ?: judul,
            jenis = s.teks("jenis", "tipe", "kategori")?.lowercase() ?: "",
            judul = judul,
            detail = s.teks("detail", "keterangan", "deskripsi") ?: "",
            jumlah = s.angka("jumlah", "qty")?.toInt() ?: 1,
            total = s.angka("total", "totalHarga", "totalBayar") ?: 0L,
            status = normalisasiStatus(s.teks("status")),
            dibuat = s.angka("createdAt", "waktu", "timestamp") ?: 0L
        )
    }

    /**
     * This returns the first key whose value is a non-blank string, so the order of the keys sets
     * their priority.
     */
    private fun DataSnapshot.teks(vararg kunci: String): String? {
        for (key in kunci) {
            val v = child(key).getValue(String::class.java)
            if (!v.isNullOrBlank()) return v
        }
        return null
    }

    /**
     * Only numeric values count. A number stored as a string, such as "150000", is skipped, and
     * the next key is tried.
     */
    private fun DataSnapshot.angka(vararg kunci: String): Long? {
        for (key in kunci) {
            when (val v = child(key).value) {
                is Number -> return v.toLong()
            }
        }
        return null
    }

    /** Sinkronkan penyebutan status Firebase manapun ke 4 status baku UI ini. */
    private fun normalisasiStatus(mentah: String?): String = when (mentah?.trim()?.lowercase()) {
        "selesai", "sukses",
        "done", "completed" -> "selesai"

        "diproses", "dikonfirmasi", "processing", "proses", "dibayar", "paid" -> "diproses"

        "dibatalkan", "canceled", "cancelled", "ditolak",
        "rejected", "kedaluwarsa", "expired", "batal" -> "dibatalkan"

        else -> "menunggu"
    }

    // =================================================================
    // RENDER
    // =================================================================

    private fun tampilkan() {
        // The old cards are cleared first so that none remain when the empty message is shown
        // instead.
        llPesanan.removeAllViews()
        val tampil = if (filterAktif == semuaStatus) daftar
        else daftar.filter { it.status == filterAktif }

        // The message depends on whether there are no orders at all or only none for the chosen
        // filter.
        if (tampil.isEmpty()) {
            tampilkanKosong(
                if (daftar.isEmpty()) "Belum ada pesanan.\n" +
                        "Pesanan tiket dan paket wisata Anda akan muncul di sini."
                else "Tidak ada pesanan dengan status ini."
            )
            return
        }

        tvKosong.visibility = View.GONE
        scrollPesanan.visibility = View.VISIBLE
        for (p in tampil) llPesanan.addView(buatCard(p))
    }

    private fun tampilkanKosong(pesan: String) {
        scrollPesanan.visibility = View.INVISIBLE
        tvKosong.text = pesan
        tvKosong.visibility = View.VISIBLE
    }

    private fun buatCard(p: Pesanan): View {
        // The card is inflated with the parent for its layout params but is not attached yet; the
        // render loop adds it.
        val v = layoutInflater.inflate(R.layout.item_pesanan, llPesanan, false)

        val tvJenis = v.findViewById<TextView>(R.id.tvJenis)
        val tvStatus = v.findViewById<TextView>(R.id.tvStatus)
        val tvJudul = v.findViewById<TextView>(R.id.tvJudul)
        val tvDetail = v.findViewById<TextView>(R.id.tvDetail)
        val tvKode = v.findViewById<TextView>(R.id.tvKode)
        val tvWaktu = v.findViewById<TextView>(R.id.tvWaktu)
        val tvTotal = v.findViewById<TextView>(R.id.tvTotal)

        // jenis was lowercased during parsing, so "Paket" and "paket" give the same label.
        tvJenis.text = labelJenis(p.jenis)
        tvJudul.text = p.judul

        // Ringkasan detail; disembunyikan bila kosong
        tvDetail.text = ringkasanDetail(p)
        // With a blank detail and a quantity of 1, ringkasanDetail returns an empty string and the
        // row is hidden.
        tvDetail.visibility = if (tvDetail.text.isNullOrBlank()) View.GONE else View.VISIBLE

        // Kode singkat & waktu pesanan
        tvKode.text = "No. ${kodePesanan(p.id)}"
        // Without a creation time the field is left empty instead of showing the 1970 epoch.
        tvWaktu.text = if (p.dibuat > 0) formatWaktu.format(p.dibuat) else ""

        tvTotal.text = "Rp ${formatter.format(p.total)}"

        // This uses the same mapping as the detail dialog, so the label and colour always match.
        val (label, warna) = tampilanStatus(p.status)
        tvStatus.text = label
        tvStatus.setTextColor(warna)
        // The badge background reuses the status colour at alpha 35 out of 255, giving a faint
        // tint behind the full-colour text.
        tvStatus.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(12).toFloat()
            // Latar status = warna status dengan transparansi ringan
            setColor(Color.argb(35, Color.red(warna), Color.green(warna), Color.blue(warna)))
        }

        v.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(14).toFloat()
            setColor(Color.WHITE)
        }

        // The Pesanan p is captured, so the dialog shows the data as it was when the card was
        // built.
        v.setOnClickListener { tampilkanDetail(p) }
        return v
    }

    /** Bangun ringkasan detail dari field detail + jumlah. */
    private fun ringkasanDetail(p: Pesanan): String {
        // Parts are joined with a bullet. For example, detail "Dewasa" with a quantity of 3 gives
        // "Dewasa • 3 item".
        val bagian = mutableListOf<String>()
        if (p.detail.isNotBlank()) bagian.add(p.detail)
        if (p.jumlah > 1) bagian.add("${p.jumlah} item")
        return bagian.joinToString(" • ")
    }

    private fun labelJenis(jenis: String) = when (jenis) {
        "paket" -> "🧳 PAKET WISATA"
        "produk" -> "🛍️ PRODUK"
        "tiket" -> "🎟️ TIKET WISATA"
        "topup" -> "💳 TOP UP SALDO"
        "travel" -> "🚌 TRAVEL"
        "hotel" -> "🏨 PERHOTELAN"
        else -> "🧾 PESANAN"
    }

    /**
     * Any status that is not one of the first three, including "menunggu", is shown as waiting in
     * orange.
     */
    private fun tampilanStatus(status: String): Pair<String, Int> = when (status) {
        "selesai" -> "Selesai" to Color.rgb(35, 148, 58)
        "diproses" -> "Diproses" to Color.rgb(30, 136, 229)
        "dibatalkan" -> "Dibatalkan" to Color.rgb(201, 48, 61)
        else -> "Menunggu" to Color.rgb(224, 150, 20) // kuning/oranye
    }

    /** Kode pesanan ringkas (6 karakter alfanumerik akhir ID, uppercase) untuk ditampilkan/dirujuk. */
    private fun kodePesanan(id: String): String =
        id.filter { it.isLetterOrDigit() }.takeLast(6).uppercase()

    /**
     * Unlike the card, the dialog always shows the quantity, even when it is 1.
     */
    private fun tampilkanDetail(p: Pesanan) {
        val (label, _) = tampilanStatus(p.status)
        val pesan = buildList {
            add("No. Pesanan: ${kodePesanan(p.id)}")
            add("Status: $label")
            if (p.dibuat > 0) add("Dipesan: ${formatWaktu.format(p.dibuat)}")
            if (p.detail.isNotBlank()) add("Detail: ${p.detail}")
            add("Jumlah: ${p.jumlah}")
            add("Total: Rp ${formatter.format(p.total)}")
        }.joinToString("\n")

        AlertDialog.Builder(this)
            .setTitle(p.judul)
            .setMessage(pesan)
            .setPositiveButton("Tutup", null)
            .show()
    }

    /**
     * The density factor is truncated, not rounded. With a density of 2.75, dp(20) becomes 55 px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    override fun onDestroy() {
        // The listener is removed only when both the query and the listener were set. When the
        // user was not logged in, nothing was attached.
        pesananQuery?.let { q -> pesananListener?.let { q.removeEventListener(it) } }
        super.onDestroy()
    }
}
