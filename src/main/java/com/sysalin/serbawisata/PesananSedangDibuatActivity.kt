/*
 * Shows the screen for an order that is being prepared. onCreate reads the order id and display
 * extras from the Intent, fills the summary views, starts a looping Lottie animation and connects
 * the back, home and order-list actions. While the screen is visible, between onStart and onStop,
 * it listens to the order's node in Firebase Realtime Database. handleStatus turns each status
 * into a label, step-2 styling, a paused animation on cancellation, or a single move to
 * TrackingOrderActivity. The flags sudahPindah and dibatalkan are shared by the listener and the
 * lifecycle callbacks, so the move happens only once and a cancelled order's animation stays
 * paused.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Halaman status order.
 *
 *   • Tahap 2 (teal)   = admin memproses pesanan ("Pesanan sedang disiapkan").
 *
 * Status DIPANTAU REALTIME dari Firebase `orders/{orderId}/status`:
 *   - "menunggu"  → masih menunggu konfirmasi admin, tidak bergerak.
 *   - "diproses"  → admin mulai memproses, tahap 2 aktif.
 *   - "dibatalkan"→ tampilkan pesan pembatalan (beserta catatan admin) dan hentikan animasi.
 *   - apa pun lain → pesanan siap diantar → pindah ke TrackingOrderActivity
 *     tempat "Mencari Driver..." berjalan.
 *
 * Extras yang di-handle:
 *   orderId, alamat, total, jumlahItem, status (opsional)
 *
 * Semua lookup view ditangani aman (null-safe + log) supaya perbedaan layout
 * tidak pernah crash aplikasi.
 */
class PesananSedangDibuatActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "PesananSedangDibuat"

        /**
         * Intent extra keys; EXTRA_ORDER_ID is also the key used when the id is passed on to
         * TrackingOrderActivity.
         */
        const val EXTRA_ORDER_ID   = "orderId"
        const val EXTRA_ALAMAT     = "alamat"
        const val EXTRA_TOTAL      = "total"
        const val EXTRA_JUMLAH_ITEM = "jumlahItem"
        const val EXTRA_STATUS     = "status"

        /**
         * The animation JSON is read from the assets root and its images from the assets images
         * folder; setupAnimation checks each name in ANIMATION_IMAGES before it loads the
         * animation.
         */
        private const val ANIMATION_FILE  = "gofun_order_preparing.json"
        private const val IMAGES_FOLDER   = "images"
        private val ANIMATION_IMAGES = listOf(
            "badan.png", "kaki.png", "tangankiri.png",
            "tangankanan.png", "kepala.png", "efekasap.png"
        )
    }

    /**
     * Created lazily on first access, which happens in the first onStart with a non-blank orderId.
     */
    private val database: DatabaseReference by lazy {
        FirebaseDatabase.getInstance().reference
    }

    /**
     * Null until setupAnimation finds the view, and null again after onDestroy; every use goes
     * through ?. so a missing view only disables the animation.
     */
    private var lottiePreparingOrder: LottieAnimationView? = null
    /**
     * Becomes "" when the extra is absent; a blank id skips both the Firebase listener and the
     * order-id label.
     */
    private var orderId: String = ""

    /**
     * Set once in bukaTrackingDriver, after which handleStatus ignores any snapshots that arrive
     * before the listener is removed.
     */
    private var sudahPindah: Boolean = false
    /**
     * True while the latest status is "dibatalkan", so onResume keeps the animation paused; any
     * waiting or processing status resets it.
     */
    private var dibatalkan: Boolean = false

    // Pantau status pesanan di Firebase — dipasang saat Activity mulai terlihat.
    private val orderListener = object : ValueEventListener {
        // The snapshot covers the whole orders/{orderId} node, not just its status child, so
        // catatanAdmin can be read from the same snapshot.
        override fun onDataChange(snapshot: DataSnapshot) = handleStatus(snapshot)
        override fun onCancelled(error: DatabaseError) {
            // Only logs; the screen keeps whatever it showed last.
            Log.e(TAG, "Gagal memantau pesanan: ${error.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_pesanan_sedang_dibuat)

        orderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()

        setupWindowInsets()
        setupAnimation()
        setupNavigation()
        // Runs after the animation and navigation setup; the status extra it shows is only a first
        // label until the first snapshot replaces it.
        loadOrderData()
    }

    override fun onStart() {
        super.onStart()
        // Pantau status pesanan hanya saat layar terlihat.
        if (orderId.isNotBlank()) {
            // Firebase delivers the current value right after a listener is attached, so
            // handleStatus also runs with existing data each time the screen becomes visible
            // again.
            database.child("orders").child(orderId).addValueEventListener(orderListener)
        }
    }

    override fun onStop() {
        if (orderId.isNotBlank()) {
            // This removes the same listener instance that onStart added, so no snapshots are
            // handled while the activity is stopped and listeners do not pile up across restarts.
            database.child("orders").child(orderId).removeEventListener(orderListener)
        }
        super.onStop()
    }

    // ============================================================
    // SETUP WINDOW INSETS (EdgeToEdge)
    // ============================================================

    private fun setupWindowInsets() {
        val root = findViewById<View?>(R.id.main)
        if (root == null) {
            Log.e(TAG, "View R.id.main tidak ada di activity_pesanan_sedang_dibuat.xml")
            return
        }
        // Pads the root by the system bar insets so edge-to-edge content is not hidden under the
        // status or navigation bars; insets is returned unchanged so child views still receive it.
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val sysInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(sysInsets.left, sysInsets.top, sysInsets.right, sysInsets.bottom)
            insets
        }
    }

    // ============================================================
    // SETUP ANIMASI PESANAN — di-guard agar app TIDAK berhenti/crash
    // ============================================================
    // Kalau file JSON hilang, Lottie TIDAK di-load agar tidak pernah crash.
    // Gambar yang hilang hanya dilaporkan lewat log dan Toast.
    private fun setupAnimation() {
        val lottie = findViewById<LottieAnimationView?>(R.id.lottiePreparingOrder)
        if (lottie == null) {
            Log.e(TAG, "LottieAnimationView R.id.lottiePreparingOrder tidak ada di layout")
            return
        }
        lottiePreparingOrder = lottie

        // Cek satu file JSON ada (taruh langsung di app/src/main/assets/).
        val animationExists = try {
            // Opening and closing the file only checks that it exists; any exception counts as
            // missing.
            assets.open(ANIMATION_FILE).close()
            true
        } catch (e: Exception) {
            false
        }
        if (!animationExists) {
            Log.e(TAG, "File $ANIMATION_FILE tidak ditemukan di app/src/main/assets/")
            Toast.makeText(
                this, "File animasi $ANIMATION_FILE tidak ada di assets", Toast.LENGTH_LONG
            ).show()
            // Without the JSON, setAnimation is never called and no failure listener is set.
            return
        }

        // Cek gambar-gambar animasi ada di app/src/main/assets/images/
        val imagesAvailable = try {
            // The set holds plain file names from the folder; a null result or an exception
            // becomes an empty set, which marks every image as missing.
            assets.list(IMAGES_FOLDER)?.toSet() ?: emptySet()
        } catch (e: Exception) {
            emptySet<String>()
        }
        // For example, if only badan.png and kepala.png are present, the other four names are
        // reported, and loading still goes on.
        val missingImages = ANIMATION_IMAGES.filter { it !in imagesAvailable }
        if (missingImages.isNotEmpty()) {
            Log.e(TAG, "Gambar animasi tidak ada di assets/$IMAGES_FOLDER/: $missingImages")
            Toast.makeText(
                this, "Gambar animasi hilang di assets/$IMAGES_FOLDER: ${missingImages.joinToString()}",
                Toast.LENGTH_LONG
            ).show()
        }

        // The failure listener is registered before setAnimation, so a load failure that Lottie
        // reports hides the view instead of stopping the app.
        try {
            // Kalau Lottie tetap gagal membaca animasinya, sembunyikan saja — jangan crash.
            lottie.setFailureListener { err ->
                Log.e(TAG, "Gagal memuat animasi (JSON tidak valid / tidak didukung Lottie)", err)
                // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift.
                lottie.visibility = View.INVISIBLE
            }
            // The same folder whose contents were checked above through IMAGES_FOLDER.
            lottie.setImageAssetsFolder("images/")   // gambar dari folder assets/images/
            lottie.setAnimation(ANIMATION_FILE)
            // Loops with no end; only onPause, cancellation and onDestroy stop it.
            lottie.repeatCount = LottieDrawable.INFINITE
            lottie.repeatMode = LottieDrawable.RESTART
            lottie.speed = 1f
            lottie.playAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "Gagal menjalankan animasi", e)
        }
    }

    /** Hubungkan view ke aksi — tampilkan pesan kalau ID view tidak ditemukan. */
    private fun klik(id: Int, nama: String, aksi: () -> Unit) {
        val view = findViewById<View?>(id)
        // A missing view means that action is simply never connected; no exception is thrown.
        if (view == null) {
            Log.e(TAG, "View $nama tidak ada di layout")
            return
        }
        view.setOnClickListener { aksi() }
    }

    // ============================================================
    // SETUP NAVIGATION
    // ============================================================

    private fun setupNavigation() {
        // The back arrow and the home button both lead to keBeranda.
        klik(R.id.ivBack, "ivBack") { keBeranda() }
        klik(R.id.btnKeBeranda, "btnKeBeranda") { keBeranda() }
        klik(R.id.btnLihatPesanan, "btnLihatPesanan") {
            // Finishing here means that pressing back on the order list does not return to this
            // screen.
            startActivity(Intent(this, PesananActivity::class.java))
            finish()
        }

        // Tombol/jari fisik "back" → kembali ke beranda.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is enabled from the start, so every system back press goes to keBeranda
            // instead of just closing this activity.
            override fun handleOnBackPressed() = keBeranda()
        })
    }

    /** Kembali ke Dashboard dan bersihkan activity di atasnya. */
    private fun keBeranda() {
        val intent = Intent(this, DashboardActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses a DashboardActivity already in the task and removes
            // the activities above it, instead of stacking a new dashboard.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
        finish()
    }

    // ============================================================
    // LOAD ORDER DATA DARI INTENT EXTRAS
    // ============================================================

    private fun loadOrderData() {
        // Tampilkan 8 karakter terakhir ID order, huruf besar (contoh: #ABC12345)
        val displayId = if (orderId.isBlank()) null
                        else "#${orderId.takeLast(8).uppercase()}"
        // For example, orderId "abc-7f3e9d21k" is shown as "#F3E9D21K", an id shorter than eight
        // characters such as "ab12" is shown whole as "#AB12", and a blank id leaves the layout
        // text.
        setTextIfProvided(R.id.tvOrderId, displayId)
        setTextIfProvided(R.id.tvJumlahItem, intent.getStringExtra(EXTRA_JUMLAH_ITEM))
        setTextIfProvided(R.id.tvAlamat, intent.getStringExtra(EXTRA_ALAMAT))
        setTextIfProvided(R.id.tvTotal, intent.getStringExtra(EXTRA_TOTAL))
        setTextIfProvided(R.id.tvStatus, intent.getStringExtra(EXTRA_STATUS))
    }

    /** Isi TextView kalau nilainya ada. Yang tidak ada / bukan TextView → dilewati (tidak crash). */
    private fun setTextIfProvided(id: Int, value: String?) {
        // Null or blank values leave the existing layout text untouched, so optional extras can be
        // passed straight in.
        if (value.isNullOrBlank()) return
        // With as?, a view that exists but is not a TextView is treated the same as a missing one.
        val view = findViewById<View?>(id) as? TextView
        if (view == null) {
            Log.w(TAG, "TextView dengan id $id tidak ada / bukan TextView di layout")
            return
        }
        view.text = value
    }

    // ============================================================
    // STATUS REALTIME DARI FIREBASE
    // ============================================================

    /** Mewarnai dot/label tahap 2 sesuai status pesanan. */
    private fun perbaruiLangkah(tahapAktif: Int) {
        // Only step 2 is styled: any value of 2 or more marks it active, while 1 sets it back to
        // the gray "Menunggu konfirmasi toko" state.
        val aktif = tahapAktif >= 2

        findViewById<View?>(R.id.dotStep2)?.setBackgroundResource(
            if (aktif) R.drawable.bg_circle_teal else R.drawable.bg_circle_gray
        )
        (findViewById<View?>(R.id.tvStep2) as? TextView)?.apply {
            text = if (aktif) "Pesanan sedang disiapkan" else "Menunggu konfirmasi toko"
            setTextColor(Color.parseColor(if (aktif) "#0A2A3D" else "#6B85A8"))
            setTypeface(null, if (aktif) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /** Dipanggil setiap status pesanan berubah di Firebase. */
    private fun handleStatus(snapshot: DataSnapshot) {
        // Returns without change after the move to tracking, once the activity is finishing or
        // destroyed, or when the order node does not exist.
        if (sudahPindah || isFinishing || isDestroyed || !snapshot.exists()) return

        // Normalizes the value, so " Diproses " becomes "diproses"; a missing status becomes ""
        // and is handled like "menunggu".
        val status = snapshot.child("status").value?.toString().orEmpty().trim().lowercase()

        when (status) {
            "menunggu", "" -> {
                // Clearing the flag lets the next onResume start the animation again.
                dibatalkan = false
                setTextIfProvided(R.id.tvStatus, "Menunggu konfirmasi admin")
                perbaruiLangkah(1)
            }
            "diproses" -> {
                dibatalkan = false
                setTextIfProvided(R.id.tvStatus, "Pesanan sedang disiapkan")
                perbaruiLangkah(2)
            }
            "dibatalkan" -> {
                dibatalkan = true
                // The admin note comes from the same snapshot; an empty or blank note gives the
                // plain cancellation message.
                val alasan = snapshot.child("catatanAdmin").value?.toString().orEmpty().trim()
                setTextIfProvided(
                    R.id.tvStatus,
                    if (alasan.isNotEmpty()) "Pesanan dibatalkan: $alasan" else "Pesanan dibatalkan"
                )
                // Pausing here, together with dibatalkan = true, keeps onResume from restarting
                // the animation.
                lottiePreparingOrder?.pauseAnimation()
            }
            else -> {
                // Pesanan siap diantar → lanjut ke "Mencari Driver..." (pelacakan).
                bukaTrackingDriver()
            }
        }
    }

    /** Pindah ke TrackingOrderActivity saat pesanan sudah siap diantar. */
    private fun bukaTrackingDriver() {
        // The guard and the flag make the move run once, even if several snapshots arrive before
        // finish takes effect.
        if (sudahPindah) return
        sudahPindah = true
        Toast.makeText(this, "Pesanan siap diantar, mencari driver...", Toast.LENGTH_SHORT).show()
        // Only the order id is passed on, under the same "orderId" key.
        startActivity(Intent(this, TrackingOrderActivity::class.java).putExtra(EXTRA_ORDER_ID, orderId))
        finish()
    }

    // ============================================================
    // ANIMASI LOTTIE LIFECYCLE
    // ============================================================

    override fun onResume() {
        super.onResume()
        // Resumes the animation that onPause paused, except for cancelled orders.
        if (!dibatalkan) lottiePreparingOrder?.resumeAnimation()
    }

    override fun onPause() {
        // Pausing before super stops the animation while the screen is not in the foreground.
        lottiePreparingOrder?.pauseAnimation()
        super.onPause()
    }

    override fun onDestroy() {
        // Cancelling and then clearing the reference turns any later ?. calls on the animation
        // into no-ops.
        lottiePreparingOrder?.cancelAnimation()
        lottiePreparingOrder = null
        super.onDestroy()
    }
}
