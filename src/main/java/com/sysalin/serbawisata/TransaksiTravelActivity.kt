/*
 * Shows a live tracking screen for one travel or ride order and keeps it in step with the order
 * record in Firebase Realtime Database. onCreate reads the order id and draws a searching
 * placeholder. onStart attaches orderListener, and onStop detaches it, so updates arrive only
 * while the screen is visible. Each snapshot goes through handleOrder, which parses it, maps the
 * status to a Fase, loads the driver profile when a new driverId appears, redraws the status
 * badge, step bar and driver card, and shows one-time dialogs or toasts. The dialog flags and
 * faseSekarang are state shared between handleOrder and the asynchronous profile and dialog
 * callbacks.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.sysalin.serbawisata.util.SessionManager
import java.util.Locale

/**
 * Halaman tracking order (transaksi berjalan untuk Travel / Ojek).
 */
class TransaksiTravelActivity : AppCompatActivity() {

    // ── Views ─────────────────────────────────────────────────────────────────
    private lateinit var ivBack: FrameLayout
    private lateinit var tvMapStatus: TextView
    private lateinit var tvDriverName: TextView
    private lateinit var tvDriverRating: TextView
    private lateinit var tvDriverPlate: TextView
    private lateinit var btnChat: FrameLayout
    private lateinit var btnCall: FrameLayout
    private lateinit var layoutSteps: LinearLayout
    private lateinit var layoutStepLabels: LinearLayout
    private lateinit var tvPickupAddress: TextView
    private lateinit var tvDestAddress: TextView
    private lateinit var tvPaymentLabel: TextView
    private lateinit var tvPaymentValue: TextView
    private lateinit var btnCancel: FrameLayout

    // ── Firebase ──────────────────────────────────────────────────────────────
    private val database by lazy {
        // Created on first use, so the database reference is only built once a listener is
        // attached or an action runs.
        FirebaseDatabase.getInstance(DB_URL).reference
    }

    // ── State ─────────────────────────────────────────────────────────────────
    private var orderId       = ""
    private var userId: String? = null
    private var driverId: String? = null
    /**
     * loadDriverProfile resets these to the defaults for each new driver; they stay so until its
     * load succeeds, and remain if the driver record is missing.
     */
    private var driverName    = "Driver GoFun"
    private var driverPlate   = "-"
    private var driverPhone   = ""
    private var driverRating  = 5.0
    private var kendaraan     = "Motor"

    /**
     * One-shot flags for the life of this activity instance. hasShownEndDialog is shared by the
     * cancelled and not-found dialogs, so at most one of those two ever appears.
     */
    private var hasShownDriverFoundDialog  = false
    private var hasShownEndDialog          = false
    private var hasShownFinishToast        = false
    /**
     * Latest phase from handleOrder. loadDriverProfile reads it when its async result arrives, so
     * the card and dialog follow the current phase, not the phase at request time.
     */
    private var faseSekarang: Fase? = null

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
        const val EXTRA_USER_ID  = "userId"

