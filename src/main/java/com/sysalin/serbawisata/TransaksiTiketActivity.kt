/*
 * Runs one ticket order screen in two modes: checkout, which builds an order from Intent extras,
 * and watch, which follows one stored order in real time. onCreate picks the mode by looking for
 * an order id, first in saved state and then in the Intent. Checkout loads the user's balance and
 * validates the form in pesan. For balance payment, pesan first deducts the balance in a
 * transaction, then simpanPesanan writes the order under orders, and on success the screen
 * switches to watch mode. Watch mode keeps a listener on that order; each snapshot redraws the
 * summary, status card, step list and cancel button, and records the status and method that
 * konfirmasiBatal checks.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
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
import java.util.Date
import java.util.Locale

/**
 * Satu halaman untuk dua keadaan:
 *  - Checkout: data dari Intent, total = jumlah × hargaSatuan.
 *  - Pantau: orderId berisi → dengarkan status real-time.
 */
class TransaksiTiketActivity : AppCompatActivity() {

    /**
     * Bound once in onCreate; every method below relies on that, since these lateinit views throw
     * if read earlier.
     */
    private lateinit var tvSubtitle: TextView
    private lateinit var cardStatus: View
    private lateinit var tvStatusJudul: TextView
    private lateinit var tvStatusInfo: TextView
    private lateinit var llLangkah: LinearLayout
    private lateinit var cardKode: View
    private lateinit var tvKode: TextView
    private lateinit var tvRDestinasi: TextView
    private lateinit var tvRJenis: TextView
    private lateinit var tvRTanggal: TextView
    private lateinit var tvRJumlah: TextView
    private lateinit var tvRHarga: TextView
    /**
     * Hidden during checkout; tampilkanPesanan makes it visible once an order is shown.
     */
    private lateinit var rowMetode: View
    private lateinit var tvRMetode: TextView

    /**
     * Becomes visible only in mulaiPantau, where it shows the short order code.
     */
    private lateinit var rowNomor: View
    private lateinit var tvRNomor: TextView
    /**
     * Holds the payment method choice and balance text; mulaiPantau hides it for good.
     */
    private lateinit var cardBayar: View
    private lateinit var rbSaldo: RadioButton
    private lateinit var rbCod: RadioButton
    private lateinit var tvSaldo: TextView
    private lateinit var tvTotalBayar: TextView
    private lateinit var btnAksi: Button
    private lateinit var btnBatal: TextView

    /**
     * Groups digits the Indonesian way, so 75000 prints as 75.000 after the "Rp" prefix.
     */
    private val formatter = NumberFormat.getNumberInstance(Locale("id", "ID"))

    /**
     * Null means checkout mode, non-null means watch mode; the main button's click handler
     * branches on this, and onSaveInstanceState persists it.
     */
    private var orderId: String? = null
    /**
     * Set together with orderListener in mulaiPantau; onDestroy uses both to detach, and
     * konfirmasiBatal does nothing while this is null.
     */
    private var orderRef: DatabaseReference? = null
    private var orderListener: ValueEventListener? = null

    // Data checkout
    private var destinasi = "";  private var jenisTiket = ""
    private var tanggal = "";    private var destinasiId = ""
    private var jenisId = "";    private var tanggalMilis = 0L
    /**
     * Defaults when extras are missing: one ticket and a unit price of 0, which makes total 0 and
     * blocks pesan.
     */
    private var jumlah = 1;      private var hargaSatuan = 0L
    /**
     * Computed once in siapkanCheckout, e.g. 3 tickets × 25000 = 75000.
     */
    private var total = 0L
    /**
     * Stays null until muatSaldo succeeds; pesan refuses balance payment while it is null.
     */
    private var saldo: Long? = null
    /**
     * Blocks a second pesan call while a deduction or write is still pending.
     */
    private var sedangMemproses = false
    /**
     * This and metodeTerakhir come from the latest snapshot and are read again inside the cancel
     * dialog's callback.
     */
    private var statusTerakhir = ""
    private var metodeTerakhir = ""

