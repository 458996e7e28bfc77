/*
 * Runs a ticket-booking screen: the user picks a destination, a visit date, a ticket type and a
 * quantity, and the screen keeps the running total in sync. The destinations come from a live
 * Realtime Database listener, with a fixed fallback list if that read is cancelled. When the user
 * buys, the screen either forwards the order as Intent extras to the Activity in activityTujuan,
 * or handles payment here. Payment here reads the user's balance, offers a balance or
 * cash-on-delivery choice, deducts the balance in a transaction and then writes a record under
 * orders. A single sedangMemproses flag, set through setMemproses, blocks a second purchase while
 * a network step is running.
 */
package com.sysalin.serbawisata

import android.app.Activity
import android.app.DatePickerDialog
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
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.sysalin.serbawisata.util.SessionManager
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds all selection state in mutable fields; every click handler changes one field and then
 * calls hitungTotal or perbaruiPilihanTiket to redraw the views that depend on it.
 */
class TiketActivity : AppCompatActivity() {

    private lateinit var main: View
    private lateinit var ivBack: FrameLayout
    private lateinit var boxDestinasi: LinearLayout
    private lateinit var tvDestinasi: TextView
    private lateinit var boxTanggal: LinearLayout
    private lateinit var tvTanggal: TextView
    private lateinit var llJenisTiket: LinearLayout
    private lateinit var btnKurang: FrameLayout
    private lateinit var btnTambah: FrameLayout
    private lateinit var tvJumlahTiket: TextView
    private lateinit var tvBatasTiket: TextView
    private lateinit var tvRingkasan: TextView
    private lateinit var tvTotalBayar: TextView
    private lateinit var btnBeliTiket: View

    // Activity pembayaran tujuan; null berarti pembayaran diproses di activity ini
    private var activityTujuan: Class<out Activity>? = null

    /**
     * Inclusive bounds for jumlah; the counter buttons clamp to them, so jumlah stays in 1..10 and
     * starts at 1.
     */
    private val jumlahMinimal = 1
    private val jumlahMaksimal = 10

    private val warnaBiru = Color.rgb(30, 136, 229)
    private val warnaBiruTua = Color.rgb(0, 86, 179)

    /**
     * Ticket types, fixed in code; the first entry is the default selection, and harga is a whole
     * rupiah amount kept as Long so that harga * jumlah is computed in Long.
     */
    private val daftarJenisTiket = listOf(
        JenisTiket(
            id = "dewasa",
            nama = "Tiket Reguler Dewasa",
            keterangan = "Usia 10 tahun ke atas",
            harga = 30_000L
        ),
        JenisTiket(
            id = "anak",
            nama = "Tiket Reguler Anak-Anak",
            keterangan = "Usia di bawah 10 tahun",
            harga = 15_000L
        ),
        JenisTiket(
            id = "vip",
            nama = "Tiket Terusan VIP",
            keterangan = "Akses semua wahana",
            harga = 60_000L
        )
    )

    /**
     * Fallback destinations, used only when the database listener is cancelled; their ids share
     * the same id space as the keys read from the database.
     */
    private val destinasiCadangan = listOf(
        DestinasiTiket("dest_1", "Banten Lama", "Kasemen, Serang", 1),
        DestinasiTiket("dest_2", "Pantai Anyer", "Anyer, Banten", 2),
        DestinasiTiket("dest_3", "Gunung Karang", "Pandeglang, Banten", 3),
        DestinasiTiket("dest_4", "Desa Wisata Banten", "Serang, Banten", 4)
    )

    /**
     * Stays empty until the first snapshot or a cancellation arrives, and the destination picker
     * refuses to open while it is empty.
     */
    private var daftarDestinasi: List<DestinasiTiket> = emptyList()

    /**
     * Lazy, so the database reference is built on first use in listenDestinasi, and onDestroy
     * detaches from the same reference.
     */
    private val destinasiRef by lazy {
        FirebaseDatabase.getInstance().getReference("virtual_tour/destinations")
    }

    private var destinasiListener: ValueEventListener? = null
    private var destinasiDipilih: DestinasiTiket? = null
    private var tanggalDipilih: Calendar? = null
    /**
     * Starts as the first ticket type, so a total can be shown before the user taps any row.
     */
    private var jenisDipilih = daftarJenisTiket.first()
    private var jumlah = jumlahMinimal

