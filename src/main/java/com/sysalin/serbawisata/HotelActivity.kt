/*
 * Shows a searchable list of active hotels read live from the Realtime Database "hotels" node,
 * then takes the user through booking one: a detail dialog, a form for check-in date, nights and
 * rooms, a payment chooser, and finally a new order under "orders". The listener is attached in
 * onStart and removed in onStop, and each snapshot replaces the cached list before the cards are
 * rebuilt. Paying by balance deducts the user's "saldo" in a transaction before the order is
 * pushed, and the amount is added back if the push fails. Cash on delivery writes the order
 * directly. The sedangMemproses flag is shared by the balance lookup and the order submission, so
 * repeated taps are ignored while a request runs.
 */
package com.sysalin.serbawisata

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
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
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.sysalin.serbawisata.util.SessionManager
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Katalog hotel /hotels + pesan hotel (checkin/checkout, jumlah malam) → bayar. */
class HotelActivity : AppCompatActivity() {

    private lateinit var ivBack: FrameLayout
    private lateinit var etSearch: EditText
    private lateinit var scrollHotel: View
    private lateinit var llHotel: LinearLayout
    private lateinit var tvKosong: TextView

    /**
     * Lazy, so the database reference is first obtained when onStart attaches the listener.
     */
    private val hotelRef by lazy { FirebaseDatabase.getInstance().getReference("hotels") }
    /**
     * Kept so onStop can detach the same listener that onStart attached; it is null while the
     * screen is stopped.
     */
    private var hotelListener: ValueEventListener? = null
    /**
     * Holds the full sorted list from the last snapshot. Search filtering in tampilkan works on a
     * filtered copy, so this list is never narrowed.
     */
    private var semua: List<Hotel> = emptyList()
    /**
     * Stays false until the first snapshot or error arrives, so tampilkan shows a loading message
     * instead of an empty-list message.
     */
    private var sudahMemuat = false

