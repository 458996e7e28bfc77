/*
 * Shows the signed-in user's notifications from the Firebase Realtime Database and tracks which
 * ones have been read. Two queries on `notifikasi/items`, ordered by `userId`, each feed their own
 * listener. One takes entries whose `userId` sorts at or before the empty string, which covers
 * missing and empty values. The other takes entries equal to the current user's id. Each listener
 * stores its own result, then the two results are merged, deduplicated by id and sorted newest
 * first into `daftar`, and every card is rebuilt. Read ids are held in `dibaca` and persisted to
 * SharedPreferences under a per-user key. That set is loaded in `onCreate` before the listeners
 * start and is saved again after "mark all" or a first tap on a card.
 */
package com.sysalin.serbawisata

import android.content.Context
import android.content.Intent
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
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.sysalin.serbawisata.util.SessionManager
import java.text.SimpleDateFormat
import java.util.Locale

class NotifikasiActivity : AppCompatActivity() {

    // =========================
    // VIEW
    // =========================
    private lateinit var main: View
    private lateinit var ivBack: FrameLayout
    private lateinit var tvJumlahBaru: TextView
    private lateinit var tvTandaiBaca: TextView
    private lateinit var scrollNotifikasi: View
    private lateinit var llNotifikasi: LinearLayout
    private lateinit var tvKosong: TextView

    // =========================
    // DATA
    // =========================
    // Batasi jumlah notifikasi yang dimuat: notifikasi umum (userId kosong) dan milik user ini
    // dibaca dengan query sendiri-sendiri, jadi notifikasi personal user lain tidak ikut terunduh.
    private val batasNotifikasi = 100
    /**
     * Built lazily on first access in `listenNotifikasi`, so it sees the `userIdSaatIni` assigned
     * in `onCreate`. Each query keeps only the last `batasNotifikasi` (100) children in its
     * ordering.
     */
    private val notifikasiQueries: List<Query> by lazy {
        FirebaseDatabase.getInstance().getReference("notifikasi/items").orderByChild("userId").let {
            listOf(it.endAt("").limitToLast(batasNotifikasi), it.equalTo(userIdSaatIni).limitToLast(batasNotifikasi))
        }
    }
    /**
     * Keeps each query's listener so `onDestroy` can detach exactly the listeners that were
     * attached.
     */
    private val notifikasiListeners = mutableMapOf<Query, ValueEventListener>()
    /**
     * Latest parsed result per query. Each callback replaces only its own entry, so the other
     * query's items survive the merge.
     */
    private val hasilPerQuery = mutableMapOf<Query, List<Notifikasi>>()
    /**
     * Merged, deduplicated list, newest first, that the UI renders.
     */
    private var daftar: List<Notifikasi> = emptyList()
    /**
     * Ids the user has read. It is replaced wholesale by `muatStatusDibaca` and grows through
     * `add` calls.
     */
    private var dibaca: MutableSet<String> = mutableSetOf()
    private var userIdSaatIni: String = ""

    private val prefsNama = "notifikasi_prefs"
    /**
     * Evaluated on every access, so it always follows the current `userIdSaatIni`. For example,
     * user "u1" maps to "id_dibaca_u1", which keeps read state separate per account.
     */
    private val prefsKeyDibaca: String get() = "id_dibaca_$userIdSaatIni"

    /**
     * One notification row. `id` is the database key.
     */
    data class Notifikasi(
        val id: String,
        val judul: String,
        val isi: String,
        val tipe: String,
        val waktu: Long,
        val userId: String = "", // kosong = notifikasi umum
        val orderId: String = "",
        val jenis: String = ""
    )

