/*
 * Shows one order live for the rider: it listens to orders/{orderId} in the Realtime Database and
 * turns each snapshot into a Fase, which drives the status header, the driver card, the cancel
 * button, one-time dialogs and toasts, and the map pins. Once a driver id appears, the driver's
 * profile is read once. While the phase is MENJEMPUT or PERJALANAN, a second listener on
 * drivers/{uid} moves the driver pin and asks the OSRM service for a route to the pickup or the
 * destination, at most every ROUTE_THROTTLE_MS unless forced. Both listeners are added in onStart
 * and removed in onStop. Cancelling re-reads the order, writes status "dibatalkan", refunds
 * balance in a transaction when the order was paid by SALDO, and puts an assigned driver back
 * online; the order listener then shows the cancelled dialog.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.sysalin.serbawisata.util.SessionManager

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline

/**
 * Layar pelacakan pesanan (Ojek / Delivery).
 *
 * Menampilkan status pesanan, info driver, peta (osmdroid) dengan pin jemput, tujuan, posisi
 * driver & garis rute, serta tombol Kembali dan Batalkan Pesanan.
 *
 * Status order → kondisi UI:
 *   • mencari / belum ada driverId        -> Fase.MENCARI   (ikon search, kartu driver hilang)
 *   • driver_diterima / menuju jemput     -> Fase.MENJEMPUT (ikon navigasi, info driver muncul)
 *   • dalam_perjalanan / menuju tujuan    -> Fase.PERJALANAN(info driver muncul)
 *   • selesai                             -> Fase.SELESAI   (pesan selesai + toast)
 *   • dibatalkan                          -> Fase.DIBATALKAN(dialog, lalu layar ditutup)
 *   • driver_tidak_ditemukan              -> Fase.TIDAK_DITEMUKAN(dialog, lalu layar ditutup)
 */
class TrackingOrderActivity : AppCompatActivity() {

    /**
     * MENCARI, MENJEMPUT and PERJALANAN are the active phases that keep OrderTrackingService
     * started; SELESAI, DIBATALKAN and TIDAK_DITEMUKAN end the order, and the last two close the
     * screen once their dialog is dismissed.
     */
    private enum class Fase { MENCARI, MENJEMPUT, PERJALANAN, SELESAI, DIBATALKAN, TIDAK_DITEMUKAN }

    // Jenis pesanan dari orders/{orderId}/jenis: "produk" = delivery, selain itu = ojek.
    private enum class Mode { OJEK, DELIVERY }

    // ====== Peta ======
    private lateinit var mapView: MapView

    // ====== Header status ======
    private lateinit var ivStatusIcon: ImageView
    private lateinit var tvStatusTitle: TextView
    private lateinit var tvStatusSubtitle: TextView

    // ====== Tombol Kembali & Batalkan ======
    private lateinit var ivBack: FrameLayout
    /**
     * Visible only in MENCARI and MENJEMPUT, the same two phases cancelOrder accepts, so the
     * button is hidden exactly when the server-side check would refuse.
     */
    private lateinit var btnBatalkan: FrameLayout

    // ====== Kartu driver ======
    private lateinit var groupDriverInfo: ConstraintLayout
    /**
     * Filled by loadDriverProfile; the whole card is shown or hidden as one group by
     * updateStatusUI.
     */
    private lateinit var tvDriverName: TextView
    private lateinit var tvDriverVehicle: TextView
    private lateinit var tvDriverRating: TextView
    private lateinit var btnChatDriver: FrameLayout
    private lateinit var btnCallDriver: FrameLayout

    // ====== Sheet detail & harga ======
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Rewritten on every order snapshot, so the text follows any later change to the addresses or
     * price in the database.
     */
    private lateinit var tvTripPickup: TextView
    private lateinit var tvTripDestination: TextView
    private lateinit var tvHargaAmount: TextView

    // ====== Pin di peta ======
    private var pickupMarker: Marker? = null       // pin jemput / toko
    private var destinationMarker: Marker? = null  // pin tujuan
    private var driverMarker: Marker? = null       // pin posisi driver
    /**
     * Each of these overlays is created once on first use, added to mapView.overlays, and then
     * only moved or re-pointed, so the map never holds duplicate pins or lines.
     */
    private var routePolyline: Polyline? = null    // garis rute

    // ====== Data order ======
    private var orderId: String = ""
    /**
     * Null until the first snapshot arrives, so that first snapshot always counts as a phase
     * change in handleOrder.
     */
    private var faseSekarang: Fase? = null
    /**
     * Last driver id seen on the order; the chat button and cancelOrder's driver release both read
     * it.
     */
    private var driverId: String? = null
    /**
     * Id the driverListener is currently registered on, kept apart from driverId so attach/detach
     * can remove the exact path that was subscribed even if the order's driver changes.
     */
    private var listenedDriverId: String? = null
    private var mode: Mode = Mode.OJEK             // dari field orders/{id}/jenis
    private var judulPesanan: String = ""          // dari field orders/{id}/judul
    private var pickupAlamatTeks: String = "-"
    /**
     * Filled from the order; pickup falls back to the ANYER constants when missing, destination to
     * 0.0, which later code treats as "no destination".
     */
    private var pickupLat = 0.0
    private var pickupLng = 0.0
    private var destinationLat = 0.0
    private var destinationLng = 0.0
    /**
     * Blank until a profile with noHp or phone has loaded; the call button refuses to dial while
     * it is blank.
     */
    private var driverPhone: String = ""
    private var currentDriverName: String = "Driver GoFun" // dipakai di dialog & chat

