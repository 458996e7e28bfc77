/*
 * Drives the home screen for a signed-in user: greeting and saved location, a live balance, an
 * unread-notification badge, a rotating banner and promo cards from Firebase Realtime Database,
 * and a live search across several catalogue nodes. onCreate checks the session, binds views and
 * wires clicks once. onResume attaches the three value listeners and restarts the banner timer,
 * and onStop detaches them. Typed text is debounced on a main-thread handler, then matched against
 * an in-memory index built from four database nodes and cached for two minutes. While results
 * show, the balance, banner, category and promo sections are hidden, and they come back when the
 * query is cleared.
 */
package com.sysalin.serbawisata

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.sysalin.serbawisata.util.SessionManager
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivity : AppCompatActivity() {

    private lateinit var tvGreeting: TextView
    lateinit var tvLocation: TextView
    private lateinit var tvSaldoAmount: TextView
    private lateinit var ivNotification: View
    private lateinit var btnTopUp: View
    private lateinit var btnLihatPaket: View

    // Badge & background
    private lateinit var tvNotifBadge: TextView
    private lateinit var ivBackgroundDecor: ImageView

    // Banner promo (geser sendiri)
    private lateinit var ivBannerPhoto: ImageView
    private lateinit var tvBannerTitle: TextView
    private lateinit var tvBannerSubtitle: TextView
    private lateinit var layoutDots: LinearLayout

    // Search & hasil cari
    private lateinit var layoutLocation: View
    private lateinit var etSearch: EditText
    private lateinit var layoutHasilCari: LinearLayout
    private lateinit var tvHasilInfo: TextView
    private lateinit var llHasilCari: LinearLayout

    // Bagian yang disembunyikan sementara saat mencari
    private lateinit var cardSaldo: View
    private lateinit var cardBanner: View
    private lateinit var cardCategories: View
    private lateinit var tvPromoTitle: View
    private lateinit var scrollPromo: View
    private lateinit var llPromo: LinearLayout
    /**
     * Records whether the last config snapshot had any active promo, so tutupPencarian can bring
     * back the promo title and strip after a search hid them.
     */
    private var promoAda: Boolean = false

    /**
     * Set from the session in onCreate; every path under users is built from it, and the loaders
     * return early when it is null.
     */
    private var userId: String? = null
    private var saldoListener: ValueEventListener? = null
    private val notifListeners = mutableMapOf<Query, ValueEventListener>()
    private val notifBelum = mutableMapOf<Query, Int>()
    private var configListener: ValueEventListener? = null
    private val database = FirebaseDatabase.getInstance().reference

    // Batasi ke 100 notifikasi umum dan 100 milik user ini yang terakhir, agar tidak mengunduh
    // seluruh tabel maupun notifikasi personal user lain
    private val notifQueries by lazy {
        database.child("notifikasi").child("items").orderByChild("userId")
            .let { listOf(it.endAt("").limitToLast(100), it.equalTo(userId).limitToLast(100)) }
    }
    /**
     * Active banners ordered by urutan; the list is replaced on every config snapshot and read by
     * the rotation runnable by index.
     */
    private val banners = mutableListOf<BannerItem>()

    // Handler untuk geser banner otomatis
    private val bannerHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 4000 ms for as long as it stays queued, so onResume removes any pending
     * copy before posting to keep a single loop. With 3 banners at index 2, the next tick wraps to
     * (2+1)%3 = 0. With zero or one banner it only reschedules.
     */
    private val bannerRunnable = object : Runnable {
        override fun run() {
            if (banners.size > 1) {
                bannerIndex = (bannerIndex + 1) % banners.size
                showBanner(bannerIndex)
            }
            bannerHandler.postDelayed(this, 4000)
        }
    }
    /**
     * Index of the banner on screen; reset to 0 whenever the banner list is rebuilt so it never
     * points past the new list.
     */
    private var bannerIndex = 0

    // Pencarian live
    private var indeks: List<HasilCari> = emptyList()
    /**
     * True while the four catalogue reads are running; a second search in that time waits and
     * retries instead of starting duplicate reads.
     */
    private var sedangMemuatIndeks = false
    /**
     * True only when every source read failed, which makes tampilkanHasil show a connection
     * message instead of "no results".
     */
    private var indeksGagal = false
    private var indeksDimuatAt = 0L  // Waktu indeks terakhir dimuat, untuk cache
    /**
     * Used by the search debounce, the index-load retry and the location timeout, so all of them
     * run on the main looper.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    private var searchRunnable: Runnable? = null
    /**
     * Formats search-row prices with Indonesian grouping, so 150000 is shown as 150.000.
     */
    private val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale("id", "ID"))

    /**
     * Either fine or coarse location is enough to continue, because ambilLokasi picks a provider
     * based on which permission is held.
     */
    private val izinLokasi = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { hasil ->
        val boleh = hasil.values.any { it }
        if (boleh) {
            ambilLokasi()
        } else {
            Toast.makeText(this, "Izin lokasi ditolak. Aktifkan lewat pengaturan aplikasi untuk memakai fitur ini.", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_dashboard)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        // Pads the root by the system bar insets, because edge-to-edge drawing lets content extend
        // under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Without a stored user id nothing can be loaded, so the method returns before any view is
        // bound; the rest of the class assumes the lateinit views exist.
        userId = SessionManager.getUserId(this)
        if (userId == null) {
            goToLogin()
            return
        }

        bindViews()
        animateEntrance()
        setupHeaderData()
        setupListeners()
        setupCategoryClicks()
        setupBottomNav()
        setupLocation()
        setupSearch()
    }

    override fun onResume() {
        super.onResume()
        // Each listen function first removes its earlier listener, so calling them on every resume
        // never stacks duplicates.
        listenSaldo()
        listenNotifBadge()
        listenAppConfig()
        bannerHandler.removeCallbacks(bannerRunnable)
        bannerHandler.postDelayed(bannerRunnable, 4000)
    }

    override fun onStop() {
        super.onStop()
        // Lepas semua listener saat Activity tidak terlihat
        saldoListener?.let { userId?.let { uid -> database.child("users").child(uid).child("saldo").removeEventListener(it) } }
        notifListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        notifListeners.clear()
        configListener?.let { database.child("app_config").removeEventListener(it) }
        bannerHandler.removeCallbacks(bannerRunnable)
    }

    private fun bindViews() {
        tvGreeting = findViewById(R.id.tvGreeting)
        tvLocation = findViewById(R.id.tvLocation)
        tvSaldoAmount = findViewById(R.id.tvSaldoAmount)
        ivNotification = findViewById(R.id.ivNotification)
        btnTopUp = findViewById(R.id.btnTopUp)
        btnLihatPaket = findViewById(R.id.btnLihatPaket)

        tvNotifBadge = findViewById(R.id.tvNotifBadge)
        ivBackgroundDecor = findViewById(R.id.ivBackgroundDecor)

        ivBannerPhoto = findViewById(R.id.ivBannerPhoto)
        tvBannerTitle = findViewById(R.id.tvBannerTitle)
        tvBannerSubtitle = findViewById(R.id.tvBannerSubtitle)
        layoutDots = findViewById(R.id.layoutDots)

        layoutLocation = findViewById(R.id.layoutLocation)
        etSearch = findViewById(R.id.etSearch)
        layoutHasilCari = findViewById(R.id.layoutHasilCari)
        tvHasilInfo = findViewById(R.id.tvHasilInfo)
        llHasilCari = findViewById(R.id.llHasilCari)

        cardSaldo = findViewById(R.id.cardSaldo)
        cardBanner = findViewById(R.id.cardBanner)
        cardCategories = findViewById(R.id.cardCategories)
        tvPromoTitle = findViewById(R.id.tvPromoTitle)
        scrollPromo = findViewById(R.id.scrollPromo)
        llPromo = findViewById(R.id.llPromo)
    }

    /**
     * Fades the header, category rows and bottom bar in one after another, each starting 60 ms
     * after the previous (0, 60, 120 … 300 ms); listOfNotNull skips any view the layout lacks.
     */
    private fun animateEntrance() {
        listOfNotNull(
            findViewById<View>(R.id.tvGreeting),
            findViewById<View>(R.id.tvLocation),
            findViewById<View>(R.id.tvSaldoAmount),
            findViewById<View>(R.id.rowCategory1),
            findViewById<View>(R.id.rowCategory2),
            findViewById<View>(R.id.bottomNav)
        ).forEachIndexed { index, view ->
            val fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in)
            fadeIn.startOffset = index * 60L
            view.startAnimation(fadeIn)
        }
    }

    /**
     * Gives tap feedback by fading the view out for 100 ms and back in for 150 ms; alpha is forced
     * to 1 at the hand-off so the view never stays dimmed.
     */
    private fun playTapAnimation(view: View) {
        val fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        fadeOut.duration = 100L
        val fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        fadeIn.duration = 150L

        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                view.startAnimation(fadeIn)
                view.alpha = 1f
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        view.startAnimation(fadeOut)
    }

    private fun startActivityWithFade(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Reads the user record once rather than listening. The label prefers the saved place name,
     * then coordinates to three decimals. It treats 0.0/0.0, which is also the default for missing
     * fields, as no location. Also called after a failed fix to replace the "Mencari lokasi..."
     * text.
     */
    internal fun setupHeaderData() {
        val uid = userId ?: return
        database.child("users").child(uid).get()
            .addOnSuccessListener { snapshot ->
                val nama = snapshot.child("nama").getValue(String::class.java) ?: "Traveler"
                tvGreeting.text = "Hi, $nama! 👋"
                val lat = snapshot.child("latitude").getValue(Double::class.java) ?: 0.0
                val lng = snapshot.child("longitude").getValue(Double::class.java) ?: 0.0
                val lokasiNama = snapshot.child("lokasiNama").getValue(String::class.java)
                tvLocation.text = when {
                    !lokasiNama.isNullOrBlank() -> lokasiNama
                    lat == 0.0 && lng == 0.0 -> "Tambah lokasi Anda"
                    else -> String.format("Lat: %.3f, Long: %.3f", lat, lng)
                }
            }
            .addOnFailureListener {
                Toast.makeText(this, "Gagal memuat data profil", Toast.LENGTH_SHORT).show()
            }
    }

    private fun setupLocation() {
        layoutLocation.setOnClickListener {
            playTapAnimation(it)
            mintaLokasi()
        }
    }

    /**
     * Skips the permission prompt when either location permission is already held.
     */
    private fun mintaLokasi() {
        val sudahAda = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (sudahAda) {
            ambilLokasi()
        } else {
            izinLokasi.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
    }

    private fun ambilLokasi() {
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Sends the user to the system location settings when location is off, instead of
        // requesting a fix that cannot arrive.
        if (!LocationManagerCompat.isLocationEnabled(lm)) {
            Toast.makeText(this, "Aktifkan lokasi (GPS) di pengaturan HP dulu ya.", Toast.LENGTH_LONG).show()
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            return
        }

        val izinFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        // GPS is chosen first only with fine permission; otherwise the network provider, then GPS
        // as a last choice. If none is enabled the method stops before changing the label.
        val provider = when {
            izinFine && lm.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            else -> {
                Toast.makeText(this, "Penyedia lokasi tidak tersedia.", Toast.LENGTH_SHORT).show()
                return
            }
        }

        tvLocation.text = "Mencari lokasi..."
        val batal = CancellationSignal()
        // A 15-second timeout cancels the request so it does not keep running, and, since a
        // cancelled request never calls back, restores the label itself; the callback removes this
        // timeout once a result comes in.
        val timeout = Runnable {
            batal.cancel()
            setupHeaderData()
            Toast.makeText(this, "Lokasi belum ditemukan. Coba lagi di tempat terbuka.", Toast.LENGTH_LONG).show()
        }
        searchHandler.postDelayed(timeout, 15_000L)

        LocationManagerCompat.getCurrentLocation(
            lm, provider, batal, ContextCompat.getMainExecutor(this)
        ) { lokasi ->
            searchHandler.removeCallbacks(timeout)
            // When the current fix is null, the last known location from the same provider is
            // used. Any exception from that call, such as a missing permission, counts as no
            // location.
            val hasil = lokasi ?: try {
                lm.getLastKnownLocation(provider)
            } catch (e: Throwable) {
                null
            }
            // Reloading the stored profile label keeps the screen from staying on "Mencari
            // lokasi...".
            if (hasil == null) {
                setupHeaderData()
                Toast.makeText(this, "Lokasi belum ditemukan. Coba lagi di tempat terbuka.", Toast.LENGTH_LONG).show()
                return@getCurrentLocation
            }
            simpanLokasi(hasil)
        }
    }

    // Nama tempat dicari di thread IO karena Geocoder bersifat blocking
    private fun simpanLokasi(lokasi: Location) {
        val uid = userId ?: return
        // The coroutine is tied to the activity lifecycle, so the label update and save are
        // skipped if the screen is destroyed while geocoding runs.
        lifecycleScope.launch {
            val nama = withContext(Dispatchers.IO) { namaTempat(lokasi.latitude, lokasi.longitude) }
            tvLocation.text = nama ?: String.format("Lat: %.3f, Long: %.3f", lokasi.latitude, lokasi.longitude)
            // Stores an empty lokasiNama when geocoding finds nothing, so setupHeaderData shows
            // the coordinate label next time.
            val data = mapOf<String, Any>(
                "latitude" to lokasi.latitude,
                "longitude" to lokasi.longitude,
                "lokasiNama" to (nama ?: "")
            )
            database.child("users").child(uid).updateChildren(data)
                .addOnFailureListener {
                    Toast.makeText(this@DashboardActivity, "Gagal menyimpan lokasi", Toast.LENGTH_SHORT).show()
                }
        }
    }

    /**
     * Returns a short label from the first reverse-geocoded address, or null when no geocoder
     * exists, nothing is found, all parts are missing or the lookup throws. It blocks, so callers
     * run it off the main thread. distinct drops repeats: subLocality "A", locality "B", adminArea
     * "B" gives "A, B"; a missing locality falls back to subAdminArea.
     */
    internal fun namaTempat(lat: Double, lng: Double): String? = try {
        if (!Geocoder.isPresent()) null
        else @Suppress("DEPRECATION") Geocoder(this, Locale("id", "ID"))
            .getFromLocation(lat, lng, 1)
            ?.firstOrNull()
            ?.let { a ->
                listOfNotNull(a.subLocality, a.locality ?: a.subAdminArea, a.adminArea)
                    .distinct()
                    .joinToString(", ")
                    .takeIf { it.isNotBlank() }
            }
    } catch (_: Exception) {
        null
    }

    private fun listenSaldo() {
        val uid = userId ?: return
        val saldoRef = database.child("users").child(uid).child("saldo")
        // Removing the old listener from the same reference before adding the new one keeps a
        // single live listener across resumes.
        saldoListener?.let { saldoRef.removeEventListener(it) }
        saldoListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing balance is shown as Rp0.
                val saldo = snapshot.getValue(Long::class.java) ?: 0L
                tvSaldoAmount.text = formatRupiah(saldo)
            }
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@DashboardActivity, "Gagal memuat saldo", Toast.LENGTH_SHORT).show()
            }
        }
        saldoRef.addValueEventListener(saldoListener!!)
    }

    /**
     * Groups digits with String.format and then turns commas into dots; in a locale that groups
     * with commas, 1500000 becomes "Rp1.500.000".
     */
    private fun formatRupiah(amount: Long): String =
        "Rp" + String.format("%,d", amount).replace(",", ".")

    private fun listenNotifBadge() {
        val uid = userId ?: return
        // Lepas listener lama sebelum pasang yang baru
        notifListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        for (query in notifQueries) notifListeners[query] = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Ignores snapshots that arrive while the activity is finishing or destroyed,
                // since the badge belongs to a screen that is going away.
                if (isDestroyed || isFinishing) return
                // Counts notifications among the last 100 of this query (general ones or this
                // user's) that are active (a missing aktif counts as active) and have a title; the
                // badge shows the sum over both queries. Each must also target everyone (empty
                // userId) or this user, and its key must not be in this user's stored read set.
                val dibaca = getSharedPreferences("notifikasi_prefs", MODE_PRIVATE)
                    .getStringSet("id_dibaca_$uid", emptySet()) ?: emptySet()
                val belum = snapshot.children.count { n ->
                    val aktif = n.child("aktif").value as? Boolean ?: true
                    val judul = n.child("judul").getValue(String::class.java)
                    val target = n.child("userId").getValue(String::class.java) ?: ""
                    aktif && judul != null && (target.isEmpty() || target == uid) &&
                        (n.key ?: "") !in dibaca
                }
                notifBelum[query] = belum
                updateNotifBadge(notifBelum.values.sum())
            }
            // On a read error the badge is hidden rather than keeping an old count.
            override fun onCancelled(error: DatabaseError) = updateNotifBadge(0)
        }.also { query.addValueEventListener(it) }
    }

    /**
     * Hides the badge for zero or negative counts and caps the text, so 150 unread shows "99+".
     */
    private fun updateNotifBadge(jumlah: Int) {
        if (jumlah <= 0) {
            tvNotifBadge.visibility = View.GONE
        } else {
            tvNotifBadge.text = if (jumlah > 99) "99+" else jumlah.toString()
            tvNotifBadge.visibility = View.VISIBLE
        }
    }

    private fun listenAppConfig() {
        // Hapus listener lama sebelum pasang yang baru (cegah duplikat listener)
        configListener?.let { database.child("app_config").removeEventListener(it) }
        configListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (isDestroyed || isFinishing) return
                // Uses the bundled image when no background URL is set; Glide also shows it while
                // loading and on error.
                val bgUrl = snapshot.child("background_url").getValue(String::class.java)
                if (!bgUrl.isNullOrBlank()) {
                    Glide.with(this@DashboardActivity).load(bgUrl)
                        .placeholder(R.mipmap.dreamy).error(R.mipmap.dreamy).into(ivBackgroundDecor)
                } else {
                    ivBackgroundDecor.setImageResource(R.mipmap.dreamy)
                }
                // Rebuilds the banner list on every snapshot. Entries that do not map to
                // BannerItem are dropped, inactive ones are filtered out, and the rest are ordered
                // by urutan.
                banners.clear()
                snapshot.child("banners").children
                    .mapNotNull { it.getValue(BannerItem::class.java) }
                    .filter { it.aktif }
                    .sortedBy { it.urutan }
                    .let { banners.addAll(it) }
                bannerIndex = 0
                // Shows the first banner at once rather than waiting for the next 4-second
                // rotation tick.
                if (banners.isNotEmpty()) showBanner(0)
                // Promos come from the same snapshot and use the same mapping, filter and order as
                // banners.
                val promos = snapshot.child("promos").children
                    .mapNotNull { it.getValue(BannerItem::class.java) }
                    .filter { it.aktif }
                    .sortedBy { it.urutan }
                tampilkanPromo(promos)
            }
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@DashboardActivity, "Gagal memuat banner", Toast.LENGTH_SHORT).show()
            }
        }
        database.child("app_config").addValueEventListener(configListener!!)
    }

    /**
     * Ignores an index outside the list, and redraws the dots each time so the highlighted dot
     * follows the banner shown.
     */
    private fun showBanner(index: Int) {
        if (isDestroyed || isFinishing) return
        val banner = banners.getOrNull(index) ?: return
        tvBannerTitle.text = banner.judul
        tvBannerSubtitle.text = banner.subjudul

        Glide.with(this)
            .load(banner.gambarUrl)
            .placeholder(android.R.drawable.ic_menu_gallery)
            .error(android.R.drawable.ic_menu_gallery)
            .into(ivBannerPhoto)

        renderDots(banners.size, index)
    }

    /**
     * Draws one dot per banner: the active one 16 dp wide, the others 4 dp, with 4 dp gaps. For 3
     * banners with index 1 the widths are 4, 16 and 4. A single banner gets no dots.
     */
    private fun renderDots(count: Int, active: Int) {
        layoutDots.removeAllViews()
        if (count <= 1) return

        repeat(count) { position ->
            val dot = View(this)
            val params = LinearLayout.LayoutParams(
                if (position == active) dp(16) else dp(4),
                dp(4)
            ).also {
                if (position > 0) it.marginStart = dp(4)
            }
            dot.layoutParams = params
            dot.setBackgroundColor(if (position == active) Color.WHITE else Color.argb(128, 255, 255, 255))
            layoutDots.addView(dot)
        }
    }

    /**
     * Replaces the strip with one inflated card per promo. The title and strip only show when the
     * search panel is closed, so a config update during a search does not reveal promos over the
     * results.
     */
    private fun tampilkanPromo(promos: List<BannerItem>) {
        llPromo.removeAllViews()
        for (p in promos) {
            val kartu = LayoutInflater.from(this).inflate(R.layout.item_promo, llPromo, false)
            val tvJudul = kartu.findViewById<TextView>(R.id.tvPromoJudul)
            val tvSubjudul = kartu.findViewById<TextView>(R.id.tvPromoSubjudul)
            tvJudul.text = p.judul
            tvSubjudul.text = p.subjudul
            // Sembunyikan teks kosong agar kartu tidak tampak kosong
            tvJudul.visibility = if (p.judul.isBlank()) View.GONE else View.VISIBLE
            tvSubjudul.visibility = if (p.subjudul.isBlank()) View.GONE else View.VISIBLE
            kartu.findViewById<View>(R.id.layoutPromoTeks).visibility =
                if (p.judul.isBlank() && p.subjudul.isBlank()) View.GONE else View.VISIBLE
            Glide.with(this)
                .load(p.gambarUrl)
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_gallery)
                .into(kartu.findViewById(R.id.ivPromoFoto))
            kartu.setOnClickListener {
                playTapAnimation(it)
                // The tap opens the screen named by the promo's tujuan string.
                bukaTujuan(p.tujuan)
            }
            llPromo.addView(kartu)
        }
        promoAda = promos.isNotEmpty()
        tvPromoTitle.visibility = if (promoAda && layoutHasilCari.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        scrollPromo.visibility = if (promoAda && layoutHasilCari.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * Matches the destination after trimming and lowercasing, so " Hotel " opens the hotel screen;
     * unknown values do nothing.
     */
    private fun bukaTujuan(tujuan: String) {
        val intent = when (tujuan.trim().lowercase()) {
            "hotel" -> Intent(this, HotelActivity::class.java)
            "tiket" -> Intent(this, TiketActivity::class.java)
            "paket" -> Intent(this, PilihanPaketActivity::class.java)
            "virtualtour" -> Intent(this, VirtualTourActivity::class.java)
            "travel" -> Intent(this, OrderTravelActivity::class.java)
            "event" -> Intent(this, EventActivity::class.java)
            "makanan", "umkm" -> Intent(this, UmkmCommerceActivity::class.java)
            else -> return
        }
        startActivityWithFade(intent)
    }

    /**
     * Converts dp to pixels and truncates; at density 2.75, dp(16) is 44 px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    private fun setupSearch() {
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Tunda 250ms agar tidak mencari di setiap ketukan
                searchRunnable?.let { searchHandler.removeCallbacks(it) }
                // Captures the text now so the delayed run searches what this edit produced. Each
                // new keystroke cancels the pending run, so only text left unchanged for 250 ms is
                // searched.
                val kata = s?.toString() ?: ""
                searchRunnable = Runnable { jalankanCari(kata) }
                searchHandler.postDelayed(searchRunnable!!, 250)
            }
        })
        // Search or Done on the keyboard runs the search at once and drops any pending debounced
        // run.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                searchRunnable?.let { searchHandler.removeCallbacks(it) }
                jalankanCari(etSearch.text.toString())
                sembunyikanKeyboard()
                true
            } else false
        }
        // Back first clears a non-empty query, which closes the results through the text watcher.
        // Only with an empty field does it disable itself and dispatch back again, letting the
        // default handling run.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (etSearch.text.isNotEmpty()) {
                    etSearch.setText("")
                    etSearch.clearFocus()
                    sembunyikanKeyboard()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    /**
     * Empty text brings back the dashboard; one character opens the panel with a hint. Two or more
     * load the index and then draw the matches.
     */
    private fun jalankanCari(teks: String) {
        val kata = teks.trim()
        if (kata.isEmpty()) {
            tutupPencarian()
            return
        }
        bukaPanelHasil()
        if (kata.length < 2) {
            llHasilCari.removeAllViews()
            tvHasilInfo.text = "Ketik minimal 2 huruf"
            return
        }
        tvHasilInfo.text = "Mencari..."
        muatIndeks {
            // The index load can finish after the user typed more, so results are drawn only if
            // the field still holds the same trimmed query.
            if (etSearch.text.toString().trim() != kata) return@muatIndeks
            tampilkanHasil(kata)
        }
    }

    /**
     * Hides the regular dashboard sections so only the results panel is shown.
     */
    private fun bukaPanelHasil() {
        layoutHasilCari.visibility = View.VISIBLE
        cardSaldo.visibility = View.GONE
        cardBanner.visibility = View.GONE
        cardCategories.visibility = View.GONE
        tvPromoTitle.visibility = View.GONE
        scrollPromo.visibility = View.GONE
    }

    /**
     * The promo title and strip come back only if the last config had promos, as recorded in
     * promoAda.
     */
    private fun tutupPencarian() {
        layoutHasilCari.visibility = View.GONE
        llHasilCari.removeAllViews()
        cardSaldo.visibility = View.VISIBLE
        cardBanner.visibility = View.VISIBLE
        cardCategories.visibility = View.VISIBLE
        tvPromoTitle.visibility = if (promoAda) View.VISIBLE else View.GONE
        scrollPromo.visibility = if (promoAda) View.VISIBLE else View.GONE
    }

    private fun sembunyikanKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etSearch.windowToken, 0)
    }

    /**
     * Reuses the index when it is non-empty and younger than 120000 ms. If a load is already
     * running, it retries every 300 ms until that load ends. Otherwise it reads the four nodes in
     * parallel and calls selesai once, after the last one completes.
     */
    private fun muatIndeks(selesai: () -> Unit) {
        val sekarang = SystemClock.elapsedRealtime()
        if (indeks.isNotEmpty() && sekarang - indeksDimuatAt < 120_000) { // cache 2 menit
            selesai()
            return
        }
        if (sedangMemuatIndeks) {
            searchHandler.postDelayed({ muatIndeks(selesai) }, 300)
            return
        }
        sedangMemuatIndeks = true
        indeksGagal = false
        val sumber = listOf(
            SumberCari("produk", "Makanan & UMKM", UmkmCommerceActivity::class.java),
            SumberCari("hotels", "Hotel", HotelActivity::class.java),
            SumberCari("paket_wisata", "Paket Wisata", PilihanPaketActivity::class.java),
            SumberCari("tiket_wisata", "Tiket Wisata", TiketActivity::class.java)
        )
        val terkumpul = mutableListOf<HasilCari>()
        // Counts down completions; whichever read finishes last publishes the gathered list, so
        // the order of responses does not matter.
        var sisa = sumber.size
        var gagal = 0
        sumber.forEach { s ->
            database.child(s.node).get()
                .addOnCompleteListener { tugas ->
                    if (tugas.isSuccessful) {
                        tugas.result?.children?.forEach { kumpulkan(it, s, terkumpul) }
                    } else {
                        gagal++
                    }
                    sisa--
                    if (sisa == 0) {
                        indeks = terkumpul
                        // Partial failures still publish whatever loaded; the error message
                        // appears only when all four reads failed. An empty index is never reused
                        // from cache, so a fully failed load is retried on the next search.
                        indeksGagal = gagal == sumber.size
                        indeksDimuatAt = SystemClock.elapsedRealtime()
                        sedangMemuatIndeks = false
                        selesai()
                    }
                }
        }
    }

    /**
     * Adds a child when it parses as a result, otherwise looks one level deeper. Items grouped as
     * node/group/item are found, but nothing nested further is.
     */
    private fun kumpulkan(c: DataSnapshot, s: SumberCari, hasil: MutableList<HasilCari>, kedalaman: Int = 0) {
        val item = parseHasil(c, s)
        if (item != null) hasil.add(item)
        else if (kedalaman < 1) c.children.forEach { kumpulkan(it, s, hasil, kedalaman + 1) }
    }

    /**
     * Returns the first key whose value is a non-blank scalar, skipping nested maps and lists, or
     * an empty string when none match. With nama missing and judul "Pantai", it returns "Pantai".
     */
    private fun teks(c: DataSnapshot, vararg kunci: String): String {
        for (k in kunci) {
            val v = c.child(k).value ?: continue
            if (v is Map<*, *> || v is List<*>) continue
            val str = v.toString().takeIf { it.isNotBlank() }
            if (str != null) return str
        }
        return ""
    }

    /**
     * Returns null for entries without a name or that are switched off. Hotels need statusAktif to
     * be exactly true. Other sources are dropped only when aktif or statusAktif is explicitly
     * false, so a missing flag counts as active.
     */
    private fun parseHasil(c: DataSnapshot, s: SumberCari): HasilCari? {
        val nama = teks(c, "nama", "judul", "title", "name")
        if (nama.isBlank()) return null
        if (s.node == "hotels") {
            if (c.child("statusAktif").value as? Boolean != true) return null
        } else {
            if (c.child("aktif").value as? Boolean == false) return null
            if (c.child("statusAktif").value as? Boolean == false) return null
        }
        // info is the first non-blank of these fields and becomes the second line of the result
        // row.
        val info = teks(c, "alamat", "namaToko", "lokasi", "kategori", "deskripsi")

        // Ambil harga dari kunci pertama yang berisi angka; teks diambil digitnya saja
        val harga = listOf("harga", "hargaPerMalam", "hargaTiket", "price").firstNotNullOfOrNull { k ->
            val v = c.child(k).value
            // Numbers are truncated to Long. Strings keep only their digits, so "Rp 150.000" gives
            // 150000; a string with no digits yields null and the next key is tried. If no key has
            // a price, 0 is used.
            when (v) {
                is Number -> v.toLong()
                is String -> v.filter { it.isDigit() }.toLongOrNull()
                else -> null
            }
        } ?: 0L

        // kunci is the lowercased match text built from the name, several descriptive fields and
        // the source label, so typing "hotel" matches every hotel entry.
        val kunci = listOf(nama, teks(c, "alamat"), teks(c, "namaToko"), teks(c, "lokasi"),
            teks(c, "kategori"), teks(c, "deskripsi"), s.label)
            .joinToString(" ").lowercase()
        return HasilCari(s.label, nama, info, harga, kunci, s.tujuan)
    }

    /**
     * Every query word must appear in kunci, in any order, so "hotel bali" needs both words. Exact
     * name matches come first, then names that start with the query, then the rest, each group
     * alphabetical, and at most 40 rows are shown.
     */
    private fun tampilkanHasil(kata: String) {
        llHasilCari.removeAllViews()
        if (indeksGagal) {
            tvHasilInfo.text = "Data belum bisa dimuat. Periksa koneksi internet kamu."
            return
        }
        val q = kata.lowercase()
        // Splitting on single spaces leaves empty pieces where spaces repeat; they are dropped so
        // they do not match everything.
        val token = q.split(" ").filter { it.isNotBlank() }

        val hasil = indeks
            .filter { item -> token.all { item.kunci.contains(it) } }
            .sortedWith(compareBy<HasilCari> {
                when {
                    it.nama.lowercase() == q -> 0
                    it.nama.lowercase().startsWith(q) -> 1
                    else -> 2
                }
            }.thenBy { it.nama.lowercase() })
            .take(40)

        if (hasil.isEmpty()) {
            tvHasilInfo.text = "Tidak ada hasil untuk \"$kata\".\nCoba kata lain, misalnya nama makanan, hotel, atau tempat wisata."
            return
        }
        tvHasilInfo.text = "${hasil.size} hasil untuk \"$kata\""
        for (h in hasil) {
            val baris = LayoutInflater.from(this).inflate(R.layout.item_hasil_cari, llHasilCari, false)
            baris.findViewById<TextView>(R.id.tvKategori).text = h.kategori.uppercase()
            baris.findViewById<TextView>(R.id.tvNama).text = h.nama
            val tvInfo = baris.findViewById<TextView>(R.id.tvInfo)
            tvInfo.text = h.info
            // Sembunyikan info kosong agar tidak ada baris blank di kartu hasil
            tvInfo.visibility = if (h.info.isBlank()) View.GONE else View.VISIBLE
            val tvHarga = baris.findViewById<TextView>(R.id.tvHarga)
            // A price of zero, which also stands for no price found, hides the price label.
            if (h.harga > 0) {
                tvHarga.text = "Rp" + formatter.format(h.harga)
                tvHarga.visibility = View.VISIBLE
            } else {
                tvHarga.visibility = View.GONE
            }
            // Tap hasil pencarian langsung ke layanan yang relevan.
            baris.setOnClickListener {
                sembunyikanKeyboard()
                bukaHasil(h)
            }
            llHasilCari.addView(baris)
        }
    }

    /**
     * Opens the result's source screen; only hotel results also pass the name as the "cari" extra.
     */
    private fun bukaHasil(h: HasilCari) {
        val intent = Intent(this, h.tujuan)
        // Untuk hotel, kirim nama hotel sebagai bahan isian awal halaman tujuan.
        if (h.tujuan == HotelActivity::class.java) {
            intent.putExtra("cari", h.nama)
        }
        startActivityWithFade(intent)
    }

    private fun setupListeners() {
        ivNotification.setOnClickListener {
            playTapAnimation(it)
            startActivityWithFade(Intent(this, NotifikasiActivity::class.java))
        }
        btnTopUp.setOnClickListener {
            playTapAnimation(it)
            startActivityWithFade(Intent(this, TopUpActivity::class.java))
        }
        btnLihatPaket.setOnClickListener {
            playTapAnimation(it)
            startActivityWithFade(Intent(this, PilihanPaketActivity::class.java))
        }
    }

    /**
     * Maps children by position to the names, so the nth child of a row opens the nth name;
     * children past the list map to an empty name and do nothing.
     */
    private fun setupCategoryClicks() {
        val rowCategory1 = findViewById<LinearLayout>(R.id.rowCategory1)
        val rowCategory2 = findViewById<LinearLayout>(R.id.rowCategory2)

        val namaRow1 = listOf("Travel Online", "Tiket", "Paket Wisata", "Virtual Tour")
        val namaRow2 = listOf("Hotel", "UMKM", "Event", "Lainnya")

        rowCategory1.children().forEachIndexed { index, view ->
            view.setOnClickListener { playTapAnimation(view); onCategoryClicked(namaRow1.getOrElse(index) { "" }) }
        }
        rowCategory2.children().forEachIndexed { index, view ->
            view.setOnClickListener { playTapAnimation(view); onCategoryClicked(namaRow2.getOrElse(index) { "" }) }
        }
    }

    /**
     * Unknown names return without starting anything.
     */
    private fun onCategoryClicked(namaKategori: String) {
        val intent = when (namaKategori) {
            "Paket Wisata" -> Intent(this, PilihanPaketActivity::class.java)
            "Virtual Tour" -> Intent(this, VirtualTourActivity::class.java)
            "UMKM" -> Intent(this, UmkmCommerceActivity::class.java)
            "Event" -> Intent(this, EventActivity::class.java)
            "Hotel" -> Intent(this, HotelActivity::class.java)
            "Tiket" -> Intent(this, TiketActivity::class.java)
            "Travel Online" -> Intent(this, OrderTravelActivity::class.java)
            "Lainnya" -> Intent(this, LainnyaActivity::class.java)
            else -> return
        }
        startActivityWithFade(intent)
    }

    // Helper pembantu mengambil daftar view anak dari LinearLayout.
    // Dipakai oleh setupCategoryClicks() dan setupBottomNav().
    private fun LinearLayout.children(): List<View> =
        (0 until childCount).map { getChildAt(it) }

    /**
     * Beranda and any extra items do nothing, since this is already the home screen.
     */
    private fun setupBottomNav() {
        val bottomNav = findViewById<LinearLayout>(R.id.bottomNav)
        val namaMenuNav = listOf("Beranda", "Pesanan", "Favorit", "Akun")

        bottomNav.children().forEachIndexed { index, navItem ->
            navItem.setOnClickListener {
                playTapAnimation(navItem)
                when (namaMenuNav.getOrElse(index) { "" }) {
                    "Pesanan" -> startActivityWithFade(Intent(this, PesananActivity::class.java))
                    "Favorit" -> startActivityWithFade(Intent(this, FavoritActivity::class.java))
                    "Akun" -> startActivityWithFade(Intent(this, AkunActivity::class.java))
                    else -> { /* Beranda - sudah di halaman ini */ }
                }
            }
        }
    }

    /**
     * Clears the session and finishes this screen, so back does not return to the dashboard.
     */
    private fun goToLogin() {
        SessionManager.clearSession(this)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * One catalogue source: its database node, the label shown in results and used in matching,
     * and the activity opened on tap.
     */
    private data class SumberCari(val node: String, val label: String, val tujuan: Class<*>)
    /**
     * One searchable entry; kunci holds the lowercased match text and tujuan the activity to open.
     */
    internal data class HasilCari(
        val kategori: String,
        val nama: String,
        val info: String,
        val harga: Long,
        val kunci: String,
        val tujuan: Class<*>
    )
}