    /**
     * Both formats use the Indonesian locale. The full format is used in the detail dialog. The
     * short format is used in the list for future times or times older than a week.
     */
    private val formatLengkap = SimpleDateFormat("EEEE, dd MMMM yyyy • HH:mm", Locale("id", "ID"))
    private val formatSingkat = SimpleDateFormat("dd MMM yyyy", Locale("id", "ID"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_notifikasi)

        main = findViewById(R.id.main)
        ivBack = findViewById(R.id.ivBack)
        tvJumlahBaru = findViewById(R.id.tvJumlahBaru)
        tvTandaiBaca = findViewById(R.id.tvTandaiBaca)
        scrollNotifikasi = findViewById(R.id.scrollNotifikasi)
        llNotifikasi = findViewById(R.id.llNotifikasi)
        tvKosong = findViewById(R.id.tvKosong)

        /**
         * Must be set before `muatStatusDibaca` and `listenNotifikasi`, because both the prefs key
         * and the user query read it.
         */
        userIdSaatIni = SessionManager.getUserId(this) ?: ""

        /**
         * The read set is loaded before the listeners start, so the first render already dims read
         * items.
         */
        muatStatusDibaca()
        setupInsets()
        setupBackButton()
        setupTandaiSemua()
        listenNotifikasi()
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(main) { v, insets ->
            val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding is the system-bar inset plus a fixed 20dp/16dp margin, re-applied whenever
            // the insets change.
            v.setPadding(sys.left + dp(20), sys.top + dp(16), sys.right + dp(20), sys.bottom + dp(16))
            insets
        }
    }