    // Posisi driver terakhir, dipakai buat gambar ulang rute waktu fase berubah.
    private var lastDriverPoint: GeoPoint? = null
    /**
     * Time of the last route request in SystemClock.elapsedRealtime milliseconds, so it is not
     * affected by wall-clock changes.
     */
    private var lastRouteFetch: Long = 0L

    // Konfigurasi osmdroid dimuat sebelum super.onCreate.
    override fun onCreate(savedInstanceState: Bundle?) {
        // The osmdroid MapView in the layout reads this configuration when it is inflated, so it
        // must be loaded before setContentView.
        Configuration.getInstance().load(applicationContext, getSharedPreferences("osmdroid_prefs", MODE_PRIVATE))
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_tracking_order)

        // Edge-to-edge draws behind the system bars; padding the root by the bar insets keeps the
        // header and sheet out from under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Without an order id nothing can be tracked; orderId stays empty, which makes onStart and
        // onStop skip all database work for this finishing instance.
        val pesananId = intent.getStringExtra("orderId")
        if (pesananId == null) {
            Toast.makeText(this, "Data pesanan tidak ditemukan", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        orderId = pesananId

        // The views must be bound first, because the map, sheet and click setup all use the
        // lateinit fields.
        bindViews()
        setupMap()
        setupBottomSheet()
        setupListeners()
    }

    /**
     * The order listener is attached on each start and removed on each stop, so it only delivers
     * updates while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        // tandai layar pesanan sedang tampil.
        OrderTrackingService.setLayarPesananTampil(true)
        // An empty orderId means onCreate bailed out early.
        if (orderId.isEmpty()) return
        // dengarkan terus perubahan orders/{orderId}.
        database.child("orders").child(orderId).addValueEventListener(orderListener)
    }

    /**
     * Mirrors onStart: the order listener and any driver listener are removed, and onStart
     * re-attaches the order listener, which re-attaches the driver listener on its next snapshot.
     */
    override fun onStop() {
        super.onStop()
        // layar keluar/ditutup -> lepas listener order & driver.
        OrderTrackingService.setLayarPesananTampil(false)
        if (orderId.isEmpty()) return
        database.child("orders").child(orderId).removeEventListener(orderListener)
        detachDriverListener()
    }

    private fun bindViews() {
        mapView = findViewById(R.id.mapView)

        ivBack = findViewById(R.id.ivBack)
        ivStatusIcon = findViewById(R.id.ivStatusIcon)
        tvStatusTitle = findViewById(R.id.tvStatusTitle)
        tvStatusSubtitle = findViewById(R.id.tvStatusSubtitle)

        groupDriverInfo = findViewById(R.id.groupDriverInfo)
        tvDriverName = findViewById(R.id.tvDriverName)
        tvDriverVehicle = findViewById(R.id.tvDriverVehicle)
        tvDriverRating = findViewById(R.id.tvDriverRating)
        btnChatDriver = findViewById(R.id.btnChatDriver)
        btnCallDriver = findViewById(R.id.btnCallDriver)

        tvTripPickup = findViewById(R.id.tvTripPickup)
        tvTripDestination = findViewById(R.id.tvTripDestination)
        tvHargaAmount = findViewById(R.id.tvHargaAmount)

        btnBatalkan = findViewById(R.id.btnBatalkan)
    }

    // ---------- PETA ----------

    private fun setupMap() {
        // Starts zoomed in on the ANYER point; drawPickupDestinationMarkers later moves to the
        // pickup only while the view is still at that start point.
        mapView.setTileSource(TileSourceFactory.MAPNIK)
        mapView.setMultiTouchControls(true)
        mapView.controller.setZoom(15.0)
        val pusatAwal = GeoPoint(ANYER_LAT, ANYER_LNG)
        mapView.controller.setCenter(pusatAwal)
    }

    private fun setupBottomSheet() {
        val sheet = findViewById<ConstraintLayout>(R.id.sheetTracking)
        bottomSheetBehavior = BottomSheetBehavior.from(sheet)
        // Not hideable and collapsed, so the trip details can be pulled up but never dismissed.
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.isFitToContents = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun setupListeners() {
        ivBack.setOnClickListener { finish() }

        // ACTION_DIAL opens the dialer with the number pre-filled and does not place the call
        // itself.
        btnCallDriver.setOnClickListener {
            if (driverPhone.isBlank()) {
                Toast.makeText(this, "Nomor driver belum tersedia", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$driverPhone")))
        }

        // A chat needs a driver id to address; a name alone is not enough.
        btnChatDriver.setOnClickListener {
            if (driverId.isNullOrEmpty()) {
                Toast.makeText(this, "Driver belum tersedia untuk diajak chat", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            openChatDriver()
        }

        btnBatalkan.setOnClickListener { confirmCancelOrder() }
    }

    /**
     * Shared by the chat button and the Chat button in the driver-found dialog; the name is
     * whatever the profile load set, or the default until then.
     */
    private fun openChatDriver() {
        startActivity(Intent(this, ChatDriverActivity::class.java).apply {
            putExtra("extra_driver_name", currentDriverName)
            putExtra("orderId", orderId)
            putExtra("extra_driver_id", driverId)
        })
    }

    // ---------- DATA ORDER ----------

    private fun DataSnapshot.num(key: String): Double? =
        (child(key).value as? Number)?.toDouble()

    /**
     * Converts any stored value to text, so a numeric id such as 42 becomes "42", and turns
     * missing or blank values into null; num above only accepts numeric values, so a coordinate
     * stored as the string "5.5" reads as null.
     */
    private fun DataSnapshot.str(key: String): String? =
        child(key).value?.toString()?.ifBlank { null }

    // Status order dibaca tanpa peduli huruf besar/kecil.
    private fun parseFase(raw: String, punyaDriver: Boolean): Fase {
        // Trimmed and lower-cased first, so " Menuju_Tujuan " becomes "menuju_tujuan".
        val norm = raw.trim().lowercase()
        return when (norm) {
            "completed", "selesai" -> Fase.SELESAI
            "dibatalkan", "batal", "cancelled" -> Fase.DIBATALKAN
            "driver_tidak_ditemukan" -> Fase.TIDAK_DITEMUKAN
            // status "ada driver": menuju jemput, atau sudah jalan ke tujuan.
            "driver_diterima", "driver_tiba", "menuju_tujuan",
            "menuju_jemput", "menuju_penjemputan", "dalam_perjalanan", "sedang_berjalan", "berangkat",
            "driver_menuju_jemput", "driver_dijemput", "driver_sampai", "perjalanan", "diterima", "driver_ditemukan" ->
                if (norm.contains("tujuan") || norm.contains("perjalanan") || norm.contains("berjalan") || norm == "berangkat" || norm == "perjalanan")
                    // Within the driver-assigned statuses, those naming the destination or the
                    // trip itself give PERJALANAN and the rest give MENJEMPUT: "menuju_tujuan"
                    // contains "tujuan" and gives PERJALANAN, while "driver_tiba" gives MENJEMPUT;
                    // an unknown status gives MENJEMPUT when there is a driver and MENCARI when
                    // there is not.
                    Fase.PERJALANAN else Fase.MENJEMPUT
            // status "belum ada driver"
            "mencari_driver", "menunggu_driver", "mencari" -> Fase.MENCARI
            else -> if (punyaDriver) Fase.MENJEMPUT else Fase.MENCARI
        }.let { fase ->
            // safety net: kalau status masih "cari" tapi driverId sudah keisi, tampilkan sebagai MENJEMPUT.
            if (fase == Fase.MENCARI && punyaDriver) Fase.MENJEMPUT else fase
        }
    }

    /**
     * Fires once with the current value right after attaching and again on every change; each call
     * re-renders the whole screen from the snapshot.
     */
    private val orderListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) = handleOrder(snapshot)
        override fun onCancelled(error: DatabaseError) {
            Toast.makeText(this@TrackingOrderActivity,
                "Gagal memuat data pesanan: ${error.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs in a fixed order: read the fields into activity state, fill the sheet, work out the
     * phase, keep the service running, manage the driver listener, update the UI and markers, and
     * finally show the one-time end-of-order feedback.
     */
    private fun handleOrder(snapshot: DataSnapshot) {
        // A deleted order closes the screen; no other path handles a missing order node.
        if (!snapshot.exists()) {
            Toast.makeText(this, "Pesanan tidak ditemukan", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // ===== Mode + judul pesanan =====
        mode = if (snapshot.str("jenis") == "produk") Mode.DELIVERY else Mode.OJEK
        judulPesanan = snapshot.str("judul") ?: ""

        // ===== Data order (harga, fallback ke total) =====
        val harga = snapshot.child("harga").value.let { (it as? Number)?.toLong() }
            ?: snapshot.child("total").value.let { (it as? Number)?.toLong() }
            ?: 0L

        // Destination text falls back from destinationAlamat to alamat to "-".
        val pickupAlamat = snapshot.str("pickupAlamat") ?: "-"
        val destinationAlamat = snapshot.str("destinationAlamat") ?: snapshot.str("alamat") ?: "-"
        pickupAlamatTeks = pickupAlamat

        // num reads only numeric values; a missing pickup falls back to the starting map point, so
        // markers and routes still have somewhere to aim.
        pickupLat = snapshot.num("pickupLat") ?: ANYER_LAT
        pickupLng = snapshot.num("pickupLng") ?: ANYER_LNG
        destinationLat = snapshot.num("destinationLat") ?: 0.0
        destinationLng = snapshot.num("destinationLng") ?: 0.0

        // Blank driverId counts as no driver because str returns null for it.
        val driverIdBaru = snapshot.str("driverId")
        val punyaDriver = driverIdBaru != null

        // ===== Detail alamat & harga di sheet bawah =====
        when (mode) {
            // Delivery labels the pickup as the shop and the destination as the delivery address;
            // ride orders show the addresses with only an icon.
            Mode.OJEK -> {
                tvTripPickup.text = "📍 $pickupAlamat"
                tvTripDestination.text = "🏁 $destinationAlamat"
            }
            Mode.DELIVERY -> {
                tvTripPickup.text = "🏪 Ambil di: $pickupAlamat"
                tvTripDestination.text = "🏠 Antar ke: $destinationAlamat"
            }
        }
        // Price prefers harga, then total, then 0; with a comma grouping separator 1500000 formats
        // as 1,500,000 and is shown as Rp1.500.000.
        tvHargaAmount.text = formatRupiah(harga)

        // ===== Status =====
        val statusMentah = snapshot.str("status") ?: ""
        // The raw status plus whether a driver id exists decide the phase; for example, "mencari"
        // with a driverId present becomes MENJEMPUT.
        val fase = parseFase(statusMentah, punyaDriver)
        // Compared before overwriting, so the route can be redrawn when the route target switches
        // from pickup to destination.
        val faseBerubah = faseSekarang != fase
        faseSekarang = fase

        // layanan pelacakan dijalankan selama pesanan masih aktif.
        if (fase == Fase.MENCARI || fase == Fase.MENJEMPUT || fase == Fase.PERJALANAN) {
            // Called on every snapshot of an active order, not only on the first one.
            OrderTrackingService.start(this, orderId, SessionManager.getUserId(this))
        }

        // ===== Listener driver (mengikuti status ordernya) =====
        if (driverIdBaru != null && driverIdBaru != driverId) {
            // Stored before the profile load returns, so a repeated snapshot with the same id does
            // not start a second load.
            driverId = driverIdBaru
            // The callback runs on success, on a missing profile and on failure, so the
            // driver-found dialog can still appear with the default name; it checks the phase at
            // callback time, so a driver already in PERJALANAN by then gets no dialog.
            loadDriverProfile(driverIdBaru) {
                // trigger pop-up sekali saja waktu driver sudah ditemukan.
                if (!hasShownDriverFoundDialog && faseSekarang == Fase.MENJEMPUT) {
                    hasShownDriverFoundDialog = true
                    showDriverFoundDialog()
                }
            }
        }
        // The driver's live position is followed only while the driver heads to pickup or
        // destination; any other phase with a driver drops the subscription.
        if (driverIdBaru != null) {
            if (fase == Fase.MENJEMPUT || fase == Fase.PERJALANAN) attachDriverListener(driverIdBaru)
            else detachDriverListener()
        }

        // ===== UI sesuai fase =====
        updateStatusUI(fase, driverIdBaru != null)
        // Markers are refreshed on every snapshot because the coordinates or the mode labels may
        // have changed.
        drawPickupDestinationMarkers()
        // ganti fase = tujuan rute driver ikut ganti -> langsung gambar ulang
        if (faseBerubah) lastDriverPoint?.let { fetchAndDrawRoute(it, force = true) }

        // ===== Pesanan selesai / dibatalkan / tanpa driver =====
        when (fase) {
            // The hasShown flags stop a repeated snapshot, for example after onStart re-attaches
            // the listener, from showing the same toast or dialog again.
            Fase.SELESAI -> {
                if (!hasShownFinishToast) {
                    hasShownFinishToast = true
                    val pesan = when (mode) {
                        Mode.OJEK -> "Perjalanan selesai. Terima kasih!"
                        Mode.DELIVERY -> "Pesananmu sudah sampai. Selamat menikmati!"
                    }
                    Toast.makeText(this, pesan, Toast.LENGTH_LONG).show()
                }
            }
            Fase.DIBATALKAN -> {
                // pesanan dibatalkan -> dialog dengan tombol Tutup yang menutup layar.
                if (!hasShownEndDialog) {
                    // One flag covers both the cancelled and the not-found dialogs, so at most one
                    // end dialog is shown per activity instance.
                    hasShownEndDialog = true
                    val pesanBatal = when (mode) {
                        Mode.OJEK -> "Pesanan ini sudah dibatalkan."
                        Mode.DELIVERY -> "Pesanan makananmu sudah dibatalkan."
                    }
                    showStatusDialog(
                        iconRes = R.mipmap.drivernol,
                        title = "Pesanan Dibatalkan",
                        message = pesanBatal,
                        showChat = false,
                        finishOnClose = true
                    )
                }
            }
            Fase.TIDAK_DITEMUKAN -> {
                // tidak ada driver -> dialog dengan tombol Tutup yang menutup layar.
                if (!hasShownEndDialog) {
                    hasShownEndDialog = true
                    val pesanKosong = when (mode) {
                        Mode.OJEK -> "Maaf, tidak ada driver yang tersedia di sekitar lokasi Anda saat ini."
                        Mode.DELIVERY -> "Maaf, belum ada driver yang bisa mengantar pesananmu saat ini."
                    }
                    showStatusDialog(
                        iconRes = R.mipmap.drivernol,
                        title = "Driver Tidak Ditemukan",
                        message = pesanKosong,
                        showChat = false,
                        finishOnClose = true
                    )
                }
            }
            else -> {}
        }
    }

    // ---------- TEKS & UI PER FASE ----------
    // Judul & subjudul status per mode dan fase.
    private fun teksStatus(fase: Fase): Pair<String, String> {
        // A blank judul becomes null, so the delivery texts below use their generic wording
        // instead of an empty name.
        val namaPesanan = judulPesanan.ifBlank { null }
        return when (mode) {
            Mode.OJEK -> when (fase) {
                Fase.SELESAI -> "Perjalanan selesai" to "Terima kasih sudah menggunakan GoFun"
                Fase.DIBATALKAN -> "Pesanan Dibatalkan" to "Pesanan ini sudah dibatalkan"
                Fase.TIDAK_DITEMUKAN -> "Driver tidak ditemukan" to "Driver tidak tersedia saat ini"
                Fase.MENCARI -> "Mencari driver terdekat..." to "Mohon tunggu sebentar"
                Fase.MENJEMPUT -> "Driver sedang menuju lokasimu" to "Harap tunggu di titik jemput"
                Fase.PERJALANAN -> "Dalam perjalanan ke tujuan" to "Selamat menikmati perjalanan"
            }
            Mode.DELIVERY -> when (fase) {
                Fase.SELESAI -> "Pesanan sudah sampai" to "Selamat menikmati! Terima kasih sudah memesan di GoFun"
                Fase.DIBATALKAN -> "Pesanan dibatalkan" to "Pesanan makananmu sudah dibatalkan"
                Fase.TIDAK_DITEMUKAN -> "Driver belum tersedia" to "Belum ada driver yang bisa mengantar pesananmu"
                // With judul "Nasi Goreng" the subtitle reads "Pesanan siap: Nasi Goreng"; without
                // a judul it is the fixed sentence.
                Fase.MENCARI -> "Mencari driver pengantar..." to (namaPesanan?.let { "Pesanan siap: $it" } ?: "Pesananmu sudah siap diantar")
                Fase.MENJEMPUT -> "Driver menuju toko" to (namaPesanan?.let { "Mengambil: $it" } ?: "Driver akan mengambil pesananmu")
                Fase.PERJALANAN -> "Pesananmu sedang diantar" to "Siap-siap, driver menuju alamatmu"
            }
        }
    }

    /**
     * punyaDriver only matters for SELESAI, where the driver card stays visible if the order had a
     * driver.
     */
    private fun updateStatusUI(fase: Fase, punyaDriver: Boolean) {
        val (judul, subjudul) = teksStatus(fase)
        tvStatusTitle.text = judul
        tvStatusSubtitle.text = subjudul

        when (fase) {
            Fase.SELESAI -> {
                ivStatusIcon.setImageResource(android.R.drawable.checkbox_on_background)
                // Every phase sets both the card and the cancel button, so the result never
                // depends on the previous phase.
                groupDriverInfo.visibility = if (punyaDriver) View.VISIBLE else View.GONE
                btnBatalkan.visibility = View.GONE
            }
            Fase.DIBATALKAN -> {
                ivStatusIcon.setImageResource(android.R.drawable.ic_delete)
                groupDriverInfo.visibility = View.GONE
                btnBatalkan.visibility = View.GONE
            }
            Fase.TIDAK_DITEMUKAN -> {
                ivStatusIcon.setImageResource(android.R.drawable.ic_delete)
                groupDriverInfo.visibility = View.GONE
                btnBatalkan.visibility = View.GONE
            }
            Fase.MENCARI -> {
                ivStatusIcon.setImageResource(android.R.drawable.ic_menu_search)
                groupDriverInfo.visibility = View.GONE
                btnBatalkan.visibility = View.VISIBLE
            }
            Fase.MENJEMPUT -> {
                ivStatusIcon.setImageResource(android.R.drawable.ic_menu_directions)
                groupDriverInfo.visibility = View.VISIBLE
                btnBatalkan.visibility = View.VISIBLE
            }
            Fase.PERJALANAN -> {
                ivStatusIcon.setImageResource(
                    if (mode == Mode.DELIVERY) android.R.drawable.ic_menu_send
                    else android.R.drawable.ic_menu_myplaces
                )
                groupDriverInfo.visibility = View.VISIBLE
                btnBatalkan.visibility = View.GONE
            }
        }
    }

    // ---------- POP-UP ----------

    // dipanggil sekali ketika driver ditemukan; teksnya beda per mode, ikon & judulnya sama.
    private fun showDriverFoundDialog() {
        val iconRes = R.mipmap.driverditemukan
        val title = "Driver Ditemukan!"
        val message = when (mode) {
            Mode.OJEK -> "$currentDriverName sedang menuju ke lokasi penjemputan Anda."
            Mode.DELIVERY -> "$currentDriverName akan mengambil pesananmu di $pickupAlamatTeks lalu mengantarnya ke alamatmu."
        }
        showStatusDialog(iconRes, title, message, showChat = true, finishOnClose = false)
    }

    // dialog status generik buat driver ditemukan (2 tombol: Chat & Tutup) dan
    // pesanan berakhir (1 tombol Tutup yang menutup layar tracking).
    private fun showStatusDialog(
        iconRes: Int,
        title: String,
        message: String,
        showChat: Boolean,
        finishOnClose: Boolean
    ) {
        // Showing a dialog on an activity that is finishing or destroyed would fail, which can
        // happen when a listener or profile callback arrives late.
        if (isFinishing || isDestroyed) return
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_driver_status, null, false)
        view.findViewById<ImageView>(R.id.ivDialogStatus).setImageResource(iconRes)
        view.findViewById<TextView>(R.id.tvDialogTitle).text = title
        view.findViewById<TextView>(R.id.tvDialogMessage).text = message

        val btnChat = view.findViewById<FrameLayout>(R.id.btnChatDialog)
        val btnClose = view.findViewById<FrameLayout>(R.id.btnCloseDialog)

        // Not cancelable, so only the layout's own buttons close it and the end-of-order dialogs
        // always go through the finishOnClose path.
        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(false)
            .create()
        // Transparent window background lets the dialog layout draw its own shape and corners.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent) // latar transparan, tampilan dari layout dialog sendiri

        // The chat listener is set even when the button is hidden; it simply cannot be tapped.
        btnChat.visibility = if (showChat) View.VISIBLE else View.GONE
        btnChat.setOnClickListener {
            dialog.dismiss()
            openChatDriver()
        }
        // For end-of-order dialogs, closing also closes the tracking screen.
        btnClose.setOnClickListener {
            dialog.dismiss()
            if (finishOnClose) finish()
        }
        dialog.show()
    }

    // ---------- PROFIL DRIVER & LOKASI REALTIME ----------

    private fun loadDriverProfile(uid: String, onLoaded: (() -> Unit)? = null) {
        // A one-time read, not a listener, so later profile edits are not reflected until the
        // order's driver id changes.
        database.child("drivers").child(uid).get()
            .addOnSuccessListener { snapshot ->
                if (!snapshot.exists()) {
                    // A missing profile keeps the current name and phone, but still calls onLoaded
                    // so the caller's dialog logic runs.
                    Toast.makeText(this, "Data driver tidak ditemukan", Toast.LENGTH_SHORT).show()
                    onLoaded?.invoke()
                    return@addOnSuccessListener
                }
                // Each field has its own fallback: name then nama, default name, "Motor" vehicle,
                // "-" plate, 5.0 rating.
                val nama = snapshot.str("name") ?: snapshot.str("nama") ?: "Driver GoFun"
                val kendaraan = snapshot.str("kendaraan") ?: "Motor"
                val plat = snapshot.str("platNomor") ?: "-"
                val rating = snapshot.num("rating") ?: 5.0
                driverPhone = snapshot.str("noHp") ?: snapshot.str("phone") ?: ""
                currentDriverName = nama

                tvDriverName.text = nama
                tvDriverVehicle.text = "$kendaraan · $plat"
                // One decimal place: a rating of 4.75 shows as "★ 4.8".
                tvDriverRating.text = "★ ${"%.1f".format(rating)}"
                onLoaded?.invoke()
            }
            .addOnFailureListener {
                Toast.makeText(this, "Gagal memuat profil driver", Toast.LENGTH_SHORT).show()
                // Failure also runs onLoaded, so a network error does not block the driver-found
                // dialog.
                onLoaded?.invoke()
            }
    }

    // Mendengarkan lat/lng realtime driver -> menggerakkan pin driver & menggambar rute via API OSRM.
    private fun attachDriverListener(uid: String) {
        // Re-attaching the same uid is a no-op, which matters because handleOrder calls this on
        // every snapshot of an active order.
        if (listenedDriverId == uid) return
        detachDriverListener()
        // Any previous driver's subscription is removed first, so only one driver path is followed
        // at a time.
        database.child("drivers").child(uid).addValueEventListener(driverListener)
        listenedDriverId = uid
    }

    private fun detachDriverListener() {
        // Safe to call repeatedly; with nothing attached it only clears the field.
        listenedDriverId?.let { database.child("drivers").child(it).removeEventListener(driverListener) }
        listenedDriverId = null
    }

    private val driverListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) = handleDriverLocation(snapshot)
        // Errors on the driver path are ignored; the pin and route keep their last state.
        override fun onCancelled(error: DatabaseError) {}
    }

    private fun handleDriverLocation(snapshot: DataSnapshot) {
        // posisi bisa ada di location/lat & location/lng atau di latitude/longitude — baca dua-duanya.
        val loc = snapshot.child("location")
        // Each coordinate takes location/lat or location/lng first, then latitude or longitude; if
        // either is missing the update is dropped entirely.
        val lat = loc.num("lat") ?: snapshot.num("latitude") ?: return
        val lng = loc.num("lng") ?: snapshot.num("longitude") ?: return
        // A 0,0 position is treated as "not reported yet" and ignored, so the pin never jumps to
        // that point.
        if (lat == 0.0 && lng == 0.0) return

        val driverPoint = GeoPoint(lat, lng)
        lastDriverPoint = driverPoint
        updateDriverMarker(driverPoint)
        fetchAndDrawRoute(driverPoint, force = false)
    }

    private fun updateDriverMarker(latLng: GeoPoint) {
        // First position creates the pin, centred on the point by the 0.5,0.5 anchor; later
        // positions only move it.
        val marker = driverMarker ?: Marker(mapView).apply {
            icon = ContextCompat.getDrawable(this@TrackingOrderActivity, R.drawable.ic_pin_driver)
            setAnchor(0.5f, 0.5f)
            title = "Driver"
            mapView.overlays.add(this)
            driverMarker = this
        }
        marker.position = latLng
        mapView.invalidate()
    }

    private fun drawPickupDestinationMarkers() {
        // Pickup always has a value because of the ANYER fallback, so this only stops when the
        // order stores 0 as its pickup latitude.
        if (pickupLat == 0.0) return
        val labelPickup = if (mode == Mode.DELIVERY) "Toko" else "Lokasi Jemput"
        val labelAkhir = if (mode == Mode.DELIVERY) "Alamat Antar" else "Tujuan"

        if (pickupMarker == null) {
            pickupMarker = Marker(mapView).apply {
                icon = ContextCompat.getDrawable(this@TrackingOrderActivity, R.drawable.ic_pin_center)
                mapView.overlays.add(this)
            }
        }
        // Title and position are set on every call, so a mode change or an edited address updates
        // an existing pin.
        pickupMarker?.title = labelPickup
        pickupMarker?.position = GeoPoint(pickupLat, pickupLng)

        // Without a destination latitude the destination pin is neither created nor moved.
        if (destinationLat != 0.0) {
            if (destinationMarker == null) {
                destinationMarker = Marker(mapView).apply {
                    icon = ContextCompat.getDrawable(this@TrackingOrderActivity, R.drawable.ic_pin_coral_small)
                    mapView.overlays.add(this)
                }
            }
            destinationMarker?.title = labelAkhir
            destinationMarker?.position = GeoPoint(destinationLat, destinationLng)
        }
        mapView.invalidate()

        // peta masih di pusat awal (mapCenter dihitung ulang dari piksel, jadi tak persis sama) -> ke titik jemput.
        if (GeoPoint(ANYER_LAT, ANYER_LNG).distanceToAsDouble(mapView.mapCenter) < 50.0) {
            // Runs only while the view centre is within 50 metres of the ANYER start point, so
            // after the first move to the pickup, or after the user pans away, the map is not
            // pulled back.
            mapView.controller.animateTo(GeoPoint(pickupLat, pickupLng))
        }
    }

    // Di fase perjalanan ke tujuan kita pakai (destinationLat, destinationLng);
    // selain itu, pakai (pickupLat, pickupLng).
    // Throttle ROUTE_THROTTLE_MS karena update lokasi driver bisa sering.
    private fun fetchAndDrawRoute(from: GeoPoint, force: Boolean) {
        // Throttle check: with updates at 0 s, 1.5 s, 3 s and 4.2 s and a 4000 ms limit, only the
        // 0 s and 4.2 s updates fetch a route; force skips the check.
        val now = SystemClock.elapsedRealtime()
        if (!force && now - lastRouteFetch < ROUTE_THROTTLE_MS) return
        if (pickupLat == 0.0) return
        // Recorded before the request finishes, so slow or failing requests still count toward the
        // throttle.
        lastRouteFetch = now

        // The destination is the target only in PERJALANAN and only if it is known; every other
        // phase routes to the pickup.
        val kePerjalanan = faseSekarang == Fase.PERJALANAN && destinationLat != 0.0
        val toLat = if (kePerjalanan) destinationLat else pickupLat
        val toLng = if (kePerjalanan) destinationLng else pickupLng

        lifecycleScope.launch {
            val points = withContext(Dispatchers.IO) {
                try {
                    // OSRM takes coordinates as longitude,latitude pairs separated by a semicolon;
                    // geojson geometry gives the full path as a coordinate array.
                    val url = "https://router.project-osrm.org/route/v1/driving/" +
                        "${from.longitude},${from.latitude};$toLng,$toLat?overview=full&geometries=geojson"

                    // use closes the response on every path, including the early null returns.
                    httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) return@withContext null
                        val body = response.body?.string() ?: return@withContext null
                        val routes = JSONObject(body).optJSONArray("routes") ?: return@withContext null
                        if (routes.length() == 0) return@withContext null

                        val coords = routes.getJSONObject(0)
                            .getJSONObject("geometry")
                            .getJSONArray("coordinates")
                        // GeoJSON LineString urutannya [lng, lat] — kebalik sama GeoPoint(lat, lng).
                        val list = mutableListOf<GeoPoint>()
                        for (i in 0 until coords.length()) {
                            val c = coords.getJSONArray(i)
                            // A route of N coordinates becomes N points, the first starting near
                            // the driver.
                            list.add(GeoPoint(c.getDouble(1), c.getDouble(0)))   // idx 1=lat, 0=lng
                        }
                        list
                    }
                } catch (_: Exception) {
                    // Any error, including JSON errors and the 10 second call timeout, gives null
                    // rather than breaking the coroutine.
                    null    // gagal/offline -> jatuh ke fallback garis lurus
                }
            } ?: listOf(from, GeoPoint(toLat, toLng))   // fallback: tetap gambar garis lurus
            // lifecycleScope resumes on the main thread, so the overlay is changed on the UI
            // thread, and the coroutine is cancelled when the activity is destroyed.
            drawRoutePolyline(points)
        }
    }

    private fun drawRoutePolyline(points: List<GeoPoint>) {
        // The same polyline is reused, so a new route replaces the old line instead of stacking on
        // it.
        val line = routePolyline ?: Polyline(mapView).apply {
            outlinePaint.color = Color.parseColor("#0B7A75")
            outlinePaint.strokeWidth = 8f
            mapView.overlays.add(this)
            routePolyline = this
        }
        line.setPoints(points)
        mapView.invalidate()
    }

    // ---------- AKSI ----------

    // Konfirmasi pembatalan pesanan dari sisi pengguna.
    private fun confirmCancelOrder() {
        val (judul, pesan) = when (mode) {
            Mode.OJEK -> "Batalkan Pesanan?" to "Pesanan yang dibatalkan tidak dapat dikembalikan."
            Mode.DELIVERY -> "Batalkan Pesanan Makanan?" to
                "Pesanan yang dibatalkan tidak dapat dikembalikan. Kalau kamu sudah membayar dengan saldo, saldo akan dikembalikan."
        }
        AlertDialog.Builder(this)
            .setTitle(judul)
            .setMessage(pesan)
            .setPositiveButton("Ya, Batalkan") { _, _ -> cancelOrder() }
            .setNegativeButton("Tidak", null)
            .show()
    }

    private fun cancelOrder() {
        // Disabled at once so repeated taps cannot start parallel cancellations; every failure or
        // refusal path turns it back on.
        btnBatalkan.isEnabled = false
        // baca dulu status, jumlah, metode & status pembayaran: pesanan yang sudah jalan atau selesai
        // tidak dibatalkan; kalau bayar pakai saldo dan sudah lunas, saldo dikembalikan setelah
        // status pesanan berhasil diubah ke "dibatalkan".
        val orderRef = database.child("orders").child(orderId)
        // The order is read fresh instead of using faseSekarang, so the decision is made on the
        // stored status at tap time.
        orderRef.get()
            .addOnSuccessListener { snap ->
                val fase = parseFase(snap.str("status") ?: "", snap.str("driverId") != null)
                // Example: a stored status of "dalam_perjalanan" gives PERJALANAN and is refused
                // here.
                if (fase != Fase.MENCARI && fase != Fase.MENJEMPUT) {
                    btnBatalkan.isEnabled = true
                    Toast.makeText(this, "Pesanan tidak bisa dibatalkan lagi.", Toast.LENGTH_SHORT).show()
                    return@addOnSuccessListener
                }
                // The refund amount prefers total, then harga, then 0.
                val jumlah = snap.child("total").value.let { (it as? Number)?.toLong() }
                    ?: snap.child("harga").value.let { (it as? Number)?.toLong() } ?: 0L
                val uid = snap.str("userId")
                // A refund needs all four conditions; an unpaid order, a non-SALDO method, a zero
                // amount or a missing userId only changes the status.
                val perluKembalikanSaldo = snap.str("metodePembayaran") == "SALDO"
                    && snap.str("statusPembayaran") == "lunas"
                    && jumlah > 0
                    && uid != null

                // updateChildren writes both fields in one update, so the order never shows
                // "pengembalian_diproses" without also being "dibatalkan".
                val update = hashMapOf<String, Any>("status" to "dibatalkan")
                if (perluKembalikanSaldo) update["statusPembayaran"] = "pengembalian_diproses"

                // The refund runs only after the status write has succeeded.
                orderRef.updateChildren(update)
                    .addOnSuccessListener {
                        if (perluKembalikanSaldo && uid != null) {
                            // statusPembayaran becomes "dikembalikan" only after the transaction
                            // commits; on failure it stays at "pengembalian_diproses".
                            kembalikanSaldo(uid, jumlah) {
                                orderRef.child("statusPembayaran").setValue("dikembalikan")
                            }
                        }
                        // driver yang sudah ditugaskan -> bebaskan lagi kalau belum offline.
                        val idDriver = driverId
                        // Uses the driver id from the latest order snapshot; an offline driver is
                        // left as is, any other status is set to "online".
                        if (idDriver != null) {
                            val statusRef = database.child("drivers").child(idDriver).child("status")
                            statusRef.get().addOnSuccessListener { statusSnap ->
                                if (statusSnap.getValue(String::class.java) != "offline") {
                                    statusRef.setValue("online")
                                }
                            }
                        }
                        // orderListener bakal nangkep status berubah dan fase jadi DIBATALKAN
                        // -> dialog-nya muncul dari sana, nggak perlu panggil UI di sini.
                    }
                    .addOnFailureListener { e ->
                        btnBatalkan.isEnabled = true
                        // The button is re-enabled only on failure; on success it stays disabled
                        // and the new phase hides it.
                        Toast.makeText(this, "Gagal membatalkan pesanan: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
            }
            .addOnFailureListener { e ->
                btnBatalkan.isEnabled = true
                Toast.makeText(this, "Gagal membatalkan pesanan: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    // pakai runTransaction biar aman kalau saldo user berubah bersamaan dari sumber lain.
    private fun kembalikanSaldo(uid: String, jumlah: Long, selesai: () -> Unit) {
        // The balance is a number at users/{uid}/saldo; a missing value counts as 0.
        val ref = database.child("users").child(uid).child("saldo")
        ref.runTransaction(object : Transaction.Handler {
            override fun doTransaction(data: MutableData): Transaction.Result {
                // The transaction can call this more than once with fresh data; each try adds
                // jumlah to the value it was given, so 10000 plus a refund of 25000 commits 35000.
                val sekarang = data.value.let { (it as? Number)?.toLong() } ?: 0L
                data.value = sekarang + jumlah
                return Transaction.success(data)
            }
            // Any error or non-committed result shows the long "contact admin" toast instead of
            // calling selesai.
            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
                if (error == null && committed) selesai()
                else Toast.makeText(this@TrackingOrderActivity,
                    "Pesanan dibatalkan, tapi saldo belum kembali. Hubungi admin.", Toast.LENGTH_LONG).show()
            }
        })
    }

    // ---------- UTIL ----------

    private fun formatRupiah(amount: Long): String =
        "Rp" + String.format("%,d", amount).replace(",", ".")

    /**
     * These guards cover an instance whose onCreate finished before bindViews ran, when mapView
     * was never set; onDetach releases the map's resources when the activity ends.
     */
    override fun onResume() { super.onResume(); if (::mapView.isInitialized) mapView.onResume() }
    override fun onPause() { super.onPause(); if (::mapView.isInitialized) mapView.onPause() }
    override fun onDestroy() { super.onDestroy(); if (::mapView.isInitialized) mapView.onDetach() }

    companion object {
        /**
         * Database instance shared by orders, drivers and users reads and writes, opened lazily
         * through the database property below.
         */
        private const val DB_URL = "https://tracking-rtdb.firebasedatabase.example/"

        // Throttle biar nggak ngehit API OSRM setiap lokasi driver update.
        private const val ROUTE_THROTTLE_MS = 4_000L
    }

    // pusat peta awal (Anyer).
    private val ANYER_LAT = -6.0332
    private val ANYER_LNG = 105.9299

    // orders & lokasi driver ada di Realtime Database.
    private val database by lazy { FirebaseDatabase.getInstance(DB_URL).reference }
    // Client HTTP dengan timeout pendek -> routing gagal cepat -> fallback garis lurus.
    private val httpClient = OkHttpClient.Builder()
        .callTimeout(10, TimeUnit.SECONDS)
        .build()

    // mencegah dobel pop-up / toast kalau ValueEventListener nembak berkali-kali.
    private var hasShownDriverFoundDialog = false
    /**
     * These flags live on the instance, so a recreated activity may show its dialog or toast once
     * more.
     */
    private var hasShownEndDialog = false
    private var hasShownFinishToast = false
}