        private const val DB_URL          = "https://app-db-default-rtdb.example/"
        private const val COLOR_ACTIVE    = "#2E9FD6"
        private const val COLOR_INACTIVE  = "#9AAFC7"
        private const val COLOR_BADGE_OK  = "#128F86"
        private const val COLOR_BADGE_BAD = "#F0568E"
    }

    // ── Listener ──────────────────────────────────────────────────────────────
    private val orderListener = object : ValueEventListener {
        // Runs on every change to orders/{orderId}, including the first read right after the
        // listener is attached.
        override fun onDataChange(snapshot: DataSnapshot) = handleOrder(snapshot)
        override fun onCancelled(error: DatabaseError) {
            Toast.makeText(this@TransaksiTravelActivity,
                "Gagal memuat transaksi: ${error.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaksi_travel)

        // Intent extras are the only input. A blank userId becomes null, so cancelOrder then
        // updates only the orders path.
        orderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""
        userId  = intent.getStringExtra(EXTRA_USER_ID)?.takeIf { it.isNotBlank() }

        if (orderId.isBlank()) {
            Toast.makeText(this, "Data pesanan tidak ditemukan", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // The order of calls matters: views must be bound before listeners are set and before the
        // placeholder state (searching, step 1) is drawn ahead of the first snapshot.
        bindViews()
        setupListeners()
        renderDriverCard(Fase.MENCARI)
        setStepProgress(1)
    }

    override fun onStart() {
        super.onStart()
        // Passes true while this screen is in the foreground and false in onStop, paired with the
        // listener being attached and detached.
        OrderTrackingService.setLayarPesananTampil(true)
        if (orderId.isNotEmpty())
            database.child("orders").child(orderId).addValueEventListener(orderListener)
    }

    override fun onStop() {
        super.onStop()
        OrderTrackingService.setLayarPesananTampil(false)
        if (orderId.isNotEmpty())
            database.child("orders").child(orderId).removeEventListener(orderListener)
    }

    // ── Bind views ────────────────────────────────────────────────────────────
    private fun bindViews() {
        ivBack          = findViewById(R.id.ivBack)
        tvMapStatus     = findViewById(R.id.tvMapStatus)
        tvDriverName    = findViewById(R.id.tvDriverName)
        tvDriverRating  = findViewById(R.id.tvDriverRating)
        tvDriverPlate   = findViewById(R.id.tvDriverPlate)
        btnChat         = findViewById(R.id.btnChat)
        btnCall         = findViewById(R.id.btnCall)
        layoutSteps     = findViewById(R.id.layoutSteps)
        layoutStepLabels= findViewById(R.id.layoutStepLabels)
        tvPickupAddress = findViewById(R.id.tvPickupAddress)
        tvDestAddress   = findViewById(R.id.tvDestAddress)
        tvPaymentLabel  = findViewById(R.id.tvPaymentLabel)
        tvPaymentValue  = findViewById(R.id.tvPaymentValue)
        btnCancel       = findViewById(R.id.btnCancel)
    }

    private fun setupListeners() {
        ivBack.setOnClickListener { finish() }

        btnCall.setOnClickListener {
            if (driverPhone.isBlank()) {
                Toast.makeText(this, "Nomor driver belum tersedia", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$driverPhone")))
        }

        btnChat.setOnClickListener {
            // driverId is set only when a snapshot carries a non-blank driverId, so chat stays
            // blocked until a driver is assigned.
            if (driverId.isNullOrEmpty()) {
                Toast.makeText(this, "Driver belum tersedia untuk diajak chat", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            openChatDriver()
        }

        btnCancel.setOnClickListener { confirmCancelOrder() }
    }

    /** Buka ChatDriverActivity dengan data driver saat ini. */
    private fun openChatDriver() {
        // driverId may still be null if this is reached from the dialog before any assignment. The
        // extras are passed as they are.
        startActivity(Intent(this, ChatDriverActivity::class.java).apply {
            putExtra("extra_driver_name", driverName)
            putExtra("extra_driver_id", driverId)
            putExtra("orderId", orderId)
        })
    }

    // ── Parse order ───────────────────────────────────────────────────────────
    private fun DataSnapshot.num(key: String): Double? =
        (child(key).value as? Number)?.toDouble()

    /**
     * Treats blank strings like missing values, so a blank driverId counts as no driver and a
     * blank address falls back to "-".
     */
    private fun DataSnapshot.str(key: String): String? =
        child(key).value?.toString()?.takeIf { it.isNotBlank() }

    /**
     * Petakan status order ke fase internal. Status yang tidak dikenal menjadi
     * MENJEMPUT bila sudah ada driver, selain itu MENCARI.
     */
    private fun parseFase(raw: String, punyaDriver: Boolean): Fase =
        when (raw.trim().lowercase(Locale.ROOT)) {
            "mencari_driver", "menunggu_driver", "mencari" -> Fase.MENCARI
            "dibatalkan", "batal", "cancelled"  -> Fase.DIBATALKAN
            "driver_tidak_ditemukan"            -> Fase.TIDAK_DITEMUKAN
            "driver_diterima", "driver_ditemukan", "diterima",
            "menuju_jemput", "driver_menuju_jemput",
            "driver_tiba", "menuju_penjemputan",
            "driver_sampai", "driver_dijemput"  -> Fase.MENJEMPUT
            "menuju_tujuan", "berangkat",
            "sedang_berjalan", "dalam_perjalanan", "perjalanan"
                                            -> Fase.PERJALANAN
            "selesai", "completed"                   -> Fase.SELESAI
            else -> if (punyaDriver) Fase.MENJEMPUT else Fase.MENCARI
        }.let { if (it == Fase.MENCARI && punyaDriver) Fase.MENJEMPUT else it }

    /**
     * Runs for every snapshot, so every step here must be safe to repeat. The flags and the
     * driverId comparison keep dialogs and profile loads from repeating.
     */
    private fun handleOrder(snapshot: DataSnapshot) {
        if (!snapshot.exists()) {
            Toast.makeText(this, "Pesanan tidak ditemukan", Toast.LENGTH_SHORT).show()
            finish(); return
        }

        // A missing or non-numeric harga becomes 0 and shows as "Rp0". A fractional number is
        // truncated by toLong.
        val harga   = (snapshot.child("harga").value as? Number)?.toLong() ?: 0L
        val metode  = snapshot.str("metodePembayaran") ?: "COD"
        // Normalises the capitalisation, for example "MOBIL" becomes "Mobil". A missing value
        // keeps "Motor".
        kendaraan   = snapshot.str("kendaraan")?.lowercase()
            ?.replaceFirstChar { it.uppercase() } ?: "Motor"

        tvPickupAddress.text = snapshot.str("pickupAlamat") ?: "-"
        tvDestAddress.text   = snapshot.str("destinationAlamat") ?: "-"
        tvPaymentLabel.text  = "Total Pembayaran · $metode"
        tvPaymentValue.text  = formatRupiah(harga)

        val newDriverId = snapshot.str("driverId")

        // Baca status dari order
        val statusRaw = snapshot.str("status").orEmpty()
        // A driver counts as assigned whenever the order has a non-blank driverId, whatever the
        // status says.
        val punyaDriver = newDriverId != null

        // Example: status "mencari" with a driverId present becomes MENJEMPUT through the final
        // let in parseFase. An unknown status with no driver stays MENCARI.
        val fase = parseFase(statusRaw, punyaDriver)

        // Jalankan OrderTrackingService saat order aktif (mencari, dijemput, dalam perjalanan)
        if (fase == Fase.MENCARI || fase == Fase.MENJEMPUT || fase == Fase.PERJALANAN) {
            val customerId = SessionManager.getUserId(this)
            // Called on every snapshot in an active phase, not just the first one.
            OrderTrackingService.start(this, orderId, customerId)
        }

        // Must be set before loadDriverProfile starts, so its callback sees this phase.
        faseSekarang = fase

        // Muat profil driver saat driverId baru muncul
        if (newDriverId != null && newDriverId != driverId) {
            driverId = newDriverId
            loadDriverProfile(newDriverId) {
                // Checked after the profile loads, so the dialog carries the loaded driverName, or
                // the default if the load failed. It is skipped if the phase has already moved
                // past MENJEMPUT.
                if (!hasShownDriverFoundDialog && faseSekarang == Fase.MENJEMPUT) {
                    hasShownDriverFoundDialog = true
                    showStatusDialog(
                        iconRes = R.mipmap.driverditemukan,
                        title = "Driver Ditemukan!",
                        message = "$driverName sedang menuju ke lokasi penjemputan Anda.",
                        showChat = true, finishOnClose = false
                    )
                }
            }
        }

        // Runs before the profile arrives, so the card may first show the default name and then be
        // redrawn by loadDriverProfile.
        updateUI(fase)

        // Dialog akhir — sekali saja (anti spam)
        if (fase == Fase.SELESAI && !hasShownFinishToast) {
            hasShownFinishToast = true
            Toast.makeText(this, "Perjalanan selesai. Terima kasih!", Toast.LENGTH_LONG).show()
        }
        if (fase == Fase.DIBATALKAN && !hasShownEndDialog) {
            hasShownEndDialog = true
            // finishOnClose is true, so closing this terminal dialog also closes the screen.
            showStatusDialog(R.mipmap.drivernol, "Pesanan Dibatalkan",
                "Pesanan ini sudah dibatalkan.", false, true)
        }
        if (fase == Fase.TIDAK_DITEMUKAN && !hasShownEndDialog) {
            hasShownEndDialog = true
            showStatusDialog(R.mipmap.drivernol,
                "Driver Tidak Ditemukan",
                "Maaf, tidak ada driver yang tersedia di sekitar lokasi Anda saat ini.",
                false, true)
        }
    }

    private fun updateUI(fase: Fase) {
        // Only the cancelled and not-found phases use the alert badge colour. All the others share
        // the normal colour.
        val (status, color) = when (fase) {
            Fase.MENCARI    -> "🔎 Mencari Driver..." to COLOR_BADGE_OK
            Fase.MENJEMPUT  -> "🚗 Driver Menuju Lokasimu" to COLOR_BADGE_OK
            Fase.PERJALANAN -> "🛵 Dalam Perjalanan" to COLOR_BADGE_OK
            Fase.SELESAI    -> "✅ Perjalanan Selesai" to COLOR_BADGE_OK
            Fase.DIBATALKAN -> "❌ Pesanan Dibatalkan" to COLOR_BADGE_BAD
            Fase.TIDAK_DITEMUKAN -> "❌ Driver Tidak Ditemukan" to COLOR_BADGE_BAD
        }
        tvMapStatus.text = status
        tvMapStatus.setTextColor(Color.parseColor(color))

        // Step numbers count active dots: MENCARI 1, MENJEMPUT 2, PERJALANAN 3, SELESAI 4. The
        // cancelled and not-found phases fall back to 1.
        setStepProgress(
            when (fase) {
                Fase.MENCARI    -> 1
                Fase.MENJEMPUT  -> 2
                Fase.PERJALANAN -> 3
                Fase.SELESAI    -> 4
                Fase.DIBATALKAN -> 1
                Fase.TIDAK_DITEMUKAN -> 1
            }
        )
        renderDriverCard(fase)

        // Cancellation is offered only before the trip starts.
        val bisaDibatalkan = fase == Fase.MENCARI || fase == Fase.MENJEMPUT
        btnCancel.visibility = if (bisaDibatalkan) View.VISIBLE else View.GONE
    }

    private fun renderDriverCard(fase: Fase) {
        // Driver details are shown only after assignment and from pickup onward. Otherwise the
        // card shows a phase message and hides the plate but keeps its space.
        val tampilkan = driverId != null
                && (fase == Fase.MENJEMPUT || fase == Fase.PERJALANAN || fase == Fase.SELESAI)

        if (tampilkan) {
            tvDriverName.text   = driverName
            // With default values and a dot-decimal locale this reads "★ 5.0 · Motor". The decimal
            // separator follows the device locale.
            tvDriverRating.text = "★ ${"%.1f".format(driverRating)} · $kendaraan"
            tvDriverPlate.text  = driverPlate
            tvDriverPlate.visibility = View.VISIBLE
        } else {
            tvDriverName.text = when (fase) {
                Fase.MENCARI         -> "Mencari driver..."
                Fase.DIBATALKAN      -> "Pesanan dibatalkan"
                Fase.TIDAK_DITEMUKAN -> "Driver tidak ditemukan"
                else                 -> "-"
            }
            tvDriverRating.text = if (fase == Fase.MENCARI) "Mohon tunggu sebentar" else ""
            tvDriverPlate.visibility = View.INVISIBLE
        }

        // Chat & Call: nonaktif + pudar kalau driver belum ditugaskan / sudah selesai
        val aktif = tampilkan && fase != Fase.SELESAI
        listOf(btnChat, btnCall).forEach {
            it.isEnabled = aktif
            it.alpha = if (aktif) 1f else 0.4f
        }
    }

    private fun setStepProgress(aktif: Int) {
        repeat(4) { i ->
            layoutSteps.getChildAt(i * 2).setBackgroundResource(
                if (i < aktif) R.drawable.bg_step_dot_active else R.drawable.bg_step_dot_inactive
            )
            if (i < 3)
                layoutSteps.getChildAt(i * 2 + 1).setBackgroundResource(
                    if (i < aktif - 1) R.drawable.bg_step_line_active else R.drawable.bg_step_line_inactive
                )
            (layoutStepLabels.getChildAt(i) as TextView).apply {
                setTextColor(Color.parseColor(if (i < aktif) COLOR_ACTIVE else COLOR_INACTIVE))
                setTypeface(null, if (i < aktif) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }

    /**
     * Reads the record once, not as a live listener. onLoaded runs after both success and failure,
     * so callers always continue.
     */
    private fun loadDriverProfile(uid: String, onLoaded: (() -> Unit)? = null) {
        // A reassigned order must not keep showing or dialing the previous driver.
        driverName = "Driver GoFun"; driverPlate = "-"; driverPhone = ""; driverRating = 5.0
        database.child("drivers").child(uid).get()
            .addOnSuccessListener { snapshot ->
                if (snapshot.exists()) {
                    // Prefers "name" and falls back to "nama", then to the default.
                    driverName   = snapshot.str("name") ?: snapshot.str("nama") ?: "Driver GoFun"
                    driverPlate  = snapshot.str("platNomor") ?: "-"
                    driverPhone  = snapshot.str("noHp") ?: ""
                    driverRating = snapshot.num("rating") ?: 5.0
                } else Toast.makeText(this, "Data driver tidak ditemukan", Toast.LENGTH_SHORT).show()
                // Redraws with the current phase because this result can arrive after several
                // later snapshots.
                faseSekarang?.let { renderDriverCard(it) }
                onLoaded?.invoke()
            }
            .addOnFailureListener {
                Toast.makeText(this, "Gagal memuat profil driver", Toast.LENGTH_SHORT).show()
                onLoaded?.invoke()
            }
    }

    /**
     * Dialog status (Driver Ditemukan / Dibatalkan / Driver Tidak Ditemukan).
     */
    private fun showStatusDialog(
        iconRes: Int,
        title: String,
        message: String,
        showChat: Boolean,
        finishOnClose: Boolean
    ) {
        // Async callbacks can fire after the activity has started finishing, and showing a dialog
        // on a finishing or destroyed activity would fail.
        if (isFinishing || isDestroyed) return

        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_driver_status, null, false)

        view.findViewById<ImageView>(R.id.ivDialogStatus).setImageResource(iconRes)
        view.findViewById<TextView>(R.id.tvDialogTitle).text = title
        view.findViewById<TextView>(R.id.tvDialogMessage).text = message

        val btnChatDialog = view.findViewById<FrameLayout>(R.id.btnChatDialog)
        val btnClose      = view.findViewById<FrameLayout>(R.id.btnCloseDialog)

        // Not cancelable, so only the two buttons can close it. This keeps the finishOnClose path
        // from being bypassed with the back button.
        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(false)
            .create()

        // The transparent window lets the inflated layout's own background be the visible shape.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        btnChatDialog.visibility = if (showChat) View.VISIBLE else View.GONE
        btnChatDialog.setOnClickListener {
            dialog.dismiss()
            // "Chat Driver" membuka halaman chat dengan driver saat ini.
            openChatDriver()
        }
        btnClose.setOnClickListener {
            dialog.dismiss()
            if (finishOnClose) finish()
        }
        dialog.show()
    }

    private fun confirmCancelOrder() {
        AlertDialog.Builder(this)
            .setTitle("Batalkan Pesanan?")
            .setMessage("Pesanan yang dibatalkan tidak dapat dikembalikan.")
            .setPositiveButton("Ya, Batalkan") { _, _ -> cancelOrder() }
            .setNegativeButton("Tidak", null)
            .show()
    }

    private fun cancelOrder() {
        // The live phase may have moved on while the dialog was open; a trip under way stays.
        if (faseSekarang != Fase.MENCARI && faseSekarang != Fase.MENJEMPUT) {
            Toast.makeText(this, "Pesanan tidak bisa dibatalkan lagi.", Toast.LENGTH_SHORT).show()
            return
        }
        // Both paths go into one updateChildren call, so the order and the user's copy are written
        // together in a single update.
        val updates = hashMapOf<String, Any>(
            "orders/$orderId/status" to "dibatalkan"
        )
        // Sinkron ke users/{userId}/orderojek/{orderId}
        userId?.let { uid ->
            updates["users/$uid/orderojek/$orderId/status"] = "dibatalkan"
        }
        // The screen stays open after success. The order listener then receives "dibatalkan",
        // which leads to the cancelled dialog that closes the screen.
        database.updateChildren(updates)
            .addOnSuccessListener {
                // Pulihkan status driver ke online, kecuali driver sedang offline
                driverId?.let { idDriver ->
                    val driverStatusRef = database.child("drivers").child(idDriver).child("status")
                    // Reads the driver's current status first, so a driver marked "offline" is
                    // left as is and any other value becomes "online".
                    driverStatusRef.get().addOnSuccessListener { snapshot ->
                        if (snapshot.getValue(String::class.java) != "offline") {
                            driverStatusRef.setValue("online")
                        }
                    }
                }
            }
            .addOnFailureListener { e ->
                Toast.makeText(this, "Gagal membatalkan pesanan: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Internal phases that parseFase maps raw status strings onto. The mapping to step numbers is
     * set explicitly in updateUI.
     */
    private enum class Fase { MENCARI, MENJEMPUT, PERJALANAN, SELESAI, DIBATALKAN, TIDAK_DITEMUKAN }

    /**
     * Grouping follows the default locale. Example: 150000 gives "150,000" in a comma-grouping
     * locale, which the replace turns into "Rp150.000".
     */
    private fun formatRupiah(amount: Long): String =
        "Rp" + "%,d".format(amount).replace(",", ".")
}