    /**
     * Guard against overlapping purchases; it is true from the balance read until that step ends,
     * and again from kirimPesanan until the order write ends.
     */
    private var sedangMemproses = false

    /**
     * One entry per inflated ticket row, in the order of daftarJenisTiket, so each selection
     * redraw can restyle every row.
     */
    private val tiketViews = mutableListOf<TiketView>()
    /**
     * Indonesian grouping puts dots between thousands, so 180000 is shown as 180.000.
     */
    private val formatter = NumberFormat.getNumberInstance(Locale("id", "ID"))
    private val formatTanggal = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale("id", "ID"))

    // ── constants cross-activity ─────────────────────────────────────────
    companion object {
        // Extra keys that lanjutKePembayaran writes when it forwards the order to activityTujuan;
        // a receiving Activity must read them with these same keys.
        const val EXTRA_DESTINASI_ID     = "extra_destinasi_id"
        const val EXTRA_DESTINASI_NAMA   = "extra_destinasi_nama"
        const val EXTRA_TANGGAL          = "extra_tanggal"
        const val EXTRA_TANGGAL_MILIS    = "extra_tanggal_milis"
        const val EXTRA_JENIS_ID         = "extra_jenis_id"
        const val EXTRA_JENIS_NAMA       = "extra_jenis_nama"
        const val EXTRA_HARGA_SATUAN     = "extra_harga_satuan"
        const val EXTRA_JUMLAH           = "extra_jumlah"
        const val EXTRA_TOTAL            = "extra_total"

        // Values stored in metodePembayaran; kirimPesanan also compares against METODE_SALDO to
        // decide whether to deduct the balance.
        private const val METODE_SALDO = "SALDO"
        private const val METODE_COD   = "COD"
    }

    data class DestinasiTiket(
        val id: String,
        val nama: String,
        val lokasi: String,
        val urutan: Int
    )

    data class JenisTiket(
        val id: String,
        val nama: String,
        val keterangan: String,
        val harga: Long
    )

    /**
     * Keeps the row, its radio ring and its dot together, so perbaruiPilihanTiket can restyle them
     * without another findViewById call.
     */
    private class TiketView(
        val jenis: JenisTiket,
        val root: View,
        val flRadio: FrameLayout,
        val dot: View
    )

    /**
     * Every view field must be bound before the setup calls below, because they all read those
     * lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_tiket)

        main = findViewById(R.id.main)
        ivBack = findViewById(R.id.ivBack)
        boxDestinasi = findViewById(R.id.boxDestinasi)
        tvDestinasi = findViewById(R.id.tvDestinasi)
        boxTanggal = findViewById(R.id.boxTanggal)
        tvTanggal = findViewById(R.id.tvTanggal)
        llJenisTiket = findViewById(R.id.llJenisTiket)
        btnKurang = findViewById(R.id.btnKurang)
        btnTambah = findViewById(R.id.btnTambah)
        tvJumlahTiket = findViewById(R.id.tvJumlahTiket)
        tvBatasTiket = findViewById(R.id.tvBatasTiket)
        tvRingkasan = findViewById(R.id.tvRingkasan)
        tvTotalBayar = findViewById(R.id.tvTotalBayar)
        btnBeliTiket = findViewById(R.id.btnBeliTiket)

        /**
         * The setup steps only attach drawables and listeners; hitungTotal then fills the counter
         * and total texts, and listenDestinasi starts the asynchronous load last.
         */
        setupInsets()
        setupBackButton()
        setupBoxStyle()
        setupJenisTiket()
        setupCounter()
        setupPilihDestinasi()
        setupPilihTanggal()
        setupBeli()
        hitungTotal()
        listenDestinasi()
    }

    private fun setupInsets() {
        // Pads the root by the system bar insets plus a fixed margin, so content stays clear of
        // the bars under edge-to-edge drawing.
        ViewCompat.setOnApplyWindowInsetsListener(main) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                bars.left + dp(20),
                bars.top + dp(16),
                bars.right + dp(20),
                bars.bottom + dp(16)
            )
            // Returns the insets unconsumed, so child views still receive them.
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

    private fun setupBoxStyle() {
        gayaKotak(boxDestinasi, false)
        gayaKotak(boxTanggal, false)
    }

    /**
     * Draws the rounded field background; error=true uses a thicker, different-coloured stroke,
     * and choosing a value or the next normal redraw sets it back.
     */
    private fun gayaKotak(box: View, error: Boolean) {
        box.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(10).toFloat()
            setColor(Color.rgb(247, 250, 253))
            setStroke(dp(if (error) 2 else 1), if (error) Color.rgb(230, 57, 70) else Color.rgb(207, 216, 220))
        }
    }

    /**
     * Inflates one row per ticket type into llJenisTiket and records it in tiketViews.
     */
    private fun setupJenisTiket() {
        // Clearing both the container and tiketViews first keeps rows from being duplicated if
        // this method runs again.
        llJenisTiket.removeAllViews()
        tiketViews.clear()

        daftarJenisTiket.forEach { jenis ->
            val root = layoutInflater.inflate(R.layout.item_jenis_tiket, llJenisTiket, false)
            root.findViewById<TextView>(R.id.tvNamaTiket).text = jenis.nama
            root.findViewById<TextView>(R.id.tvKeterangan).text = jenis.keterangan
            root.findViewById<TextView>(R.id.tvHargaTiket).text = "Rp ${formatter.format(jenis.harga)}"

            val flRadio = root.findViewById<FrameLayout>(R.id.flRadio)
            val dot = root.findViewById<View>(R.id.vDot)

            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(warnaBiru)
            }

            // Tapping a row makes its type the selection, then redraws all rows and the total,
            // because the unit price changes.
            root.setOnClickListener {
                jenisDipilih = jenis
                perbaruiPilihanTiket()
                hitungTotal()
            }

            llJenisTiket.addView(root)
            tiketViews.add(TiketView(jenis = jenis, root = root, flRadio = flRadio, dot = dot))
        }

        // Draws the initial state, with the default first type shown as selected.
        perbaruiPilihanTiket()
    }

    /**
     * Rebuilds the background, ring and dot for every row and compares by id, so exactly one row
     * shows as selected.
     */
    private fun perbaruiPilihanTiket() {
        tiketViews.forEach { item ->
            val dipilih = item.jenis.id == jenisDipilih.id
            item.root.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp(12).toFloat()
                setColor(if (dipilih) Color.rgb(232, 243, 253) else Color.WHITE)
                setStroke(dp(2), if (dipilih) warnaBiru else Color.TRANSPARENT)
            }
            item.flRadio.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.WHITE)
                setStroke(dp(2), if (dipilih) warnaBiru else Color.rgb(176, 188, 201))
            }
            item.dot.visibility = if (dipilih) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun setupCounter() {
        btnKurang.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.rgb(224, 224, 224))
        }
        btnTambah.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(warnaBiru)
        }

        // The limit text is built from jumlahMaksimal, so changing that constant also updates the
        // label and the toast.
        tvBatasTiket.text = "Maksimal $jumlahMaksimal tiket per pesanan"

        // Decrease does nothing at the minimum and shows no message, while increase at the maximum
        // shows a toast instead.
        btnKurang.setOnClickListener {
            if (jumlah > jumlahMinimal) {
                jumlah -= 1
                hitungTotal()
            }
        }

        btnTambah.setOnClickListener {
            if (jumlah < jumlahMaksimal) {
                jumlah += 1
                hitungTotal()
            } else {
                Toast.makeText(this, "Maksimal $jumlahMaksimal tiket per pesanan.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Refreshes every text that depends on the type or the quantity, and dims a counter button to
     * 0.4 alpha when it has reached its bound.
     */
    private fun hitungTotal() {
        // Example: VIP at 60,000 times 3 gives 180,000, shown as Rp 180.000.
        val total = jenisDipilih.harga * jumlah
        tvJumlahTiket.text = jumlah.toString()
        tvRingkasan.text = "${jenisDipilih.nama} × $jumlah"
        tvTotalBayar.text = "Rp ${formatter.format(total)}"
        btnKurang.alpha = if (jumlah <= jumlahMinimal) 0.4f else 1f
        btnTambah.alpha = if (jumlah < jumlahMaksimal) 1f else 0.4f
    }

    /**
     * Keeps a persistent listener, so every later change under the destinations node rebuilds the
     * list and rechecks the current selection.
     */
    private fun listenDestinasi() {
        destinasiListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val hasil = snapshot.children.mapNotNull { item ->
                    val aktif = (item.child("aktif").value as? Boolean) ?: true
                    if (!aktif) return@mapNotNull null

                    // Entries with no name or a blank name are dropped, so the picker never shows
                    // an empty label.
                    val nama = item.child("name").getValue(String::class.java).orEmpty()
                    if (nama.isBlank()) return@mapNotNull null

                    // The node key is used as the id, with the name as a fallback; a missing
                    // urutan becomes 9999, so those entries sort after ordered ones.
                    DestinasiTiket(
                        id = item.key ?: nama,
                        nama = nama,
                        lokasi = item.child("location").getValue(String::class.java).orEmpty(),
                        urutan = (item.child("urutan").value as? Number)?.toInt() ?: 9999
                    )
                }.sortedBy { it.urutan }

                // Replaces the whole list on each snapshot, and the picker reads it when it opens.
                daftarDestinasi = hasil
                pastikanPilihanMasihAda()
            }

            // On cancellation the fallback list is used instead, and the current selection is not
            // rechecked against it.
            override fun onCancelled(error: DatabaseError) {
                daftarDestinasi = destinasiCadangan
                Toast.makeText(
                    this@TiketActivity,
                    "Gagal memuat destinasi: ${error.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        destinasiRef.addValueEventListener(destinasiListener!!)
    }

    /**
     * Clears the selection and resets the prompt text when the chosen destination id is no longer
     * in the list, for example after it was set to inactive.
     */
    private fun pastikanPilihanMasihAda() {
        val dipilih = destinasiDipilih ?: return
        if (daftarDestinasi.none { it.id == dipilih.id }) {
            destinasiDipilih = null
            tvDestinasi.text = "Pilih destinasi wisata"
            tvDestinasi.setTextColor(Color.rgb(154, 165, 177))
        }
    }

    /**
     * Builds the dialog from daftarDestinasi each time it opens, so it always reflects the latest
     * snapshot.
     */
    private fun setupPilihDestinasi() {
        boxDestinasi.setOnClickListener {
            if (daftarDestinasi.isEmpty()) {
                Toast.makeText(this, "Daftar destinasi belum tersedia.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val namaDestinasi = daftarDestinasi.map { it.nama }.toTypedArray()
            // Gives -1 when nothing is selected yet, which leaves every item unchecked in the
            // single-choice list.
            val checked = daftarDestinasi.indexOfFirst { it.id == destinasiDipilih?.id }

            AlertDialog.Builder(this)
                .setTitle("Pilih Destinasi")
                .setSingleChoiceItems(namaDestinasi, checked) { dialog, which ->
                    val pilihan = daftarDestinasi[which]
                    destinasiDipilih = pilihan
                    tvDestinasi.text = pilihan.nama
                    tvDestinasi.setTextColor(Color.rgb(51, 51, 51))
                    gayaKotak(boxDestinasi, false)
                    dialog.dismiss()
                }
                .setNegativeButton("Batal", null)
                .show()
        }
    }

    /**
     * The picker opens on the current selection or on today, and the result is stored as a
     * Calendar set to local midnight.
     */
    private fun setupPilihTanggal() {
        boxTanggal.setOnClickListener {
            // A user's pick always ends up at midnight, with the milliseconds zeroed, so
            // tanggalKunjunganMilis stays the same for the same day.
            val tanggalAwal = tanggalDipilih ?: Calendar.getInstance()

            val dialogTanggal = DatePickerDialog(
                this,
                { _, tahun, bulan, hari ->
                    val kalender = Calendar.getInstance().apply {
                        set(tahun, bulan, hari, 0, 0, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    // Calendar months are zero-based, and the month the picker returns goes
                    // straight into set() without conversion.
                    tanggalDipilih = kalender
                    tvTanggal.text = formatTanggal.format(kalender.time)
                    tvTanggal.setTextColor(Color.rgb(51, 51, 51))
                    gayaKotak(boxTanggal, false)
                },
                tanggalAwal.get(Calendar.YEAR),
                tanggalAwal.get(Calendar.MONTH),
                tanggalAwal.get(Calendar.DAY_OF_MONTH)
            )

            // Today at midnight is the earliest choice, so earlier days are disabled but today can
            // still be picked.
            val minDate = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // The latest choice is one year from the current moment.
            val maxDate = Calendar.getInstance().apply {
                add(Calendar.YEAR, 1)
            }

            dialogTanggal.datePicker.minDate = minDate.timeInMillis
            dialogTanggal.datePicker.maxDate = maxDate.timeInMillis
            dialogTanggal.show()
        }
    }

    /**
     * Checks the destination first, then the date, and shows at most one error box per tap.
     */
    private fun setupBeli() {
        btnBeliTiket.setOnClickListener {
            val destinasi = destinasiDipilih
            val tanggal = tanggalDipilih

            // Marking the box as an error stays visible until a value is picked and gayaKotak
            // draws it normally again.
            if (destinasi == null) {
                gayaKotak(boxDestinasi, true)
                Toast.makeText(this, "Pilih destinasi wisata terlebih dahulu.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (tanggal == null) {
                gayaKotak(boxTanggal, true)
                Toast.makeText(this, "Pilih tanggal kunjungan terlebih dahulu.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            lanjutKePembayaran(destinasi, tanggal)
        }
    }

    /**
     * Jika activityTujuan null → pembayaran langsung diproses di activity ini.
     * Jika diisi → buka Activity pembayaran dengan Intent extras.
     */
    private fun lanjutKePembayaran(destinasi: DestinasiTiket, tanggal: Calendar) {
        // Recomputes the total from the current fields instead of reading the displayed text, so
        // the amount charged matches jenisDipilih.harga * jumlah.
        val total = jenisDipilih.harga * jumlah
        val tanggalTeks = formatTanggal.format(tanggal.time)
        val tujuan = activityTujuan

        // With no target Activity, payment runs on this screen through mulaiPembayaran.
        if (tujuan == null) {
            mulaiPembayaran(destinasi, tanggal, tanggalTeks, total)
            return
        }

        // Sends the visit date both as display text and as epoch milliseconds, next to the unit
        // price, quantity and total.
        val intent = Intent(this, tujuan).apply {
            putExtra(EXTRA_DESTINASI_ID, destinasi.id)
            putExtra(EXTRA_DESTINASI_NAMA, destinasi.nama)
            putExtra(EXTRA_TANGGAL, tanggalTeks)
            putExtra(EXTRA_TANGGAL_MILIS, tanggal.timeInMillis)
            putExtra(EXTRA_JENIS_ID, jenisDipilih.id)
            putExtra(EXTRA_JENIS_NAMA, jenisDipilih.nama)
            putExtra(EXTRA_HARGA_SATUAN, jenisDipilih.harga)
            putExtra(EXTRA_JUMLAH, jumlah)
            putExtra(EXTRA_TOTAL, total)
        }
        startActivity(intent)
    }

    // ── user saldo RTDB references ───────────────────────────────────────

    private fun saldoRef(userId: String): DatabaseReference =
        FirebaseDatabase.getInstance()
            .getReference("users")
            .child(userId)
            .child("saldo")

    // ── payment flow ─────────────────────────────────────────────────────

    private fun mulaiPembayaran(
        destinasi: DestinasiTiket,
        tanggal: Calendar,
        tanggalTeks: String,
        total: Long
    ) {
        // Returns early while a previous purchase is still running, so a second tap cannot start a
        // second balance read.
        if (sedangMemproses) return

        // Without a logged-in user id, the purchase stops before any network call.
        val userId = SessionManager.getUserId(this)
        if (userId == null) {
            Toast.makeText(this, "Silakan login terlebih dahulu.", Toast.LENGTH_SHORT).show()
            return
        }

        // Base order record, which kirimPesanan later completes with the payment fields; createdAt
        // is a server timestamp placeholder that the database fills in on write.
        val pesanan = hashMapOf<String, Any>(
            "userId" to userId,
            "jenis" to "tiket",
            "judul" to "Tiket ${destinasi.nama}",
            "detail" to "${jenisDipilih.nama} × $jumlah · $tanggalTeks",
            "jumlah" to jumlah,
            "total" to total,
            "status" to "menunggu",
            "alamat" to destinasi.lokasi,
            "catatan" to "",
            "destinasiId" to destinasi.id,
            "destinasiNama" to destinasi.nama,
            "tanggalKunjungan" to SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tanggal.time),
            "tanggalKunjunganMilis" to tanggal.timeInMillis,
            "jenisTiketId" to jenisDipilih.id,
            "jenisTiketNama" to jenisDipilih.nama,
            "hargaSatuan" to jenisDipilih.harga,
            "createdAt" to ServerValue.TIMESTAMP
        )

        // Locks the button only for the balance read; both callbacks unlock it before the payment
        // dialog appears, and kirimPesanan locks it again.
        setMemproses(true)
        saldoRef(userId).get()
            .addOnSuccessListener { snapshot ->
                setMemproses(false)
                // A missing or non-numeric balance is treated as 0, so only the cash-on-delivery
                // option can be paid directly.
                val saldo = (snapshot.value as? Number)?.toLong() ?: 0L
                tampilkanPilihanBayar(saldo, total) { metode ->
                    kirimPesanan(metode, userId, pesanan, total, destinasi, tanggalTeks)
                }
            }
            .addOnFailureListener {
                setMemproses(false)
                Toast.makeText(
                    this,
                    "Saldo tidak bisa dicek. Kamu masih bisa bayar COD.",
                    Toast.LENGTH_LONG
                ).show()
                // A failed balance read passes null, so the dialog leaves out the balance row
                // entirely and offers only COD.
                tampilkanPilihanBayar(null, total) { metode ->
                    kirimPesanan(metode, userId, pesanan, total, destinasi, tanggalTeks)
                }
            }
    }

    /**
     * Builds label and aksi in the same order, so the tapped index picks the matching action.
     */
    private fun tampilkanPilihanBayar(saldo: Long?, total: Long, onPilih: (String) -> Unit) {
        // The balance read returns asynchronously, so the Activity may already be closing when
        // this runs.
        if (isFinishing || isDestroyed) return

        val label = mutableListOf<String>()
        val aksi = mutableListOf<() -> Unit>()

        // A balance of at least the total offers direct payment; a smaller balance offers a top-up
        // row instead of a payment.
        if (saldo != null) {
            if (saldo >= total) {
                label += "💳 Saldo GoFun · Rp${formatter.format(saldo)}"
                aksi += { onPilih(METODE_SALDO) }
            } else {
                // Example: a balance of 50,000 against a total of 90,000 gives a shortfall of
                // 40,000, shown in the label and in the toast.
                val kurang = total - saldo
                label += "💳 Saldo GoFun · Rp${formatter.format(saldo)} (kurang Rp${formatter.format(kurang)}) — Top Up"
                aksi += {
                    Toast.makeText(
                        this,
                        "Saldo kurang Rp${formatter.format(kurang)}. Silakan top up dulu.",
                        Toast.LENGTH_LONG
                    ).show()
                    bukaTopUp()
                }
            }
        }

        // COD is always the last row, whatever the balance.
        label += "💵 COD · bayar di lokasi wisata"
        aksi += { onPilih(METODE_COD) }

        // Cancel runs no action, and the order record is dropped with the dialog.
        AlertDialog.Builder(this)
            .setTitle("Total Rp${formatter.format(total)} — pilih pembayaran")
            .setItems(label.toTypedArray()) { _, which -> aksi[which]() }
            .setNegativeButton("Batal", null)
            .show()
    }

    /**
     * Opens the top-up screen on top of this one; this screen stays on the back stack.
     */
    private fun bukaTopUp() {
        startActivity(Intent(this, TopUpActivity::class.java))
    }

    /**
     * Records the chosen method in the shared pesanan map, deducting the balance first when SALDO
     * was chosen, and then hands the map to simpanPesanan.
     */
    private fun kirimPesanan(
        metode: String,
        userId: String,
        pesanan: HashMap<String, Any>,
        total: Long,
        destinasi: DestinasiTiket,
        tanggalTeks: String
    ) {
        // Locks the button for the whole deduct-and-write sequence, and simpanPesanan unlocks it
        // when the write ends.
        if (sedangMemproses) return
        setMemproses(true)

        // A balance payment is marked lunas only after the transaction has committed the
        // deduction.
        if (metode == METODE_SALDO) {
            potongSaldo(userId, total) { berhasil ->
                if (!berhasil) {
                    setMemproses(false)
                    Toast.makeText(
                        this,
                        "Saldo tidak cukup. Silakan top up dulu.",
                        Toast.LENGTH_LONG
                    ).show()
                    bukaTopUp()
                    return@potongSaldo
                }
                // The total is passed as the refund amount, so a failed write returns the money
                // already deducted.
                pesanan["metodePembayaran"] = METODE_SALDO
                pesanan["statusPembayaran"] = "lunas"
                simpanPesanan(pesanan, userId, destinasi, tanggalTeks, refundJikaGagal = total)
            }
        } else {
            pesanan["metodePembayaran"] = METODE_COD
            pesanan["statusPembayaran"] = "belum_lunas"
            // A COD order has nothing to refund, so 0 turns off the refund in simpanPesanan.
            simpanPesanan(pesanan, userId, destinasi, tanggalTeks, refundJikaGagal = 0L)
        }
    }

    /**
     * Writes the order under a new push key; on success it shows the confirmation, and on failure
     * it refunds refundJikaGagal when that is positive.
     */
    private fun simpanPesanan(
        pesanan: HashMap<String, Any>,
        userId: String,
        destinasi: DestinasiTiket,
        tanggalTeks: String,
        refundJikaGagal: Long
    ) {
        // push() makes a unique child key, so two orders never overwrite each other.
        FirebaseDatabase.getInstance()
            .getReference("orders")
            .push()
            .setValue(pesanan)
            .addOnSuccessListener {
                setMemproses(false)
                tampilkanSukses(destinasi, tanggalTeks)
            }
            .addOnFailureListener { e ->
                setMemproses(false)
                // The refund runs as a separate transaction, and its result is not reported back
                // here.
                if (refundJikaGagal > 0L) kembalikanSaldo(userId, refundJikaGagal)
                Toast.makeText(this, "Gagal membuat pesanan: ${e.message}", Toast.LENGTH_LONG).show()
            }
    }

    /**
     * The dialog cannot be cancelled, so one of its two buttons must be chosen, and both of them
     * close this screen.
     */
    private fun tampilkanSukses(destinasi: DestinasiTiket, tanggalTeks: String) {
        if (isFinishing || isDestroyed) return
        AlertDialog.Builder(this)
            .setTitle("Pesanan tiket terkirim ✅")
            .setMessage(
                "Tiket ${destinasi.nama} untuk $tanggalTeks sedang menunggu konfirmasi. " +
                        "Kamu akan diberi tahu lewat notifikasi."
            )
            .setCancelable(false)
            .setPositiveButton("Lihat Pesanan") { _, _ ->
                startActivity(Intent(this, PesananActivity::class.java))
                // Finishing after starting the order list removes the booking screen from the back
                // stack.
                finish()
            }
            .setNegativeButton("Tutup") { _, _ -> finish() }
            .show()
    }

    /**
     * Keeps the guard flag and the buy button in step, so the disabled look always matches
     * sedangMemproses.
     */
    private fun setMemproses(proses: Boolean) {
        sedangMemproses = proses
        btnBeliTiket.isEnabled = !proses
        btnBeliTiket.alpha = if (proses) 0.5f else 1f
    }

    /**
     * Deducts atomically; hasil receives true only when the transaction committed without error
     * and the last run of doTransaction subtracted the amount.
     */
    private fun potongSaldo(userId: String, jumlah: Long, hasil: (Boolean) -> Unit) {
        var berhasil = false
        saldoRef(userId).runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                // If the value is not cached yet, the handler commits null unchanged; when the
                // server holds a different value, Firebase runs doTransaction again with it.
                val saldoSekarang = currentData.value ?: return Transaction.success(currentData)
                // A non-numeric balance aborts the transaction, and berhasil keeps its previous
                // value.
                if (saldoSekarang !is Number) return Transaction.abort()
                val nilai = saldoSekarang.toLong()
                if (nilai < jumlah) {
                    berhasil = false
                    return Transaction.abort()
                }
                currentData.value = nilai - jumlah
                berhasil = true
                return Transaction.success(currentData)
            }
            override fun onComplete(
                error: DatabaseError?,
                committed: Boolean,
                currentData: DataSnapshot?
            ) {
                // Because berhasil is checked as well, a commit that did not subtract, such as the
                // null case, still counts as a failure.
                hasil(error == null && committed && berhasil)
            }
        })
    }

    /**
     * Adds the amount back atomically; a missing or non-numeric balance counts as 0, so the refund
     * then becomes the whole balance.
     */
    private fun kembalikanSaldo(userId: String, jumlah: Long) {
        saldoRef(userId).runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                // Example: a balance of 10,000 and a refund of 90,000 gives 100,000.
                val saldoSekarang = (currentData.value as? Number)?.toLong() ?: 0L
                currentData.value = saldoSekarang + jumlah
                return Transaction.success(currentData)
            }
            override fun onComplete(
                error: DatabaseError?,
                committed: Boolean,
                currentData: DataSnapshot?
            ) = Unit
        })
    }

    /**
     * Converts dp to pixels by truncating; at a density of 2.75, dp(10) gives 27.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    override fun onDestroy() {
        // Detaches the destinations listener, so no snapshot arrives after the Activity is gone.
        destinasiListener?.let { destinasiRef.removeEventListener(it) }
        super.onDestroy()
    }
}
