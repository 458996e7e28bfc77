/*
 * Walks sign-in, registration, the home screen, notifications, driver chat, the account screen and
 * the screens that only show a message, clicking through them the way a user moves between them.
 * setUp wipes the database and seeds user u1 with a password and a balance of 250 000, and most
 * tests start from that. Navigation is followed with open(), which checks the target class of the
 * next started intent before launching it with that same intent, so a wrong hop fails where it
 * happens and extras carry over. The shared state between screens is the SessionManager session:
 * home() saves one for u1, and the sign-in and sign-out paths set or clear it.
 */
package com.sysalin.serbawisata

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.database.FirebaseDatabase
import com.sysalin.serbawisata.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Sign in, register, home, notifications, driver chat, account and the empty screens, as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class StartHomeAccountTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = FirebaseDatabase.getInstance().reference

    @Before
    fun setUp() {
        // Replaces the whole tree with null first, so data left by an earlier test cannot change
        // counts such as the single user asserted in the registration test.
        db.setValue(null)
        db.child("users/u1").setValue(
            mapOf("nama" to "Budi Santoso", "email" to "budi@contoh.id", "password" to "rahasia1", "saldo" to 250_000)
        )
        idle()
    }

    /**
     * Asserts that the next intent started from the source activity targets cls, then starts cls
     * with that intent, so extras such as orderId reach the new screen.
     */
    private fun <T : Activity> open(from: Activity, cls: Class<T>): T =
        next(from).also { assertEquals(cls.name, it.component?.className) }.let { start(cls, it) }

    private fun type(a: Activity, id: Int, s: String) = a.findViewById<EditText>(id).setText(s)
    /**
     * Runs idle() after every click, so writes and callbacks triggered by the click settle before
     * the next assertion reads them.
     */
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { idle() }
    /**
     * Fails with ClassCastException if the latest dialog is not an appcompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Saves a session for u1 before starting home, because without one the home screen sends the
     * user to sign in, as the end of the home test shows.
     */
    private fun home(): DashboardActivity {
        SessionManager.saveSession(app, "u1", "Budi Santoso", "budi@contoh.id")
        return start(DashboardActivity::class.java)
    }

    @Test
    fun newAccountRegistersSignsOutFromAkunAndSignsInAgain() {
        val login = start(MainActivity::class.java)
        click(login, R.id.tvRegister)
        val reg = open(login, RegisterActivity::class.java)
        type(reg, R.id.etName, "Sari Dewi")
        type(reg, R.id.etEmail, "sari@contoh.id")
        type(reg, R.id.etPhone, "0812-3456 789")
        type(reg, R.id.etPassword, "rahasia2")
        type(reg, R.id.etConfirmPassword, "rahasia2")
        click(reg, R.id.cbTerms)
        click(reg, R.id.btnRegister)
        // The new user is found by email, because its key is generated at registration.
        val user = read("users").children.single { it.child("email").value == "sari@contoh.id" }
        // The phone is stored with separators removed, "0812-3456 789" becoming "08123456789", and
        // the generated key is also stored as userId.
        assertEquals(listOf("Sari Dewi", "08123456789", "rahasia2", user.key), listOf("nama", "noHp", "password", "userId").map { user.child(it).value })

        val home = open(reg, DashboardActivity::class.java)
        assertEquals("Hi, Sari Dewi! 👋", text(home, R.id.tvGreeting))
        // Child 3 of bottomNav is the account tab, matching the tab mapping in the home test.
        home.findViewById<ViewGroup>(R.id.bottomNav).getChildAt(3).performClick()
        val akun = open(home, AkunActivity::class.java)
        assertEquals("Sari Dewi", text(akun, R.id.tvNama))
        click(akun, R.id.btnLogout)
        // Sign-out happens only once the confirmation dialog's positive button is pressed.
        press(DialogInterface.BUTTON_POSITIVE)
        assertNull(SessionManager.getUserId(app))

        val again = open(akun, MainActivity::class.java)
        type(again, R.id.etEmail, "sari@contoh.id")
        click(again, R.id.btnLogin)
        // With an email but no password, sign-in stops on the password field.
        assertEquals("Kata sandi wajib diisi", again.findViewById<EditText>(R.id.etPassword).error)
        type(again, R.id.etPassword, "salah123")
        click(again, R.id.btnLogin)
        assertEquals("Email atau kata sandi salah", ShadowToast.getTextOfLatestToast())
        // A wrong password shows a toast and starts no screen.
        assertNull(shadowOf(again).nextStartedActivity)
        type(again, R.id.etPassword, "rahasia2")
        click(again, R.id.btnLogin)
        // A successful sign-in stores the user's database key as the session id.
        assertEquals(user.key, SessionManager.getUserId(app))
        assertEquals("Hi, Sari Dewi! 👋", text(open(again, DashboardActivity::class.java), R.id.tvGreeting))
    }

    @Test
    fun signInChecksTheEmailAndRemembersTheSessionOnlyWhenAsked() {
        val login = start(MainActivity::class.java)
        click(login, R.id.btnLogin)
        assertEquals("Email wajib diisi", login.findViewById<EditText>(R.id.etEmail).error)
        type(login, R.id.etEmail, "budi@contoh")
        click(login, R.id.btnLogin)
        // An email with no dot in its domain is rejected as malformed, before any password check.
        assertEquals("Format email tidak valid", login.findViewById<EditText>(R.id.etEmail).error)
        type(login, R.id.etEmail, "budi@contoh.id")
        type(login, R.id.etPassword, "rahasia1")
        // Ticks remember me, which the restart below depends on.
        click(login, R.id.cbRemember)
        click(login, R.id.btnLogin)
        assertEquals(DashboardActivity::class.java.name, next(login).component?.className)

        // Remembered: the next start goes straight home.
        val restart = start(MainActivity::class.java)
        // With a remembered session, sign-in forwards straight to home and finishes itself.
        assertEquals(DashboardActivity::class.java.name, next(restart).component?.className)
        assertTrue(restart.isFinishing)

        // Signed out, then in without remember me: the next start ends the session and asks again.
        SessionManager.clearSession(app)
        val login2 = start(MainActivity::class.java)
        // The box starts checked on this start, so the click that follows turns remember me off.
        assertTrue(login2.findViewById<CheckBox>(R.id.cbRemember).isChecked)
        click(login2, R.id.cbRemember)
        type(login2, R.id.etEmail, "budi@contoh.id")
        type(login2, R.id.etPassword, "rahasia1")
        click(login2, R.id.btnLogin)
        assertEquals(DashboardActivity::class.java.name, next(login2).component?.className)
        val restart2 = start(MainActivity::class.java)
        // Without remember me, the next start clears the session and stays on sign-in.
        assertNull(shadowOf(restart2).nextStartedActivity)
        assertNull(SessionManager.getUserId(app))
    }

    @Test
    fun registerAnswersEachFieldAndRefusesATakenEmail() {
        val reg = start(RegisterActivity::class.java)
        // Clears earlier errors before each submission, so each assertion sees only the error from
        // that call; the terms box is set directly, not toggled.
        fun submit(nama: String, email: String, hp: String, pw: String, pw2: String, terms: Boolean = true) {
            listOf(R.id.etName, R.id.etEmail, R.id.etPhone, R.id.etPassword, R.id.etConfirmPassword)
                .forEach { reg.findViewById<EditText>(it).error = null }
            type(reg, R.id.etName, nama); type(reg, R.id.etEmail, email); type(reg, R.id.etPhone, hp)
            type(reg, R.id.etPassword, pw); type(reg, R.id.etConfirmPassword, pw2)
            reg.findViewById<CheckBox>(R.id.cbTerms).isChecked = terms
            click(reg, R.id.btnRegister)
        }
        fun error(id: Int) = reg.findViewById<EditText>(id).error?.toString()
        // Each call breaks one rule and keeps the rest valid; "Sa" has 2 characters, under the
        // minimum of 3.
        submit("Sa", "sari@contoh.id", "08123456789", "rahasia2", "rahasia2")
        assertEquals("Nama minimal 3 karakter", error(R.id.etName))
        submit("Sari", "sari.contoh.id", "08123456789", "rahasia2", "rahasia2")
        assertEquals("Format email tidak valid", error(R.id.etEmail))
        submit("Sari", "sari@contoh.id", "0812", "rahasia2", "rahasia2")
        assertEquals("Nomor HP tidak valid", error(R.id.etPhone))
        // "rahas" has 5 characters, under the minimum of 6.
        submit("Sari", "sari@contoh.id", "08123456789", "rahas", "rahas")
        assertEquals("Kata sandi minimal 6 karakter", error(R.id.etPassword))
        submit("Sari", "sari@contoh.id", "08123456789", "rahasia2", "rahasia3")
        assertEquals("Konfirmasi kata sandi tidak sama", error(R.id.etConfirmPassword))
        // Unchecked terms produce a toast, not a field error.
        submit("Sari", "sari@contoh.id", "08123456789", "rahasia2", "rahasia2", terms = false)
        assertEquals("Setujui syarat dan ketentuan dulu", ShadowToast.getTextOfLatestToast())
        // Registering an email that already exists fails on the email field.
        submit("Budi Lain", "budi@contoh.id", "08123456789", "rahasia2", "rahasia2")
        assertEquals("Email sudah terdaftar", error(R.id.etEmail))
        // The refused submissions leave only the seeded user and start no screen.
        assertEquals(1L, read("users").childrenCount)
        assertNull(shadowOf(reg).nextStartedActivity)
    }

    @Test
    fun homeShowsTheUserBalanceBadgeBannersAndPromosAndOpensItsScreens() {
        db.child("users/u1/lokasiNama").setValue("Anyer, Serang")
        // b3 is inactive and is dropped; b2 with urutan 1 shows before b1 with urutan 2, so there
        // are 2 dots.
        db.child("app_config").setValue(mapOf(
            "banners" to mapOf(
                "b1" to mapOf("judul" to "Tiket Krakatau", "urutan" to 2),
                "b2" to mapOf("judul" to "Liburan ke Anyer", "urutan" to 1),
                "b3" to mapOf("judul" to "Lama", "urutan" to 0, "aktif" to false)),
            "promos" to mapOf("p1" to mapOf("judul" to "Promo Batik", "tujuan" to " UMKM "))))
        // The badge counts n1, which has no userId, and n2, which is u1's, for 2; n3 belongs to u2
        // and n4 is inactive.
        db.child("notifikasi/items").setValue(mapOf(
            "n1" to mapOf("judul" to "Umum"), "n2" to mapOf("judul" to "Milik Budi", "userId" to "u1"),
            "n3" to mapOf("judul" to "Orang lain", "userId" to "u2"), "n4" to mapOf("judul" to "Mati", "aktif" to false)))
        val home = home()
        assertEquals("Hi, Budi Santoso! 👋", text(home, R.id.tvGreeting))
        assertEquals("Anyer, Serang", text(home, R.id.tvLocation))
        // 250 000 is shown as "Rp250.000", with dots grouping thousands.
        assertEquals("Rp250.000", text(home, R.id.tvSaldoAmount))
        assertEquals("2", text(home, R.id.tvNotifBadge))
        assertEquals("Liburan ke Anyer", text(home, R.id.tvBannerTitle))
        assertEquals(2, home.findViewById<ViewGroup>(R.id.layoutDots).childCount)

        db.child("users/u1/saldo").setValue(300_000)
        // After 4 s of main-looper time the new balance is shown and the banner has moved on to
        // the second one by urutan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertEquals("Rp300.000", text(home, R.id.tvSaldoAmount))
        assertEquals("Tiket Krakatau", text(home, R.id.tvBannerTitle))

        // The promo's tujuan " UMKM " has spaces around it, yet it still opens the UMKM screen.
        home.findViewById<ViewGroup>(R.id.llPromo).getChildAt(0).performClick()
        assertEquals(UmkmCommerceActivity::class.java.name, next(home).component?.className)
        // Each row's children, in order, map to the screen they start; the null entry is bottomNav
        // child 0, which must start nothing.
        val menus = mapOf(
            R.id.rowCategory1 to listOf(OrderTravelActivity::class.java, TiketActivity::class.java, PilihanPaketActivity::class.java, VirtualTourActivity::class.java),
            R.id.rowCategory2 to listOf(HotelActivity::class.java, UmkmCommerceActivity::class.java, EventActivity::class.java, LainnyaActivity::class.java),
            R.id.bottomNav to listOf(null, PesananActivity::class.java, FavoritActivity::class.java, AkunActivity::class.java))
        for ((row, screens) in menus) screens.forEachIndexed { i, cls ->
            home.findViewById<ViewGroup>(row).getChildAt(i).performClick()
            assertEquals(cls?.name, shadowOf(home).nextStartedActivity?.component?.className)
        }

        // Without a session the home screen sends the user to sign in.
        SessionManager.clearSession(app)
        // With the session cleared, home forwards to sign-in and finishes.
        val gone = start(DashboardActivity::class.java)
        assertEquals(MainActivity::class.java.name, next(gone).component?.className)
        assertTrue(gone.isFinishing)
    }

    @Test
    fun homeSearchMatchesEveryWordOverTheFourCataloguesAndSkipsInactiveEntries() {
        // h2 and pr1 match the query but are inactive, so they are skipped; pk1 matches "pantai"
        // but not "anyer"; so 2 results remain.
        db.child("hotels").setValue(mapOf(
            "h1" to mapOf("nama" to "Hotel Pantai Anyer", "alamat" to "Jl. Raya Anyer", "hargaPerMalam" to 450_000, "statusAktif" to true),
            "h2" to mapOf("nama" to "Hotel Tutup Anyer", "statusAktif" to false)))
        db.child("produk/pr1").setValue(mapOf("nama" to "Keripik Anyer", "namaToko" to "Toko Sari", "harga" to 15_000, "aktif" to false))
        db.child("paket_wisata/items/pk1").setValue(mapOf("nama" to "Paket Pantai Carita", "lokasi" to "Carita"))
        db.child("tiket_wisata/t1").setValue(mapOf("nama" to "Tiket Pantai Anyer", "hargaTiket" to "Rp 25.000"))
        val home = home()
        // Two spaces between the words: a result must contain every word.
        type(home, R.id.etSearch, "pantai  anyer")
        // Advances main-looper time 300 ms before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        idle()
        // The balance card is hidden while results are shown.
        assertEquals(View.GONE, home.findViewById<View>(R.id.cardSaldo).visibility)
        val rows = home.findViewById<ViewGroup>(R.id.llHasilCari)
        assertEquals("2 hasil untuk \"pantai  anyer\"", text(home, R.id.tvHasilInfo))
        assertEquals(listOf("HOTEL", "Hotel Pantai Anyer", "Jl. Raya Anyer", "Rp450.000"), texts(rows.getChildAt(0)))
        // In the ticket row, indices 1 and 3 hold name and price; the stored "Rp 25.000" is shown
        // as "Rp25.000".
        assertEquals(listOf("Tiket Pantai Anyer", "Rp25.000"), texts(rows.getChildAt(1)).filterIndexed { i, _ -> i == 1 || i == 3 })

        rows.getChildAt(0).performClick()
        val toHotel = next(home)
        assertEquals(HotelActivity::class.java.name, toHotel.component?.className)
        // A hotel result passes its name as the "cari" extra.
        assertEquals("Hotel Pantai Anyer", toHotel.getStringExtra("cari"))

        type(home, R.id.etSearch, "carita")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // For "carita" only pk1 matches, so it is the first row.
        rows.getChildAt(0).performClick()
        assertEquals(PilihanPaketActivity::class.java.name, next(home).component?.className)

        // Back first clears the query and brings the home sections back.
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The first back press clears the search instead of closing home.
        assertFalse(home.isFinishing)
        assertEquals("", text(home, R.id.etSearch))
        assertEquals(View.GONE, home.findViewById<View>(R.id.layoutHasilCari).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.cardSaldo).visibility)
    }

    @Test
    fun homeCapturesTheLocationAndSavesItUnderTheUser() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location is switched off, so tapping the location row opens the system location
        // settings.
        shadowOf(lm).setLocationEnabled(false)
        val home = home()
        assertEquals("Tambah lokasi Anda", text(home, R.id.tvLocation))
        click(home, R.id.layoutLocation)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(home).action)

        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        click(home, R.id.layoutLocation)
        // With GPS on and no fix yet, the row shows the searching text.
        assertEquals("Mencari lokasi...", text(home, R.id.tvLocation))
        // No fix within 15 s: the search gives up and says so.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals("Tambah lokasi Anda", text(home, R.id.tvLocation))
        assertEquals("Lokasi belum ditemukan. Coba lagi di tempat terbuka.", ShadowToast.getTextOfLatestToast())
        click(home, R.id.layoutLocation)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -6.0712; longitude = 105.8841; time = System.currentTimeMillis()
        })
        // Polls in real time for up to 5 s, because the saved latitude may not be there after a
        // single idle(); the loop stops as soon as it exists.
        val deadline = System.currentTimeMillis() + 5000
        while (!read("users/u1/latitude").exists() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        idle()
        assertEquals(-6.0712, read("users/u1/latitude").value as Double, 1e-9)
        assertEquals(105.8841, read("users/u1/longitude").value as Double, 1e-9)
        // The row shows both coordinates to three decimals.
        assertEquals(String.format("Lat: %.3f, Long: %.3f", -6.0712, 105.8841), text(home, R.id.tvLocation))
        // Saving the location leaves the balance at 250 000, so it does not replace the whole user
        // node.
        assertEquals(250_000L, (read("users/u1/saldo").value as Number).toLong())
    }

    @Test
    fun notificationsMarkReadShowDetailAndOpenTheOrderOfTheirKind() {
        // u1 sees n1, n2, n3 and n4, for 4 unread, while n5 and the z entries are u2's; by waktu,
        // newest first, the order is n2 3000, n3 2000, n1 1000, n4 500.
        db.child("notifikasi/items").setValue(mapOf(
            "n1" to mapOf("judul" to "Selamat datang", "isi" to "Promo liburan", "tipe" to "promo", "waktu" to 1_000),
            "n2" to mapOf("judul" to "Pesanan diantar", "userId" to "u1", "orderId" to "o1", "jenis" to "produk", "waktu" to 3_000),
            "n3" to mapOf("judul" to "Hotel dikonfirmasi", "userId" to "u1", "orderId" to "o2", "jenis" to "hotel", "waktu" to 2_000),
            "n4" to mapOf("judul" to "Ojek dibatalkan", "userId" to "u1", "orderId" to "o3", "waktu" to 500),
            "n5" to mapOf("judul" to "Bukan untukmu", "userId" to "u2", "waktu" to 4_000)) +
            // Another user's hundred later ones neither show nor push this user's out of the window.
            (0 until 100).associate { "z%03d".format(it) to mapOf("judul" to "Sari $it", "userId" to "u2", "waktu" to 6_000 + it) })
        val home = home()
        assertEquals("4", text(home, R.id.tvNotifBadge))
        click(home, R.id.ivNotification)
        val notif = open(home, NotifikasiActivity::class.java)
        val list = notif.findViewById<ViewGroup>(R.id.llNotifikasi)
        assertEquals(listOf("Pesanan diantar", "Hotel dikonfirmasi", "Selamat datang", "Ojek dibatalkan"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvJudul).text.toString() })
        assertEquals("4 belum dibaca", text(notif, R.id.tvJumlahBaru))

        // Row index, screen and orderId: jenis produk opens tracking, hotel opens the orders list,
        // and n4 with no jenis opens the travel transaction; row 2 has no orderId and is checked
        // later.
        val expected = listOf(0 to TrackingOrderActivity::class.java to "o1", 1 to PesananActivity::class.java to "o2", 3 to TransaksiTravelActivity::class.java to "o3")
        for ((pair, orderId) in expected) {
            list.getChildAt(pair.first).performClick()
            idle()
            // The neutral button of the detail dialog opens the order.
            press(DialogInterface.BUTTON_NEUTRAL)
            val intent = next(notif)
            assertEquals(pair.second.name, intent.component?.className)
            assertEquals(orderId, intent.getStringExtra("orderId"))
        }
        // The three opened rows now count as read, leaving n1.
        assertEquals("1 belum dibaca", text(notif, R.id.tvJumlahBaru))
        list.getChildAt(2).performClick()
        idle()
        assertEquals("Selamat datang", (dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle))?.text.toString())
        // With no orderId, the neutral button is hidden; opening the detail alone marked the row
        // read.
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        assertEquals("Semua sudah dibaca", text(notif, R.id.tvJumlahBaru))

        // Mark all, with a new one arrived: the home badge follows when the user comes back.
        db.child("notifikasi/items/n6").setValue(mapOf("judul" to "Baru", "waktu" to 5_000))
        idle()
        assertEquals("1 belum dibaca", text(notif, R.id.tvJumlahBaru))
        click(notif, R.id.tvTandaiBaca)
        // Marking all as read hides the mark button, since nothing unread remains.
        assertEquals(View.GONE, notif.findViewById<View>(R.id.tvTandaiBaca).visibility)
        // The home badge started afresh is hidden, because no unread items remain.
        val back = start(DashboardActivity::class.java)
        assertEquals(View.GONE, back.findViewById<View>(R.id.tvNotifBadge).visibility)
    }

    @Test
    fun chatOpensFromTrackingWithTheDriverAndSendsOnlyText() {
        db.child("drivers/d1").setValue(mapOf("nama" to "Pak Joko", "kendaraan" to "Motor", "platNomor" to "A 1234 BC"))
        // The order names driver d1, whose id the chat button passes on.
        db.child("orders/o1").setValue(mapOf("userId" to "u1", "jenis" to "produk", "status" to "diantar", "driverId" to "d1", "judul" to "Batik"))
        SessionManager.saveSession(app, "u1", "Budi Santoso", "budi@contoh.id")
        val tracking = start(TrackingOrderActivity::class.java, Intent(app, TrackingOrderActivity::class.java).putExtra("orderId", "o1"))
        click(tracking, R.id.btnChatDriver)
        val toChat = next(tracking)
        assertEquals(ChatDriverActivity::class.java.name, toChat.component?.className)
        assertEquals("d1", toChat.getStringExtra(ChatDriverActivity.EXTRA_DRIVER_ID))
        val chat = start(ChatDriverActivity::class.java, toChat)
        assertEquals("Pak Joko", text(chat, R.id.tvChatDriverName))

        // Resetting toasts lets the null check below show that a blank message sends nothing.
        ShadowToast.reset()
        type(chat, R.id.etChatMessage, "   ")
        click(chat, R.id.btnSendMessage)
        assertNull(ShadowToast.getTextOfLatestToast())
        type(chat, R.id.etChatMessage, " Saya di depan pagar ")
        click(chat, R.id.btnSendMessage)
        // The message is trimmed in the toast, and the input is cleared after sending.
        assertEquals("Pesan terkirim (mode contoh): Saya di depan pagar", ShadowToast.getTextOfLatestToast())
        assertEquals("", text(chat, R.id.etChatMessage))
        click(chat, R.id.ivBack)
        assertTrue(chat.isFinishing)

        // Started without the driver extra, the chat falls back to the name "Driver".
        val noName = start(ChatDriverActivity::class.java)
        assertEquals("Driver", text(noName, R.id.tvChatDriverName))
    }

    @Test
    fun accountEditsTheProfileWithItsChecksAndOpensItsMenus() {
        // A createdAt in milliseconds, shown on the account screen as the month and year joined.
        db.child("users/u1/createdAt").setValue(1_700_000_000_000L)
        val home = home()
        home.findViewById<ViewGroup>(R.id.bottomNav).getChildAt(3).performClick()
        val akun = open(home, AkunActivity::class.java)
        // tvInisial is the name's first letter; with no noHp saved, a prompt is shown instead.
        assertEquals(listOf("B", "Budi Santoso", "budi@contoh.id", "Rp250.000", "Nomor HP belum diisi", "Bergabung Nov 2023"),
            listOf(R.id.tvInisial, R.id.tvNama, R.id.tvEmail, R.id.tvSaldo, R.id.tvNoHp, R.id.tvBergabung).map { text(akun, it) })

        click(akun, R.id.btnEditProfil)
        val edit = dialog()
        fun field(id: Int) = edit.findViewById<EditText>(id)!!
        // " Bu " trims to 2 characters, under the minimum of 3.
        field(R.id.etEditNama).setText(" Bu ")
        edit.findViewById<View>(R.id.btnSimpan)!!.performClick(); idle()
        assertEquals("Nama minimal 3 karakter", field(R.id.etEditNama).error)
        field(R.id.etEditNama).setText("Budi Setiawan")
        field(R.id.etEditNoHp).setText("0812")
        edit.findViewById<View>(R.id.btnSimpan)!!.performClick(); idle()
        assertEquals("Nomor HP tidak valid", field(R.id.etEditNoHp).error)
        // The failed saves wrote nothing: the stored name is still the seeded one.
        assertEquals("Budi Santoso", read("users/u1/nama").value)
        // Stored with separators removed, as "081234567890".
        field(R.id.etEditNoHp).setText("0812-3456 7890")
        field(R.id.etEditAlamat).setText("Jl. Pantai 5")
        edit.findViewById<View>(R.id.btnSimpan)!!.performClick(); idle()
        // A valid save closes the dialog, writes name, phone and address, and keeps the email.
        assertFalse(edit.isShowing)
        assertEquals(listOf("Budi Setiawan", "081234567890", "Jl. Pantai 5", "budi@contoh.id"),
            listOf("nama", "noHp", "alamat", "email").map { read("users/u1/$it").value })
        assertEquals(listOf("Budi Setiawan", "081234567890", "Jl. Pantai 5"), listOf(R.id.tvNama, R.id.tvNoHp, R.id.tvAlamat).map { text(akun, it) })
        // A home screen started after the edit greets the user by the new name.
        assertEquals("Hi, Budi Setiawan! 👋", text(start(DashboardActivity::class.java), R.id.tvGreeting))

        click(akun, R.id.btnTopUp)
        assertEquals(TopUpActivity::class.java.name, next(akun).component?.className)
        click(akun, R.id.menuRiwayat)
        assertEquals(PesananActivity::class.java.name, next(akun).component?.className)
        click(akun, R.id.menuBantuan)
        // The help menu passes the current name in the "nama" extra.
        assertEquals("Budi Setiawan", next(akun).getStringExtra("nama"))
        click(akun, R.id.menuTentang)
        assertTrue(dialog().isShowing)
        click(akun, R.id.ivBack)
        assertTrue(akun.isFinishing)
    }

    @Test
    fun emptyScreensOpenFromTheirMenusAndClose() {
        val home = home()
        // In rowCategory2, child 2 opens the event screen and child 3 the other-services screen.
        home.findViewById<ViewGroup>(R.id.rowCategory2).getChildAt(2).performClick()
        val event = open(home, EventActivity::class.java)
        assertTrue("Belum ada event" in texts(event.window.decorView))
        click(event, R.id.ivBack)
        assertTrue(event.isFinishing)
        home.findViewById<ViewGroup>(R.id.rowCategory2).getChildAt(3).performClick()
        assertTrue("Layanan lainnya segera hadir." in texts(open(home, LainnyaActivity::class.java).window.decorView))

        home.findViewById<ViewGroup>(R.id.rowCategory1).getChildAt(0).performClick()
        val travel = open(home, OrderTravelActivity::class.java)
        // The car card must be chosen before ordering; the car screen then receives a vehicle_name
        // extra.
        click(travel, R.id.cardMobil)
        click(travel, R.id.btnOrder)
        val car = open(travel, CarActivity::class.java)
        assertTrue("Layanan mobil segera hadir." in texts(car.window.decorView))
        assertNotNull(car.intent.getStringExtra("vehicle_name"))
    }
}