    /**
     * Uses Indonesian day and month names for dialog labels and for the order's readable "detail"
     * text.
     */
    private val formatTampil = SimpleDateFormat("EEE, dd MMM yyyy", Locale("id", "ID"))
    /**
     * The machine format stored in the order's checkIn and checkOut fields; Locale.US keeps it
     * independent of the device language.
     */
    private val formatSimpan = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Indonesian grouping uses dots, so 350000 is shown as "Rp350.000".
     */
    private val formatter = NumberFormat.getNumberInstance(Locale("id", "ID"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_hotel)
        // Edge-to-edge drawing lets content run under the system bars, so the root is padded by
        // their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }

        ivBack = findViewById(R.id.ivBack)
        etSearch = findViewById(R.id.etSearch)
        scrollHotel = findViewById(R.id.scrollHotel)
        llHotel = findViewById(R.id.llHotel)
        tvKosong = findViewById(R.id.tvKosong)

        ivBack.setOnClickListener { finish() }
        // A non-blank "cari" extra fills the search box before the first render at the end of
        // onCreate, so the list opens already filtered.
        intent.getStringExtra("cari")?.takeIf { it.isNotBlank() }?.let { etSearch.setText(it) }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit filters the cached list again without querying the database.
            override fun afterTextChanged(s: Editable?) = tampilkan()
        })
        // sudahMemuat is still false here, so this only shows the loading text until the listener
        // in onStart delivers data.
        tampilkan()
    }

    override fun onStart() {
        super.onStart()
        // Fires once with the current data and again on every change under /hotels, each time
        // replacing semua entirely.
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                semua = parseHotel(snapshot)
                sudahMemuat = true
                tampilkan()
            }
            // On error, semua keeps its previous value (empty on first load). Marking the data as
            // loaded makes tampilkan show the empty message instead of loading forever.
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@HotelActivity, "Gagal memuat hotel: ${error.message}", Toast.LENGTH_SHORT).show()
                sudahMemuat = true
                tampilkan()
            }
        }
        hotelListener = listener
        hotelRef.addValueEventListener(listener)
    }

    override fun onStop() {
        super.onStop()
        // Stops updates while the screen is not visible; the next onStart attaches a fresh
        // listener and receives the current data again.
        hotelListener?.let { hotelRef.removeEventListener(it) }
        hotelListener = null
    }

    /**
     * Keeps only children whose statusAktif is the Boolean true and whose nama is a non-blank
     * string. A missing alamat becomes empty, and a missing or non-numeric hargaPerMalam becomes
     * 0, which later blocks booking.
     */
    private fun parseHotel(snapshot: DataSnapshot): List<Hotel> {
        val hasil = mutableListOf<Hotel>()
        for (c in snapshot.children) {
            // A missing field or a string such as "true" is not a Boolean, so that hotel is
            // skipped.
            val aktif = c.child("statusAktif").value as? Boolean ?: false
            if (!aktif) continue
            val nama = c.child("nama").getValue(String::class.java) ?: continue
            if (nama.isBlank()) continue
            hasil += Hotel(
                id = c.key ?: nama,
                nama = nama,
                alamat = c.child("alamat").getValue(String::class.java).orEmpty(),
                hargaPerMalam = (c.child("hargaPerMalam").value as? Number)?.toLong() ?: 0L
            )
        }
        // Sorting on the lowercased name keeps, for example, "aston" before "Bali" instead of
        // placing uppercase names first.
        return hasil.sortedBy { it.nama.lowercase() }
    }

    /**
     * Clears and rebuilds every card on each call, whether it is triggered by new data or by a
     * search edit.
     */
    private fun tampilkan() {
        llHotel.removeAllViews()
        if (!sudahMemuat) {
            tampilkanPesan("Memuat hotel...")
            return
        }
        // The match is a case-insensitive substring on name or address, and an empty query matches
        // everything; "kuta" matches any hotel whose address contains "Kuta".
        val kata = etSearch.text.toString().trim().lowercase()
        val tampil = semua.filter {
            kata.isEmpty() || it.nama.lowercase().contains(kata) || it.alamat.lowercase().contains(kata)
        }
        if (tampil.isEmpty()) {
            // Tells "no hotels at all" apart from "none match the search".
            tampilkanPesan(if (semua.isEmpty()) "Belum ada hotel yang tersedia." else "Hotel tidak ditemukan.")
            return
        }
        tvKosong.visibility = View.GONE
        scrollHotel.visibility = View.VISIBLE
        tampil.forEach { llHotel.addView(buatCard(it)) }
    }

    private fun tampilkanPesan(pesan: String) {
        scrollHotel.visibility = View.GONE
        tvKosong.text = pesan
        tvKosong.visibility = View.VISIBLE
    }

    private fun buatCard(h: Hotel): View {
        // Inflating with the parent but attachToRoot false gives the card the list's layout
        // params; tampilkan adds it to the list itself.
        val v = layoutInflater.inflate(R.layout.item_hotel, llHotel, false)
        v.findViewById<TextView>(R.id.tvNama).text = h.nama
        v.findViewById<TextView>(R.id.tvAlamat).text = h.alamat.ifBlank { "-" }
        v.findViewById<TextView>(R.id.tvHarga).text = "Rp${formatter.format(h.hargaPerMalam)}"
        v.setOnClickListener { tampilkanDetail(h) }
        return v
    }

    private fun tampilkanDetail(h: Hotel) {
        AlertDialog.Builder(this)
            .setTitle(h.nama)
            .setMessage("${h.alamat.ifBlank { "-" }}\n\nRp${formatter.format(h.hargaPerMalam)} / malam")
            .setPositiveButton("Pesan Sekarang") { _, _ -> bukaFormPesan(h) }
            .setNegativeButton("Tutup", null)
            .show()
    }

    /** Dialog: pilih tanggal check-in, jumlah malam & kamar → total → bayar. */
    private fun bukaFormPesan(h: Hotel) {
        // Booking needs a logged-in user id, which is checked before any dialog opens.
        val uid = SessionManager.getUserId(this)
        if (uid == null) {
            Toast.makeText(this, "Silakan login terlebih dahulu.", Toast.LENGTH_SHORT).show()
            return
        }
        // Hotels priced at 0, including those whose price was missing when parsed, cannot be
        // booked, so a total is never zero.
        if (h.hargaPerMalam <= 0) {
            Toast.makeText(this, "Harga hotel ini belum diatur.", Toast.LENGTH_SHORT).show()
            return
        }

        val v = layoutInflater.inflate(R.layout.dialog_pesan_hotel, null, false)
        val tvTanggal = v.findViewById<TextView>(R.id.tvTanggal)
        val tvCheckOut = v.findViewById<TextView>(R.id.tvCheckOut)
        val tvMalam = v.findViewById<TextView>(R.id.tvMalam)
        val tvKamar = v.findViewById<TextView>(R.id.tvKamar)
        val tvTotal = v.findViewById<TextView>(R.id.tvTotal)
        val etCatatan = v.findViewById<EditText>(R.id.etCatatan)
        v.findViewById<TextView>(R.id.tvHotelNama).text = h.nama
        v.findViewById<TextView>(R.id.tvHotelHarga).text = "Rp${formatter.format(h.hargaPerMalam)} / malam"

        // These locals are captured and changed by the click handlers below, so each opened form
        // keeps its own selection.
        var checkIn = Calendar.getInstance()
        var malam = 1
        var kamar = 1

        fun segarkan() {
            // Adds malam days to a clone so checkIn is not moved. A check-in on the 30th of a
            // 31-day month with 3 nights gives check-out on the 2nd of the next month.
            val checkOut = (checkIn.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, malam) }
            tvTanggal.text = formatTampil.format(checkIn.time)
            tvCheckOut.text = "Check-out: ${formatTampil.format(checkOut.time)}"
            tvMalam.text = malam.toString()
            tvKamar.text = kamar.toString()
            // Uses the same price × nights × rooms formula as lanjutBayar; 350000 × 2 × 3 =
            // 2100000, shown as "Rp2.100.000".
            tvTotal.text = "Rp${formatter.format(h.hargaPerMalam * malam * kamar)}"
        }
        segarkan()

        val dialog = AlertDialog.Builder(this).setView(v).create()
        // A transparent window lets the layout's own background shape show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        tvTanggal.setOnClickListener {
            // The picker opens on the current check-in date. A minimum of one second before now
            // disallows past days but still allows today. The chosen day's time is set to
            // 12:00:00.
            DatePickerDialog(this, { _, y, m, d ->
                checkIn = Calendar.getInstance().apply { set(y, m, d, 12, 0, 0) }
                segarkan()
            }, checkIn.get(Calendar.YEAR), checkIn.get(Calendar.MONTH), checkIn.get(Calendar.DAY_OF_MONTH))
                .apply { datePicker.minDate = System.currentTimeMillis() - 1000L }
                .show()
        }
        // Nights stay within 1..MAKS_MALAM and rooms within 1..MAKS_KAMAR; the plus buttons show a
        // toast at the limit.
        v.findViewById<View>(R.id.btnMalamKurang).setOnClickListener { if (malam > 1) { malam--; segarkan() } }
        v.findViewById<View>(R.id.btnMalamTambah).setOnClickListener {
            if (malam < MAKS_MALAM) { malam++; segarkan() }
            else Toast.makeText(this, "Maksimal $MAKS_MALAM malam per pesanan.", Toast.LENGTH_SHORT).show()
        }
        v.findViewById<View>(R.id.btnKamarKurang).setOnClickListener { if (kamar > 1) { kamar--; segarkan() } }
        v.findViewById<View>(R.id.btnKamarTambah).setOnClickListener {
            if (kamar < MAKS_KAMAR) { kamar++; segarkan() }
            else Toast.makeText(this, "Maksimal $MAKS_KAMAR kamar per pesanan.", Toast.LENGTH_SHORT).show()
        }
        v.findViewById<View>(R.id.btnBatal).setOnClickListener { dialog.dismiss() }
        // The values are read when Lanjut is tapped, and the form closes before payment starts.
        v.findViewById<View>(R.id.btnLanjut).setOnClickListener {
            dialog.dismiss()
            lanjutBayar(h, checkIn, malam, kamar, etCatatan.text.toString().trim())
        }

        dialog.show()
    }

    // ========== PEMBAYARAN (SALDO / COD) ==========

    private fun saldoRef(userId: String) =
        FirebaseDatabase.getInstance().getReference("users").child(userId).child("saldo")

    /**
     * Builds the order map first, then reads the balance once to decide which payment options to
     * offer.
     */
    private fun lanjutBayar(h: Hotel, checkIn: Calendar, malam: Int, kamar: Int, catatan: String) {
        // Returns immediately while a balance lookup or an order submission is still running.
        if (sedangMemproses) return
        val uid = SessionManager.getUserId(this) ?: return
        val total = h.hargaPerMalam * malam * kamar
        val checkOut = (checkIn.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, malam) }

        // ServerValue.TIMESTAMP in createdAt is replaced by the server's time when the order is
        // written.
        val pesanan = hashMapOf<String, Any>(
            "userId" to uid,
            "jenis" to "hotel",
            "judul" to h.nama,
            "detail" to "$malam malam · $kamar kamar · Check-in ${formatTampil.format(checkIn.time)}",
            "jumlah" to kamar,
            "total" to total,
            "status" to "menunggu",
            "alamat" to h.alamat,   // lokasi hotel
            "catatan" to catatan,
            "hotelId" to h.id,
            "hargaPerMalam" to h.hargaPerMalam,  // tarif hotel
            "malam" to malam,
            "kamar" to kamar,
            "checkIn" to formatSimpan.format(checkIn.time),
            "checkOut" to formatSimpan.format(checkOut.time),
            "createdAt" to ServerValue.TIMESTAMP
        )

        // Blocks another lanjutBayar call until the one-time balance read finishes.
        sedangMemproses = true
        saldoRef(uid).get()
            .addOnSuccessListener { snap ->
                sedangMemproses = false
                // A missing or non-numeric balance counts as 0, so the balance row offers a top-up
                // instead of payment.
                tampilkanPilihanBayar(((snap.value as? Number)?.toLong() ?: 0L), total) { metode ->
                    kirimPesanan(metode, uid, pesanan, total, h)
                }
            }
            .addOnFailureListener {
                sedangMemproses = false
                Toast.makeText(this, "Saldo tidak bisa dicek. Kamu masih bisa bayar COD.", Toast.LENGTH_LONG).show()
                // Passing null leaves out the balance row, so only COD can be chosen.
                tampilkanPilihanBayar(null, total) { metode -> kirimPesanan(metode, uid, pesanan, total, h) }
            }
    }

    /**
     * The label and aksi lists are filled in parallel, so the index passed by setItems runs the
     * action that matches the tapped label.
     */
    private fun tampilkanPilihanBayar(saldo: Long?, total: Long, onPilih: (String) -> Unit) {
        // The balance read can finish after the activity has closed, and a dialog cannot be shown
        // then.
        if (isFinishing || isDestroyed) return
        val label = mutableListOf<String>()
        val aksi = mutableListOf<() -> Unit>()
        if (saldo != null) {
            // A balance of 2500000 against a total of 2100000 chooses SALDO. A balance of 1000000
            // gives kurang = 1100000, and that row opens top-up instead.
            if (saldo >= total) {
                label += "💳 Saldo GoFun · Rp${formatter.format(saldo)}"
                aksi += { onPilih(METODE_SALDO) }
            } else {
                val kurang = total - saldo
                label += "💳 Saldo GoFun · Rp${formatter.format(saldo)} (kurang Rp${formatter.format(kurang)}) — Top Up"
                aksi += {
                    Toast.makeText(this, "Saldo kurang Rp${formatter.format(kurang)}. Silakan top up dulu.", Toast.LENGTH_LONG).show()
                    bukaTopUp()
                }
            }
        }
        // COD is always offered, as the last row.
        label += "💵 COD · bayar di hotel saat check-in"
        aksi += { onPilih(METODE_COD) }

        AlertDialog.Builder(this)
            .setTitle("Total Rp${formatter.format(total)} — pilih pembayaran")
            .setItems(label.toTypedArray()) { _, which -> aksi[which]() }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun bukaTopUp() {
        startActivity(Intent(this, TopUpActivity::class.java))
    }

    /**
     * Set by lanjutBayar and kirimPesanan, and cleared in each success and failure path, so
     * overlapping network calls are not started.
     */
    private var sedangMemproses = false

    private fun kirimPesanan(
        metode: String,
        uid: String,
        pesanan: HashMap<String, Any>,
        total: Long,
        h: Hotel
    ) {
        // A second guard so a repeated choice from the chooser cannot submit twice.
        if (sedangMemproses) return
        sedangMemproses = true

        if (metode == METODE_SALDO) {
            // The deduction runs before anything is written. If it fails, no order is created and
            // the user is sent to top-up.
            potongSaldo(uid, total) { berhasil ->
                if (!berhasil) {
                    sedangMemproses = false
                    Toast.makeText(this, "Saldo tidak cukup. Silakan top up dulu.", Toast.LENGTH_LONG).show()
                    bukaTopUp()
                    return@potongSaldo
                }
                pesanan["metodePembayaran"] = METODE_SALDO
                pesanan["statusPembayaran"] = "lunas"
                // Passes the deducted amount so simpanPesanan can give it back if writing the
                // order fails.
                simpanPesanan(pesanan, uid, h, refundJikaGagal = total)
            }
        } else {
            pesanan["metodePembayaran"] = METODE_COD
            pesanan["statusPembayaran"] = "belum_lunas"
            // Zero means there is nothing to refund for COD.
            simpanPesanan(pesanan, uid, h, refundJikaGagal = 0L)
        }
    }

    private fun simpanPesanan(
        pesanan: HashMap<String, Any>,
        uid: String,
        h: Hotel,
        refundJikaGagal: Long
    ) {
        // push() creates a new generated child key under "orders" for each order.
        FirebaseDatabase.getInstance().getReference("orders").push().setValue(pesanan)
            .addOnSuccessListener {
                sedangMemproses = false
                tampilkanSukses(h)
            }
            .addOnFailureListener { e ->
                sedangMemproses = false
                // Only balance payments have a refund amount, so COD failures just report the
                // error.
                if (refundJikaGagal > 0) kembalikanSaldo(uid, refundJikaGagal)
                Toast.makeText(this, "Gagal membuat pesanan: ${e.message}", Toast.LENGTH_LONG).show()
            }
    }

    private fun tampilkanSukses(h: Hotel) {
        // The write may finish after the activity has closed, so no dialog is shown then.
        if (isFinishing || isDestroyed) return
        AlertDialog.Builder(this)
            .setTitle("Pesanan terkirim ✅")
            .setMessage("Pesanan ${h.nama} sedang menunggu konfirmasi. Kamu akan diberi tahu lewat notifikasi.")
            .setCancelable(false)
            .setPositiveButton("Lihat Pesanan") { _, _ ->
                startActivity(Intent(this, PesananActivity::class.java))
                // Closes the hotel screen so going back from the orders screen does not return to
                // this booking.
                finish()
            }
            .setNegativeButton("Tutup", null)
            .show()
    }

    /**
     * dipotong records whether the latest doTransaction run made the deduction, because the
     * handler can run several times. The result is true only when the write committed with a
     * deduction.
     */
    private fun potongSaldo(uid: String, jumlah: Long, hasil: (Boolean) -> Unit) {
        var dipotong = false
        saldoRef(uid).runTransaction(object : Transaction.Handler {
            override fun doTransaction(data: MutableData): Transaction.Result {
                // Nilai lokal belum ada: biarkan transaksi diulang dengan data server
                val mentah = data.value ?: return Transaction.success(data)
                // A balance that is not a number aborts instead of being overwritten.
                val saldo = (mentah as? Number)?.toLong() ?: return Transaction.abort()
                // With saldo 1000000 and jumlah 2100000 the transaction aborts; with saldo 2500000
                // it writes 400000.
                return if (saldo < jumlah) {
                    dipotong = false
                    Transaction.abort()
                } else {
                    data.value = saldo - jumlah
                    dipotong = true
                    Transaction.success(data)
                }
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
                hasil(error == null && committed && dipotong)
            }
        })
    }

    /**
     * Adds the amount back inside a transaction. A missing or non-numeric balance counts as 0, so
     * the node ends at jumlah. The outcome is not reported.
     */
    private fun kembalikanSaldo(uid: String, jumlah: Long) {
        saldoRef(uid).runTransaction(object : Transaction.Handler {
            override fun doTransaction(data: MutableData): Transaction.Result {
                val saldo = (data.value as? Number)?.toLong() ?: 0L
                data.value = saldo + jumlah
                return Transaction.success(data)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) = Unit
        })
    }

    /**
     * id is the database child key (or the name if there is no key), and hargaPerMalam is the
     * nightly price shown after "Rp".
     */
    data class Hotel(
        val id: String,
        val nama: String,
        val alamat: String,
        val hargaPerMalam: Long
    )

    /**
     * The limits are enforced by the form's plus buttons, and the method strings are stored in the
     * order's metodePembayaran field.
     */
    private companion object {
        private const val METODE_SALDO = "SALDO"
        private const val METODE_COD = "COD"
        private const val MAKS_MALAM = 30
        private const val MAKS_KAMAR = 5
    }
}