    private fun setupBackButton() {
        ivBack.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.argb(60, 255, 255, 255))
        }
        // Goes through the dispatcher so any registered back callbacks still run.
        ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun setupTandaiSemua() {
        val bg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(16).toFloat()
            setColor(Color.argb(60, 255, 255, 255))
        }
        tvTandaiBaca.background = bg
        tvTandaiBaca.setOnClickListener {
            // Tandai semua sudah dibaca
            for (n in daftar) dibaca.add(n.id)
            simpanStatusDibaca()
            tampilkan()
        }
    }

    private fun listenNotifikasi() {
        // One anonymous listener per query. It is added to the map and attached to its query in
        // the same expression.
        for (query in notifikasiQueries) notifikasiListeners[query] = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val hasil = mutableListOf<Notifikasi>()
                for (s in snapshot.children) {
                    // Hanya tampilkan notifikasi yang aktif.
                    val aktif = s.child("aktif").value as? Boolean ?: true
                    if (!aktif) continue

                    // Entries with no string `judul` are skipped entirely.
                    val judul = s.child("judul").getValue(String::class.java) ?: continue
                    val isi = s.child("isi").getValue(String::class.java) ?: ""
                    val tipe = s.child("tipe").getValue(String::class.java) ?: "info"
                    // Accepts any numeric type for `waktu`. A missing value becomes 0, which later
                    // suppresses the time text and sorts the item last.
                    val waktu = (s.child("waktu").value as? Number)?.toLong() ?: 0L
                    // Field opsional untuk notifikasi personal.
                    val userId = s.child("userId").getValue(String::class.java) ?: ""
                    val orderId = s.child("orderId").getValue(String::class.java) ?: ""
                    val jenis = s.child("jenis").getValue(String::class.java) ?: ""

                    // Sembunyikan notifikasi untuk user lain; tampilkan notifikasi umum dan milik user ini.
                    if (userId.isNotEmpty() && userId != userIdSaatIni) continue

                    // The database key is the id. The title is used only when the key is null.
                    hasil.add(Notifikasi(s.key ?: judul, judul, isi, tipe, waktu, userId, orderId, jenis))
                }
                hasilPerQuery[query] = hasil
                // Both results are flattened and duplicates are dropped by id, keeping the first
                // occurrence. Descending sort on `waktu` puts the newest first.
                daftar = hasilPerQuery.values.flatten().distinctBy { it.id }.sortedByDescending { it.waktu }
                tampilkan()
            }

            override fun onCancelled(error: DatabaseError) {
                // On failure a toast appears and the list is hidden behind the error text.
                // `daftar` itself is left unchanged.
                Toast.makeText(this@NotifikasiActivity, "Gagal memuat notifikasi: ${error.message}", Toast.LENGTH_SHORT).show()
                tampilkanKosong("Gagal memuat notifikasi.\nPeriksa koneksi internet Anda.")
            }
        }.also { query.addValueEventListener(it) }
    }

    /**
     * Rebuilds every card from scratch. It runs after each data change and after each change to
     * read state.
     */
    private fun tampilkan() {
        llNotifikasi.removeAllViews()

        if (daftar.isEmpty()) {
            tvJumlahBaru.text = ""
            tvTandaiBaca.visibility = View.GONE
            tampilkanKosong("Belum ada notifikasi.\nInfo dan promo terbaru akan muncul di sini.")
            return
        }

        tvKosong.visibility = View.GONE
        scrollNotifikasi.visibility = View.VISIBLE

        // For example, 5 items with 2 ids in `dibaca` gives "3 belum dibaca". When the count
        // reaches 0, the mark-all button is hidden.
        val belumDibaca = daftar.count { it.id !in dibaca }
        tvJumlahBaru.text = if (belumDibaca > 0) "$belumDibaca belum dibaca" else "Semua sudah dibaca"
        tvTandaiBaca.visibility = if (belumDibaca > 0) View.VISIBLE else View.GONE

        for (n in daftar) {
            llNotifikasi.addView(buatCard(n))
        }
    }

    private fun tampilkanKosong(pesan: String) {
        // INVISIBLE rather than GONE, so the scroll view keeps its layout space.
        scrollNotifikasi.visibility = View.INVISIBLE
        tvKosong.text = pesan
        tvKosong.visibility = View.VISIBLE
    }

    private fun buatCard(n: Notifikasi): View {
        val card = layoutInflater.inflate(R.layout.item_notifikasi, llNotifikasi, false)

        val flIcon = card.findViewById<FrameLayout>(R.id.flIcon)
        val tvIcon = card.findViewById<TextView>(R.id.tvIcon)
        val tvJudul = card.findViewById<TextView>(R.id.tvJudul)
        val tvIsi = card.findViewById<TextView>(R.id.tvIsi)
        val tvWaktu = card.findViewById<TextView>(R.id.tvWaktu)
        val vBaru = card.findViewById<View>(R.id.vBaru)

        // Read state is captured when the card is built. A later tap refreshes it by rebuilding
        // all cards through `tampilkan`.
        val sudahDibaca = n.id in dibaca
        val (ikon, warna) = tampilanTipe(n.tipe)

        tvIcon.text = ikon
        flIcon.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // The icon circle uses the type's colour at alpha 40.
            setColor(Color.argb(40, Color.red(warna), Color.green(warna), Color.blue(warna)))
        }

        tvJudul.text = n.judul
        tvIsi.text = n.isi
        tvIsi.visibility = if (n.isi.isBlank()) View.GONE else View.VISIBLE
        tvWaktu.text = waktuRelatif(n.waktu)

        // Redupkan teks bila sudah dibaca
        tvJudul.alpha = if (sudahDibaca) 0.65f else 1f
        vBaru.visibility = if (sudahDibaca) View.INVISIBLE else View.VISIBLE
        val dot = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.rgb(230, 57, 70))
        }
        vBaru.background = dot

        val bg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(14).toFloat()
            setColor(if (sudahDibaca) Color.rgb(236, 245, 252) else Color.WHITE)
        }
        card.background = bg

        card.setOnClickListener {
            // `add` returns true only on the first tap of an unread item. Only then are the prefs
            // saved and the list rebuilt. The dialog opens on every tap.
            val baruSentuh = dibaca.add(n.id)
            if (baruSentuh) {
                simpanStatusDibaca()
                tampilkan()
            }
            // Tampilkan detail singkat dalam dialog
            tampilkanDetail(n)
        }

        return card
    }

    /**
     * Any other type, including the parse default "info", falls to the announcement icon and blue.
     */
    private fun tampilanTipe(tipe: String): Pair<String, Int> = when (tipe) {
        "promo"      -> "🎁" to Color.rgb(242, 111, 92)
        "peringatan" -> "⚠️" to Color.rgb(230, 57, 70)
        "transaksi"  -> "💳" to Color.rgb(47, 179, 68)
        else         -> "📢" to Color.rgb(30, 136, 229)
    }

    private fun tampilkanDetail(n: Notifikasi) {
        // The full date line is appended only when `waktu` is positive.
        val waktu = if (n.waktu > 0) "\n\n${formatLengkap.format(n.waktu)}" else ""
        val dialogBuilder = AlertDialog.Builder(this)
            .setTitle(n.judul)
            .setMessage(n.isi + waktu)
            .setPositiveButton("Tutup", null)

        // Bila notifikasi terkait pesanan,
        // tambahkan tombol menuju Tracking/Pesanan sesuai jenis transaksinya.
        if (n.orderId.isNotEmpty()) {
            // Added only for notifications that carry an `orderId`. That id is passed on as the
            // "orderId" extra.
            dialogBuilder.setNeutralButton("Lihat Pesanan") { _, _ ->
                // Map jenis transaksi → Activity tuju
                val tujuan = when (n.jenis) {
                    "produk" -> TrackingOrderActivity::class.java
                    "hotel" -> PesananActivity::class.java
                    "tiket" -> PesananActivity::class.java
                    else -> TransaksiTravelActivity::class.java
                }
                // `this` here is the activity, not the dialog, because the lambda does not rebind
                // it.
                val intent = Intent(this, tujuan)
                intent.putExtra("orderId", n.orderId)
                startActivity(intent)
            }
        }

        dialogBuilder.show()
    }

    /**
     * Uses integer division, so every unit is floored. For example, 90 minutes ago gives menit=90,
     * jam=1, so "1 jam lalu". 30 hours ago gives hari=1, so "Kemarin". 50 hours ago gives "2 hari
     * lalu". Seven days or more, or any future time, shows the short date.
     */
    private fun waktuRelatif(waktu: Long): String {
        if (waktu <= 0) return ""
        val selisih = System.currentTimeMillis() - waktu
        if (selisih < 0) return formatSingkat.format(waktu)
        val menit = selisih / 60000
        val jam = menit / 60
        val hari = jam / 24
        return when {
            menit < 1 -> "Baru saja"
            menit < 60 -> "$menit menit lalu"
            jam < 24 -> "$jam jam lalu"
            hari == 1L -> "Kemarin"
            hari < 7 -> "$hari hari lalu"
            else -> formatSingkat.format(waktu)
        }
    }

    // =========================
    // SIMPAN STATUS DIBACA (per user)
    // =========================
    private fun muatStatusDibaca() {
        val prefs = getSharedPreferences(prefsNama, Context.MODE_PRIVATE)
        // The stored set is copied into a new mutable set rather than edited in place.
        val tersimpan = prefs.getStringSet(prefsKeyDibaca, emptySet()) ?: emptySet()
        dibaca = tersimpan.toMutableSet()
    }

    private fun simpanStatusDibaca() {
        // A fresh HashSet is written, so later changes to `dibaca` don't alter the set handed to
        // the editor. `apply` saves asynchronously.
        getSharedPreferences(prefsNama, Context.MODE_PRIVATE).edit()
            .putStringSet(prefsKeyDibaca, HashSet(dibaca))
            .apply()
    }

    // =========================
    // HELPER
    // =========================
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()

    /**
     * Detaches every query listener, so no callbacks reach views after the activity is destroyed.
     */
    override fun onDestroy() {
        notifikasiListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        super.onDestroy()
    }
}
