/*
 * Runs the checkout screen: it builds the item list either from one product passed in the
 * launching intent or from the signed-in user's cart in Firebase Realtime Database, then loads the
 * recipient details and balance from the user node and shows the subtotal plus a flat shipping
 * fee. Balance payment is switched to COD whenever the loaded balance is below the total. Paying
 * by balance first runs a transaction that deducts the total from the user's saldo, and only after
 * it commits is the order written under orders and the user's orderproduk. If that write fails, a
 * second transaction adds the amount back. isProcessing and the disabled pay button block a second
 * submission until a failure path resets them.
 */
package com.sysalin.serbawisata

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.sysalin.serbawisata.util.SessionManager

class CheckoutActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PRODUK_ID = "produkId"
        const val EXTRA_NAMA = "nama"
        const val EXTRA_TOKO = "toko"
        const val EXTRA_HARGA = "harga"
        const val EXTRA_QTY = "qty"
        const val EXTRA_FOTO = "foto"

        /**
         * Flat shipping fee added once per order whatever the item count, so a subtotal of 50.000
         * gives a total of 60.000.
         */
        private const val ONGKIR = 10_000L
    }

    enum class PaymentMethod { SALDO, COD }

    private lateinit var ivBack: View
    private lateinit var tvUbahAlamat: TextView
    private lateinit var tvNamaPenerima: TextView
    private lateinit var tvAlamatPenerima: TextView
    private lateinit var rvItemCheckout: RecyclerView

    private lateinit var optionPaySaldo: LinearLayout
    private lateinit var optionPayCod: LinearLayout
    private lateinit var tvSaldoTersedia: TextView

    private lateinit var tvSubtotal: TextView
    private lateinit var tvOngkir: TextView
    private lateinit var tvTotal: TextView
    private lateinit var tvTotalBar: TextView
    lateinit var btnBayar: FrameLayout

    private val adapter = CheckoutItemAdapter()
    private val database = FirebaseDatabase.getInstance().reference

    /**
     * Stays empty until loadItems delivers a list; handleBayar does nothing while it is empty.
     */
    private var items: List<CheckoutItem> = emptyList()
    /**
     * Decides whether the cart node is cleared after the order is saved; it is false only for a
     * single-product checkout.
     */
    private var fromCart = true
    private var selectedPayment: PaymentMethod = PaymentMethod.SALDO

    private var namaPenerima = ""
    private var noHp = ""
    private var alamat = ""
    internal var currentSaldo: Long = 0L
    /**
     * Keeps the automatic switch to COD from firing while currentSaldo still holds its default 0
     * before the user node arrives.
     */
    private var saldoLoaded = false
    /**
     * Set when payment starts and cleared only on failure paths, because a successful order closes
     * the screen.
     */
    internal var isProcessing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_checkout)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        bindViews()
        rvItemCheckout.layoutManager = LinearLayoutManager(this)
        rvItemCheckout.adapter = adapter

        setupListeners()
        // loadItems and loadUser fetch independently with no fixed order; both paths end in
        // validatePaymentAgainstSaldo, so the balance check runs once both results are present,
        // whichever arrives last.
        loadItems()
        loadUser()
    }

    private fun bindViews() {
        ivBack = findViewById(R.id.ivBack)
        tvUbahAlamat = findViewById(R.id.tvUbahAlamat)
        tvNamaPenerima = findViewById(R.id.tvNamaPenerima)
        tvAlamatPenerima = findViewById(R.id.tvAlamatPenerima)
        rvItemCheckout = findViewById(R.id.rvItemCheckout)

        optionPaySaldo = findViewById(R.id.optionPaySaldo)
        optionPayCod = findViewById(R.id.optionPayCod)
        tvSaldoTersedia = findViewById(R.id.tvSaldoTersedia)

        tvSubtotal = findViewById(R.id.tvSubtotal)
        tvOngkir = findViewById(R.id.tvOngkir)
        tvTotal = findViewById(R.id.tvTotal)
        tvTotalBar = findViewById(R.id.tvTotalBar)
        btnBayar = findViewById(R.id.btnBayar)
    }

    private fun setupListeners() {
        ivBack.setOnClickListener { finish() }

        tvUbahAlamat.setOnClickListener {
            Toast.makeText(this, "Fitur ubah alamat belum tersedia", Toast.LENGTH_SHORT).show()
        }

        optionPaySaldo.setOnClickListener { trySelectPayment(PaymentMethod.SALDO) }
        optionPayCod.setOnClickListener { trySelectPayment(PaymentMethod.COD) }

        btnBayar.setOnClickListener { handleBayar() }
    }

    private fun loadItems() {
        val singleId = intent.getStringExtra(EXTRA_PRODUK_ID)

        // A product id in the intent takes precedence over the cart; a missing price becomes 0 and
        // the quantity is clamped to at least 1.
        if (singleId != null) {
            fromCart = false
            setItems(
                listOf(
                    CheckoutItem(
                        id = singleId,
                        nama = intent.getStringExtra(EXTRA_NAMA) ?: "",
                        toko = intent.getStringExtra(EXTRA_TOKO) ?: "",
                        harga = intent.getLongExtra(EXTRA_HARGA, 0L),
                        qty = intent.getIntExtra(EXTRA_QTY, 1).coerceAtLeast(1),
                        foto = intent.getStringExtra(EXTRA_FOTO) ?: ""
                    )
                )
            )
            return
        }

        fromCart = true
        // Without a session the method returns before any fetch, so items stay empty and no toast
        // is shown.
        val userId = SessionManager.getUserId(this) ?: return

        database.child("users").child(userId).child("keranjang").get()
            .addOnSuccessListener { snap ->
                val list = mutableListOf<CheckoutItem>()
                // Each cart child's key becomes the item id that is later stored as produkId in
                // the order.
                for (child in snap.children) {
                    // Entries without a name are skipped
                    val nama = child.child("nama").getValue(String::class.java) ?: continue
                    list.add(
                        CheckoutItem(
                            id = child.key ?: "",
                            nama = nama,
                            toko = child.child("toko").getValue(String::class.java) ?: "",
                            harga = child.child("harga").getValue(Long::class.java) ?: 0L,
                            qty = (child.child("qty").getValue(Int::class.java) ?: 1).coerceAtLeast(1),
                            foto = child.child("foto").getValue(String::class.java) ?: ""
                        )
                    )
                }
                setItems(list)
            }
            .addOnFailureListener {
                Toast.makeText(this, "Gagal memuat keranjang", Toast.LENGTH_SHORT).show()
            }
    }

    private fun setItems(list: List<CheckoutItem>) {
        // An empty list closes the screen, which also happens when every cart entry lacks a nama.
        if (list.isEmpty()) {
            Toast.makeText(this, "Tidak ada produk untuk di-checkout", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        items = list
        adapter.submit(list)
        recalculate()
    }

    private fun loadUser() {
        val userId = SessionManager.getUserId(this) ?: return

        database.child("users").child(userId).get()
            .addOnSuccessListener { snap ->
                namaPenerima = snap.child("nama").getValue(String::class.java) ?: ""
                noHp = snap.child("noHp").getValue(String::class.java) ?: ""
                alamat = snap.child("alamat").getValue(String::class.java) ?: ""
                // A missing saldo counts as 0 and is still marked loaded, so balance payment falls
                // back to COD once items exist.
                currentSaldo = snap.child("saldo").getValue(Long::class.java) ?: 0L
                saldoLoaded = true

                // Only the non-blank parts are joined, so a missing phone shows just the name with
                // no separator.
                val namaDisplay = listOf(namaPenerima, noHp)
                    .filter { it.isNotBlank() }
                    .joinToString(" · ")
                tvNamaPenerima.text = namaDisplay.ifBlank { "Nama penerima belum diisi" }
                tvAlamatPenerima.text = alamat.ifBlank { "Alamat belum diisi" }

                tvSaldoTersedia.text = formatRupiah(currentSaldo)
                validatePaymentAgainstSaldo()
            }
    }

    /**
     * Long price times Int quantity gives a Long; for example 2 × 25.000 plus 1 × 15.000 gives
     * 65.000.
     */
    private fun subtotal(): Long = items.sumOf { it.harga * it.qty }

    private fun total(): Long = subtotal() + ONGKIR

    private fun recalculate() {
        tvSubtotal.text = formatRupiah(subtotal())
        tvOngkir.text = formatRupiah(ONGKIR)
        tvTotal.text = formatRupiah(total())
        tvTotalBar.text = formatRupiah(total())
        // Runs after the new total is shown, because a larger cart can push the total past the
        // balance.
        validatePaymentAgainstSaldo()
    }

    internal fun formatRupiah(amount: Long): String {
        // "%,d" groups digits using the default locale, and the commas are then swapped for dots,
        // so 1250000 becomes "Rp1.250.000" in a locale that groups with commas.
        return "Rp" + "%,d".format(amount).replace(",", ".")
    }

    private fun trySelectPayment(method: PaymentMethod) {
        // Unlike validatePaymentAgainstSaldo, this check does not wait for saldoLoaded, so
        // choosing SALDO before the balance loads compares against 0 and falls back to COD.
        if (method == PaymentMethod.SALDO && currentSaldo < total()) {
            Toast.makeText(
                this,
                "Saldo tidak cukup. Silakan top up atau gunakan COD",
                Toast.LENGTH_LONG
            ).show()
            setPaymentMethod(PaymentMethod.COD)
            return
        }
        setPaymentMethod(method)
    }

    private fun validatePaymentAgainstSaldo() {
        // All four conditions must hold, so the switch and its toast happen only while SALDO is
        // selected and both the balance and the items have arrived.
        if (selectedPayment == PaymentMethod.SALDO &&
            saldoLoaded &&
            items.isNotEmpty() &&
            currentSaldo < total()
        ) {
            setPaymentMethod(PaymentMethod.COD)
            Toast.makeText(
                this,
                "Saldo tidak cukup, otomatis dialihkan ke COD",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Updates only the state and the two backgrounds; any balance check is left to the callers.
     */
    private fun setPaymentMethod(method: PaymentMethod) {
        selectedPayment = method
        optionPaySaldo.setBackgroundResource(
            if (method == PaymentMethod.SALDO) R.drawable.bg_vehicle_selected
            else R.drawable.bg_vehicle_unselected
        )
        optionPayCod.setBackgroundResource(
            if (method == PaymentMethod.COD) R.drawable.bg_vehicle_selected
            else R.drawable.bg_vehicle_unselected
        )
    }

    private fun handleBayar() {
        if (isProcessing) return
        val userId = SessionManager.getUserId(this) ?: run {
            Toast.makeText(this, "Sesi habis, silakan login ulang", Toast.LENGTH_SHORT).show()
            return
        }
        if (items.isEmpty()) return

        if (alamat.isBlank()) {
            Toast.makeText(this, "Alamat pengiriman belum diisi", Toast.LENGTH_SHORT).show()
            return
        }

        // Both the flag and the disabled button are set before the asynchronous work starts, so a
        // quick double tap cannot start a second deduction.
        isProcessing = true
        btnBayar.isEnabled = false

        // Captured once so the deducted amount and the stored order total are the same value even
        // if totals are recalculated later.
        val totalBayar = total()

        if (selectedPayment == PaymentMethod.SALDO) {
            potongSaldoLaluBuatPesanan(userId, totalBayar)
        } else {
            buatPesanan(userId, totalBayar, PaymentMethod.COD)
        }
    }

    // Deducts the balance atomically; the order is only created once the deduction is committed
    private fun potongSaldoLaluBuatPesanan(userId: String, totalBayar: Long) {
        database.child("users").child(userId).child("saldo")
            .runTransaction(object : Transaction.Handler {
                // The transaction callback may run more than once, including first against a
                // locally cached or null value; null is treated as a balance of 0.
                override fun doTransaction(currentData: MutableData): Transaction.Result {
                    val saldoSekarang = currentData.getValue(Long::class.java) ?: 0L
                    // Aborting leaves committed false with a null error, which onComplete reports
                    // as an insufficient balance.
                    if (saldoSekarang < totalBayar) return Transaction.abort()
                    currentData.value = saldoSekarang - totalBayar
                    return Transaction.success(currentData)
                }

                override fun onComplete(
                    error: DatabaseError?,
                    committed: Boolean,
                    snapshot: DataSnapshot?
                ) {
                    // Both an abort and a database error re-enable the button; only the message
                    // differs.
                    if (!committed) {
                        isProcessing = false
                        btnBayar.isEnabled = true
                        val msg = if (error != null) "Gagal memproses saldo" else "Saldo tidak cukup"
                        Toast.makeText(this@CheckoutActivity, msg, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // The snapshot holds the committed balance; subtracting locally is the
                    // fallback if it is absent.
                    currentSaldo = snapshot?.getValue(Long::class.java) ?: (currentSaldo - totalBayar)
                    buatPesanan(userId, totalBayar, PaymentMethod.SALDO)
                }
            })
    }

    internal fun buatPesanan(userId: String, totalBayar: Long, metode: PaymentMethod) {
        // push() makes a new unique key on the client without writing anything; the order is
        // stored under that key below.
        val orderId = database.child("orders").push().key ?: return

        // The same map is written to the global orders node and to the user's own copy.
        val dataOrder = hashMapOf<String, Any>(
            "orderId" to orderId,
            "userId" to userId,
            "jenis" to "produk",
            "judul" to items.joinToString { it.nama },
            "namaPenerima" to namaPenerima,
            "noHp" to noHp,
            "alamat" to alamat,
            "items" to items.map {
                mapOf(
                    "produkId" to it.id,
                    "nama" to it.nama,
                    "toko" to it.toko,
                    "harga" to it.harga,
                    "qty" to it.qty,
                    "foto" to it.foto
                )
            },
            "subtotal" to subtotal(),
            "ongkir" to ONGKIR,
            "total" to totalBayar,
            "metodePembayaran" to metode.name,
            "statusPembayaran" to if (metode == PaymentMethod.SALDO) "lunas" else "menunggu_cod",
            "status" to "DIPROSES",
            "createdAt" to System.currentTimeMillis()
        )

        // Success and failure depend only on this write; the user copy and the cart removal below
        // run without listeners, and the screen finishes regardless of their outcome.
        database.child("orders").child(orderId).setValue(dataOrder)
            .addOnSuccessListener {
                database.child("users").child(userId)
                    .child("orderproduk").child(orderId)
                    .setValue(dataOrder)

                // A single-product checkout leaves the cart untouched.
                if (fromCart) {
                    database.child("users").child(userId).child("keranjang").removeValue()
                }

                Toast.makeText(this, "Pesanan berhasil dibuat", Toast.LENGTH_LONG).show()
                finish()
            }
            .addOnFailureListener { error ->
                // Return the deducted balance when the order could not be saved
                if (metode == PaymentMethod.SALDO) {
                    // Only balance orders had money deducted, so a COD failure needs no refund.
                    refundSaldo(userId, totalBayar)
                }
                isProcessing = false
                btnBayar.isEnabled = true
                Toast.makeText(this, "Gagal membuat pesanan: ${error.message}", Toast.LENGTH_SHORT).show()
            }
    }

    private fun refundSaldo(userId: String, totalBayar: Long) {
        database.child("users").child(userId).child("saldo")
            .runTransaction(object : Transaction.Handler {
                // Unlike the deduction, this never aborts; it adds the amount to whatever the node
                // holds, and a null node counts as 0.
                override fun doTransaction(currentData: MutableData): Transaction.Result {
                    val saldoSekarang = currentData.getValue(Long::class.java) ?: 0L
                    currentData.value = saldoSekarang + totalBayar
                    return Transaction.success(currentData)
                }

                override fun onComplete(
                    error: DatabaseError?,
                    committed: Boolean,
                    snapshot: DataSnapshot?
                ) {
                    // The shown balance is refreshed only when the refund commits; otherwise the
                    // label keeps its earlier text.
                    if (committed) {
                        currentSaldo = snapshot?.getValue(Long::class.java) ?: currentSaldo
                        tvSaldoTersedia.text = formatRupiah(currentSaldo)
                    }
                }
            })
    }
}