    /**
     * Position matters: tampilkanStatus maps statuses to index 0–2, or to the list size when every
     * step is done.
     */
    private val langkah = listOf("Pesanan dibuat", "Pembayaran", "Diproses", "Tiket terbit")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_transaksi_tiket)

        // Pads the root by the system bar insets plus 20dp on each side, because edge-to-edge
        // drawing lets content run under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left + dp(20), bars.top + dp(20), bars.right + dp(20), bars.bottom + dp(20))
            insets
        }

        tvSubtitle = findViewById(R.id.tvSubtitle)
        cardStatus = findViewById(R.id.cardStatus)
        tvStatusJudul = findViewById(R.id.tvStatusJudul)
        tvStatusInfo = findViewById(R.id.tvStatusInfo)
        llLangkah = findViewById(R.id.llLangkah)
        cardKode = findViewById(R.id.cardKode)
        tvKode = findViewById(R.id.tvKode)
        tvRDestinasi = findViewById(R.id.tvRDestinasi)
        tvRJenis = findViewById(R.id.tvRJenis)
        tvRTanggal = findViewById(R.id.tvRTanggal)
        tvRJumlah = findViewById(R.id.tvRJumlah)
        tvRHarga = findViewById(R.id.tvRHarga)
        rowMetode = findViewById(R.id.rowMetode)
        tvRMetode = findViewById(R.id.tvRMetode)
        rowNomor = findViewById(R.id.rowNomor)
        tvRNomor = findViewById(R.id.tvRNomor)
        cardBayar = findViewById(R.id.cardBayar)
        rbSaldo = findViewById(R.id.rbSaldo)
        rbCod = findViewById(R.id.rbCod)
        tvSaldo = findViewById(R.id.tvSaldo)
        tvTotalBayar = findViewById(R.id.tvTotalBayar)
        btnAksi = findViewById(R.id.btnAksi)
        btnBatal = findViewById(R.id.btnBatal)

        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }

        // One button with two roles: it pays during checkout and opens the order list once an
        // order exists.
        btnAksi.setOnClickListener {
            if (orderId == null) pesan() else {
                startActivity(Intent(this, PesananActivity::class.java))
                finish()
            }
        }
        btnBatal.setOnClickListener { konfirmasiBatal() }

        // Setelah bayar, id pesanan yang tersimpan membuat layar yang dibuat ulang tetap memantau.
        val idDiterima = savedInstanceState?.getString(EXTRA_ORDER_ID) ?: intent.getStringExtra(EXTRA_ORDER_ID)
        // A blank or missing id falls back to checkout, which reads the ticket extras.
        if (!idDiterima.isNullOrBlank()) mulaiPantau(idDiterima) else siapkanCheckout()
    }

    // ── Checkout ─────────────────────────────────────────────────────────────

    private fun siapkanCheckout() {
        // Missing extras become empty strings; pesan later rejects a blank destination or date.
        destinasi = intent.getStringExtra(EXTRA_DESTINASI) ?: ""
        jenisTiket = intent.getStringExtra(EXTRA_JENIS_TIKET) ?: ""
        tanggal = intent.getStringExtra(EXTRA_TANGGAL) ?: ""
        destinasiId = intent.getStringExtra(EXTRA_DESTINASI_ID) ?: ""
        jenisId = intent.getStringExtra(EXTRA_JENIS_ID) ?: ""
        tanggalMilis = intent.getLongExtra(EXTRA_TANGGAL_MILIS, 0L)
        jumlah = intent.getIntExtra(EXTRA_JUMLAH, 1)
        hargaSatuan = intent.getLongExtra(EXTRA_HARGA_SATUAN, 0L)
        // Long times Int gives a Long, e.g. 25000 × 3 = 75000.
        total = hargaSatuan * jumlah

        // A dash stands in for any blank text field.
        tvRDestinasi.text = destinasi.ifBlank { "-" }
        tvRJenis.text = jenisTiket.ifBlank { "-" }
        tvRTanggal.text = tanggal.ifBlank { "-" }
        tvRJumlah.text = "$jumlah tiket"
        tvRHarga.text = "Rp" + formatter.format(hargaSatuan)
        tvTotalBayar.text = "Rp" + formatter.format(total)
        btnAksi.text = "Bayar Sekarang"

        // Runs asynchronously, so the user can tap pay before the balance arrives.
        muatSaldo()
    }

    /**
     * The single balance node that loading, deducting and refunding all go through.
     */
    private fun saldoRef(userId: String) =
        FirebaseDatabase.getInstance().getReference("users").child(userId).child("saldo")

    private fun muatSaldo() {
        val userId = SessionManager.getUserId(this)
        // Without a user id, saldo stays null, so only COD can go through pesan.
        if (userId.isNullOrBlank()) {
            tvSaldo.text = "Silakan login terlebih dahulu."
            return
        }
        saldoRef(userId).get()
            .addOnSuccessListener { snap ->
                val nilai = (snap.value as? Number)?.toLong() ?: 0L
                saldo = nilai
                tvSaldo.text = "Saldo kamu: Rp" + formatter.format(nilai)
            }
            .addOnFailureListener {
                // saldo stays null here, so balance payment stays blocked.
                tvSaldo.text = "Saldo tidak bisa dimuat. Kamu masih bisa bayar COD."
            }
    }

    /**
     * Stores the visit date as yyyy-MM-dd when millis are known; otherwise the display string from
     * the Intent is stored as it is.
     */
    private fun tanggalIso(): String =
        if (tanggalMilis > 0L) {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(tanggalMilis))
        } else tanggal

    /**
     * Checks run in this order: busy flag, login, order data, then balance (balance payment only).
     */
    private fun pesan() {
        if (sedangMemproses) return
        val userId = SessionManager.getUserId(this)
        if (userId.isNullOrBlank()) {
            Toast.makeText(this, "Silakan login terlebih dahulu.", Toast.LENGTH_SHORT).show(); return
        }
        if (total <= 0 || destinasi.isBlank() || tanggal.isBlank()) {
            Toast.makeText(this, "Data pesanan tidak lengkap. Ulangi dari halaman tiket.",
                Toast.LENGTH_LONG).show(); return
        }

        // COD applies whenever the balance option is not checked, including when neither option is
        // selected.
        val metode = if (rbSaldo.isChecked) METODE_SALDO else METODE_COD
        if (metode == METODE_SALDO) {
            // Copied to a local so the null check smart-casts.
            val saldoSaatIni = saldo
            if (saldoSaatIni == null) {
                Toast.makeText(this, "Saldo belum bisa dimuat. Coba lagi atau pilih COD.",
                    Toast.LENGTH_LONG).show(); return
            }
            // E.g. a total of 75000 against a balance of 50000 reports a shortfall of Rp25.000 and
            // opens top-up without changing the busy state.
            if (saldoSaatIni < total) {
                Toast.makeText(this,
                    "Saldo kurang Rp" + formatter.format(total - saldoSaatIni) + ". Silakan top up dulu.",
                    Toast.LENGTH_LONG).show()
                startActivity(Intent(this, TopUpActivity::class.java)); return
            }
        }

        // Status fields are added below per method; createdAt is filled in by the server at write
        // time.
        val pesanan = hashMapOf<String, Any>(
            "userId" to userId,
            "jenis" to "tiket",
            "judul" to "Tiket $destinasi",
            "detail" to "$jenisTiket × $jumlah · $tanggal",
            "destinasiNama" to destinasi,
            "destinasiId" to destinasiId,
            "jenisTiketNama" to jenisTiket,
            "jenisTiketId" to jenisId,
            "tanggalKunjungan" to tanggalIso(),
            "tanggalKunjunganMilis" to tanggalMilis,
            "jumlah" to jumlah,
            "hargaSatuan" to hargaSatuan,
            "total" to total,
            "metodePembayaran" to metode,
            "createdAt" to ServerValue.TIMESTAMP
        )

        // Disables the button before any async work so repeated taps cannot start a second order.
        setMemproses(true)

        if (metode == METODE_SALDO) {
            // The balance is deducted before the order is written; simpanPesanan refunds it if the
            // write fails.
            potongSaldo(userId, total) { berhasil ->
                if (!berhasil) {
                    setMemproses(false)
                    Toast.makeText(this, "Saldo tidak cukup. Silakan top up dulu.",
                        Toast.LENGTH_LONG).show()
                    return@potongSaldo
                }
                // Balance orders start paid and being processed, while COD orders start unpaid and
                // waiting.
                pesanan["statusPembayaran"] = "lunas"
                pesanan["status"] = "diproses"
                simpanPesanan(pesanan, userId, refundJumlah = total)
            }
        } else {
            pesanan["statusPembayaran"] = "belum_lunas"
            pesanan["status"] = "menunggu"
            simpanPesanan(pesanan, userId, refundJumlah = 0L)
        }
    }

    private fun simpanPesanan(
        pesanan: HashMap<String, Any>, userId: String, refundJumlah: Long
    ) {
        // push creates the key on the client, so the id is known before the write finishes.
        val ref = FirebaseDatabase.getInstance().getReference("orders").push()
        val id = ref.key ?: ""
        ref.setValue(pesanan)
            .addOnSuccessListener {
                // Must run before mulaiPantau, which then overwrites the button text reset here
                // with the watch-mode label.
                setMemproses(false)
                mulaiPantau(id)
            }
            .addOnFailureListener { e ->
                setMemproses(false)
                // Only the balance path passes a non-zero amount, so COD failures refund nothing.
                if (refundJumlah > 0) kembalikanSaldo(userId, refundJumlah)
                Toast.makeText(this, "Gagal membuat pesanan: ${e.message}", Toast.LENGTH_LONG).show()
            }
    }

    private fun setMemproses(proses: Boolean) {
        sedangMemproses = proses
        btnAksi.isEnabled = !proses
        // The text resets to the checkout label; callers that then switch to watch mode replace
        // it.
        btnAksi.text = if (proses) "Memproses..." else "Bayar Sekarang"
    }

    // ── Mode pantau (real-time) ──────────────────────────────────────────────

    private fun mulaiPantau(id: String) {
        // Set first, so the button's role and the saved instance state switch right away.
        orderId = id
        cardBayar.visibility = View.GONE
        cardStatus.visibility = View.VISIBLE
        rowNomor.visibility = View.VISIBLE
        tvRNomor.text = kodePesanan(id)
        tvSubtitle.text = "Pantau proses pesanan tiket Anda"
        btnAksi.isEnabled = true
        btnAksi.text = "Lihat Pesanan Saya"

        // The listener fires once with the current value and again after each change, so the
        // screen follows admin updates.
        val ref = FirebaseDatabase.getInstance().getReference("orders").child(id)
        orderRef = ref
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing order only shows a toast; the views keep whatever they last displayed.
                if (!snapshot.exists()) {
                    Toast.makeText(this@TransaksiTiketActivity, "Pesanan tidak ditemukan.",
                        Toast.LENGTH_SHORT).show(); return
                }
                tampilkanPesanan(snapshot)
            }
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@TransaksiTiketActivity,
                    "Gagal memuat status: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        }
        orderListener = listener
        ref.addValueEventListener(listener)
    }

    /**
     * Each field tries the current key first and then an older key, e.g. destinasi when
     * destinasiNama is absent.
     */
    private fun tampilkanPesanan(snapshot: DataSnapshot) {
        val dest = snapshot.child("destinasiNama").getValue(String::class.java)
            ?: snapshot.child("destinasi").getValue(String::class.java) ?: ""
        val namaJenis = snapshot.child("jenisTiketNama").getValue(String::class.java)
            ?: snapshot.child("jenisTiket").getValue(String::class.java) ?: ""
        // With millis present, the date is shown as a full Indonesian weekday and date; otherwise
        // the stored string is used.
        val milis = (snapshot.child("tanggalKunjunganMilis").value as? Number)?.toLong() ?: 0L
        val tgl = if (milis > 0) {
            SimpleDateFormat("EEEE, dd MMMM yyyy", Locale("id", "ID")).format(Date(milis))
        } else snapshot.child("tanggalKunjungan").getValue(String::class.java) ?: ""
        // A missing count shows as 1 and missing prices as 0.
        val jml = (snapshot.child("jumlah").value as? Number)?.toInt() ?: 1
        val harga = (snapshot.child("hargaSatuan").value as? Number)?.toLong() ?: 0L
        val totalBayar = (snapshot.child("total").value as? Number)?.toLong() ?: 0L
        val metode = snapshot.child("metodePembayaran").getValue(String::class.java) ?: ""
        val status = normalisasiStatus(snapshot.child("status").getValue(String::class.java))

        // Kept for konfirmasiBatal, which checks these values rather than the views.
        statusTerakhir = status; metodeTerakhir = metode

        tvRDestinasi.text = dest.ifBlank { "-" }
        tvRJenis.text = namaJenis.ifBlank { "-" }
        tvRTanggal.text = tgl.ifBlank { "-" }
        tvRJumlah.text = "$jml tiket"
        tvRHarga.text = "Rp" + formatter.format(harga)
        tvTotalBayar.text = "Rp" + formatter.format(totalBayar)
        rowMetode.visibility = View.VISIBLE
        // Any method other than SALDO is labelled as COD.
        tvRMetode.text = if (metode == METODE_SALDO) "Saldo GoFun" else "COD (bayar di lokasi)"

        tampilkanStatus(status, metode)
        // Cancelling is offered only for a COD order that is still waiting.
        btnBatal.visibility =
            if (metode == METODE_COD && status == "menunggu") View.VISIBLE else View.GONE
    }

    /**
     * Trims and lowercases input, then maps it to one of four statuses, e.g. " PAID " becomes
     * diproses; null or unknown values become menunggu.
     */
    private fun normalisasiStatus(mentah: String?): String = when (mentah?.trim()?.lowercase()) {
        "sukses", "selesai", "done", "completed" -> "selesai"
        "dibatalkan", "batal", "ditolak", "cancelled", "canceled", "rejected", "expired", "kedaluwarsa" -> "dibatalkan"
        "diproses", "dikonfirmasi", "processing", "dibayar", "paid", "proses" -> "diproses"
        "menunggu" -> "menunggu"
        null -> "menunggu"
        else -> "menunggu"
    }

    private fun tampilkanStatus(status: String, metode: String) {
        val biru = Color.rgb(0, 86, 179)
        val hijau = Color.rgb(35, 148, 58)
        val merah = Color.rgb(201, 48, 61)

        val batal = status == "dibatalkan"
        // diproses maps to 2, so steps 0 and 1 show done; selesai maps to 4, the list size, so all
        // steps show done; cancelled maps to 0.
        val langkahAktif = when (status) {
            "dibatalkan" -> 0
            "diproses" -> 2
            "selesai" -> langkah.size
            else -> 1
        }

        // Input is already normalised, so the else branch only sees dibatalkan.
        when (status) {
            "menunggu" -> {
                tvStatusJudul.text = if (metode == METODE_COD) "Menunggu konfirmasi" else "Menunggu pembayaran"
                tvStatusInfo.text = if (metode == METODE_COD)
                    "Siapkan pembayaran di lokasi saat kunjungan. Pesanan akan dikonfirmasi admin."
                else "Pembayaran Anda sedang diverifikasi."
                tvStatusJudul.setTextColor(biru)
            }
            "diproses" -> {
                tvStatusJudul.text = "Pesanan diproses"
                tvStatusInfo.text = "Pembayaran diterima. Tiket Anda sedang diterbitkan."
                tvStatusJudul.setTextColor(biru)
            }
            "selesai" -> {
                tvStatusJudul.text = "Tiket terbit 🎉"
                tvStatusInfo.text = "Selamat berwisata! Tunjukkan kode tiket di pintu masuk."
                tvStatusJudul.setTextColor(hijau)
            }
            else -> {
                tvStatusJudul.text = "Pesanan dibatalkan"
                tvStatusInfo.text = "Pesanan ini tidak diproses lagi."
                tvStatusJudul.setTextColor(merah)
            }
        }

        // The ticket code card appears only once the order is complete, but its text is refreshed
        // on every update.
        cardKode.visibility = if (status == "selesai") View.VISIBLE else View.GONE
        tvKode.text = kodePesanan(orderId ?: "")

        bangunLangkah(langkahAktif, batal)
    }

    /**
     * Called on every snapshot; clearing first keeps rows from piling up.
     */
    private fun bangunLangkah(aktif: Int, batal: Boolean) {
        llLangkah.removeAllViews()
        langkah.forEachIndexed { i, teks ->
            val baris = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { if (i > 0) topMargin = dp(10) }
            }
            // With aktif 2: rows 0 and 1 are green with a check mark, row 2 is blue and bold, and
            // row 3 is grey. A cancelled order greys out every row.
            val selesai = !batal && i < aktif
            val sedang = !batal && i == aktif && aktif < langkah.size
            val warnaDot = when {
                selesai -> Color.rgb(35, 148, 58)
                sedang -> Color.rgb(0, 86, 179)
                else -> Color.rgb(197, 206, 216)
            }
            val dot = TextView(this).apply {
                // A fixed 24dp oval holding either the step number or a check mark.
                layoutParams = LinearLayout.LayoutParams(dp(24), dp(24))
                gravity = Gravity.CENTER
                text = if (selesai) "✓" else (i + 1).toString()
                setTextColor(Color.WHITE)
                textSize = 12f
                setTypeface(typeface, Typeface.BOLD)
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(warnaDot)
                }
            }
            val label = TextView(this).apply {
                // Zero width with weight 1 lets the label fill the rest of the row.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    .apply { marginStart = dp(12) }
                text = teks
                textSize = 14f
                setTextColor(if (selesai || sedang) Color.rgb(51, 51, 51) else Color.rgb(154, 165, 177))
                if (sedang) setTypeface(typeface, Typeface.BOLD)
            }
            baris.addView(dot); baris.addView(label)
            llLangkah.addView(baris)
        }
    }

    private fun konfirmasiBatal() {
        // Returns early during checkout, since no order reference exists yet.
        val ref = orderRef ?: return
        // Uses the status from the last snapshot, not a fresh read.
        if (metodeTerakhir == METODE_COD && statusTerakhir == "menunggu") {
            AlertDialog.Builder(this)
                .setTitle("Batalkan pesanan?")
                .setMessage("Pesanan tiket ini akan dibatalkan.")
                .setNegativeButton("Tidak", null)
                .setPositiveButton("Ya, Batalkan") { _, _ ->
                    // The status may have moved on while this dialog was open.
                    if (statusTerakhir != "menunggu") {
                        Toast.makeText(this, "Pesanan ini tidak bisa dibatalkan lagi.", Toast.LENGTH_SHORT).show()
                        return@setPositiveButton
                    }
                    // Only the status field is written; the listener then redraws the screen as
                    // cancelled and hides the cancel button.
                    ref.child("status").setValue("dibatalkan")
                        .addOnFailureListener { e ->
                            Toast.makeText(this, "Gagal membatalkan: ${e.message}", Toast.LENGTH_LONG).show()
                        }
                }.show()
        } else {
            Toast.makeText(this, "Pesanan ini tidak bisa dibatalkan lagi.", Toast.LENGTH_SHORT).show()
        }
    }

    // ── Saldo ────────────────────────────────────────────────────────────────

    private fun potongSaldo(userId: String, jumlah: Long, hasil: (Boolean) -> Unit) {
        // doTransaction can run several times, so each run sets this flag and onComplete reads the
        // value from the final run.
        var dipotong = false
        saldoRef(userId).runTransaction(object : Transaction.Handler {
            override fun doTransaction(data: MutableData): Transaction.Result {
                // A null value can come from the local cache; returning success unchanged lets the
                // database retry with the server value, but if the order commits this way dipotong
                // stays false and the result is false.
                val mentah = data.value ?: return Transaction.success(data)
                val saldoSekarang = (mentah as? Number)?.toLong() ?: return Transaction.abort()
                // E.g. a balance of 100000 and an amount of 75000 leaves 25000; any smaller
                // balance aborts.
                return if (saldoSekarang >= jumlah) {
                    data.value = saldoSekarang - jumlah; dipotong = true; Transaction.success(data)
                } else {
                    dipotong = false; Transaction.abort()
                }
            }
            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
                // Reports true only when there was no error, the write committed, and a deduction
                // actually happened.
                hasil(error == null && committed && dipotong)
            }
        })
    }

    /**
     * Adds the amount back in a transaction, treating a missing or non-numeric balance as 0; the
     * outcome is not reported.
     */
    private fun kembalikanSaldo(userId: String, jumlah: Long) {
        saldoRef(userId).runTransaction(object : Transaction.Handler {
            override fun doTransaction(data: MutableData): Transaction.Result {
                val saldoSekarang = (data.value as? Number)?.toLong() ?: 0L
                data.value = saldoSekarang + jumlah
                return Transaction.success(data)
            }
            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {}
        })
    }

    /**
     * Keeps letters and digits, takes the last six and uppercases them, e.g. -Nabc_12xyZ becomes
     * C12XYZ; shorter ids give shorter codes.
     */
    private fun kodePesanan(id: String): String =
        id.filter { it.isLetterOrDigit() }.takeLast(6).uppercase()

    /**
     * Converts dp to pixels and truncates, e.g. 20dp at density 2.75 gives 55px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the order id is saved; checkout values are read again from the Intent when the
        // screen is recreated.
        orderId?.let { outState.putString(EXTRA_ORDER_ID, it) }
    }

    override fun onDestroy() {
        // Detaches the real-time listener so it stops calling back into a destroyed screen.
        orderRef?.let { r -> orderListener?.let { r.removeEventListener(it) } }
        super.onDestroy()
    }

    companion object {
        /**
         * Intent keys that siapkanCheckout reads; callers must use the same names.
         */
        const val EXTRA_DESTINASI = "extra_destinasi_nama"
        const val EXTRA_JENIS_TIKET = "extra_jenis_nama"
        const val EXTRA_TANGGAL = "extra_tanggal"
        const val EXTRA_DESTINASI_ID = "extra_destinasi_id"
        const val EXTRA_JENIS_ID = "extra_jenis_id"
        const val EXTRA_TANGGAL_MILIS = "extra_tanggal_milis"
        const val EXTRA_JUMLAH = "extra_jumlah"
        const val EXTRA_HARGA_SATUAN = "extra_harga_satuan"

        const val EXTRA_ORDER_ID = "extra_order_id"

        /**
         * Stored as metodePembayaran and compared against when orders are shown or cancelled.
         */
        private const val METODE_SALDO = "SALDO"
        private const val METODE_COD = "COD"
    }
}
