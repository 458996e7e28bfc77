/*
 * Robolectric tests of the ride flow against a seeded Realtime Database and a local geocoding
 * server. setUp() points GeoClient at the server, wipes the database, and writes the session user
 * u1 with a balance of 250,000 plus driver d1. Tests then change order and balance nodes, as the
 * driver side or another device would, and check what each screen shows and writes. Geocoding and
 * routing answer on other threads, so tests wait with waitFor(), while idleFor() moves the looper
 * clock for delayed tasks. tearDown() stops the server and restores the earlier base URL.
 */
package com.sysalin.serbawisata

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.sysalin.serbawisata.stub.GeocodingStubServer
import com.sysalin.serbawisata.util.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Rides: choosing the vehicle, ordering an ojek on the map, tracking it, the travel transaction and background tracking. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp") // a phone-sized screen: on the default 320x470 the ojek map's suggestion list gets no height
class RidesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = FirebaseDatabase.getInstance().reference
    private val server = GeocodingStubServer()
    /**
     * Read when JUnit builds the instance, before setUp() changes GeoClient.baseUrl.
     */
    private val semula = GeoClient.baseUrl

    // The driver as the driver app keeps it, and an ojek order as OjekActivity writes it (COD, no driver yet).
    private val driver = mapOf("nama" to "Joko Susilo", "kendaraan" to "Honda Vario", "platNomor" to "A 1234 BC", "rating" to 4.8,
        "noHp" to "081234567890", "status" to "sibuk", "location" to mapOf("lat" to -6.036, "lng" to 105.921))
    /**
     * The base order for the tracking tests. Tests override keys with map plus, e.g. order +
     * ("status" to ...), which keeps the other keys.
     */
    private val order = mapOf("orderId" to "o1", "userId" to "u1", "driverId" to "", "kendaraan" to "MOTOR", "metodePembayaran" to "COD",
        "statusPembayaran" to "menunggu_cod", "pickupLat" to -6.0330, "pickupLng" to 105.9235, "pickupAlamat" to "Hotel Marbella Anyer",
        "destinationLat" to -6.2986, "destinationLng" to 105.8323, "destinationAlamat" to "Pantai Carita", "harga" to 12000L, "status" to "MENCARI_DRIVER")

    @Before
    fun setUp() {
        // Starts the server before any screen reads the base URL.
        GeoClient.baseUrl = server.start()
        // Clears every node, so each test sees only its own orders and balance.
        db.setValue(null)
        SessionManager.saveSession(app, "u1", "Budi", "budi@contoh.id")
        db.child("users/u1").setValue(mapOf("nama" to "Budi", "email" to "budi@contoh.id", "saldo" to 250_000L))
        db.child("drivers/d1").setValue(driver)
        idle()
    }

    @After
    fun tearDown() {
        server.stop()
        GeoClient.baseUrl = semula
    }

    /**
     * Moves the main looper's clock ahead by ms and runs every task that falls due in that span.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles the main looper until [done] holds; geocoding and routing answer on Dispatchers.IO. */
    private fun waitFor(done: () -> Boolean) {
        // A real-time deadline of five seconds; once it passes, the check throws
        // IllegalStateException.
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The real sleep lets background threads deliver their results before the looper runs
            // the callbacks they posted. If done() already holds, the loop never idles.
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * The latest dialog must exist and hold a TextView with that id, or this throws
     * NullPointerException.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    /**
     * Clicks the positive button of the latest dialog, which must be an AlertDialog, then idles so
     * the confirmed action reaches the database.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The phone's GPS fix at Hotel Marbella Anyer, with the location permission granted. */
    private fun gpsAtHotel() {
        // Only fine location is granted here.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -6.0330; longitude = 105.9235; time = System.currentTimeMillis()
        })
    }

    @Test
    fun travelChoiceOpensTheRideScreenOfTheChosenVehicle() {
        val home = start(DashboardActivity::class.java)
        home.findViewById<ViewGroup>(R.id.rowCategory1).getChildAt(0).performClick()
        val travel = start(OrderTravelActivity::class.java, next(home))
        // Motor is chosen by default at 15,000; the car card changes the total to 35,000.
        assertEquals("Rp15.000", text(travel, R.id.tvTotalPrice))

        travel.findViewById<View>(R.id.cardMobil).performClick()
        assertEquals("Rp35.000", text(travel, R.id.tvTotalPrice))
        travel.findViewById<View>(R.id.btnOrder).performClick()
        // With car chosen, the order button opens CarActivity. With motor it opens OjekActivity
        // and passes the type and price as extras.
        assertEquals(CarActivity::class.java.name, next(travel).component?.className)

        travel.findViewById<View>(R.id.cardMotor).performClick()
        travel.findViewById<View>(R.id.btnOrder).performClick()
        val toOjek = next(travel)
        assertEquals(OjekActivity::class.java.name, toOjek.component?.className)
        assertEquals("motor", toOjek.getStringExtra("vehicle_type"))
        assertEquals(15000, toOjek.getIntExtra("vehicle_price", 0))
    }

    @Test
    fun ojekPaidByBalanceTakesTheFareShowsOnTrackingAndItsCancelRefunds() {
        gpsAtHotel()
        val travel = start(OrderTravelActivity::class.java)
        travel.findViewById<View>(R.id.btnOrder).performClick()
        val ojek = start(OjekActivity::class.java, next(travel))
        val pickup = ojek.findViewById<EditText>(R.id.etPickup)
        // The pickup field fills once reverse geocoding of the GPS fix answers from the local
        // server.
        waitFor { pickup.text.toString() == "Hotel Marbella Anyer" }
        idleFor(1000) // the map settles on the GPS point
        assertEquals("Rp250.000", text(ojek, R.id.tvSaldoTersedia))

        // Destination by search: the suggestion list, then a tap on the place.
        val search = ojek.findViewById<EditText>(R.id.etSearch)
        search.requestFocus()
        search.setText("Pantai Anyer")
        // Moves the clock past any delay before the search runs; the list then shows once the
        // results come back.
        idleFor(700)
        val list = ojek.findViewById<RecyclerView>(R.id.rvSuggestions)
        waitFor { list.visibility == View.VISIBLE }
        idleFor(100)
        // Position 0 is the first suggestion, the place that was searched for.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleFor(1000)
        assertEquals("Pantai Anyer", search.text.toString())
        assertEquals("Pesan GoFun Ride · Rp7.987 · Saldo", text(ojek, R.id.tvBtnPesanLabel)) // 5.000 + 2.000 per km, 1,49 km

        // The balance was spent elsewhere after the screen read it: the fare cannot be taken, nothing is written.
        db.child("users/u1/saldo").setValue(5_000L)
        // The balance was just lowered to 5,000, below the 7,987 fare, so the toast appears and no
        // order node is written.
        ojek.findViewById<View>(R.id.btnPesanSekarang).performClick()
        idle()
        assertEquals("Saldo tidak cukup", ShadowToast.getTextOfLatestToast())
        assertFalse(read("orders").exists())

        db.child("users/u1/saldo").setValue(250_000L)
        ojek.findViewById<View>(R.id.btnPesanSekarang).performClick()
        idle()
        // 250,000 − 7,987 = 242,013: the fare is taken when the order is written.
        assertEquals(242_013L, read("users/u1/saldo").value)
        val o = read("orders").children.single()
        // A balance-paid order is written as already paid and still searching for a driver.
        assertEquals(listOf("SALDO", "lunas", "MENCARI_DRIVER", 7_987L, "Hotel Marbella Anyer"),
            listOf("metodePembayaran", "statusPembayaran", "status", "harga", "pickupAlamat").map { o.child(it).value })
        // The order is also listed under the user's orderojek node with the same key.
        assertTrue(read("users/u1/orderojek/${o.key}").exists())

        val toTracking = next(ojek)
        assertEquals(o.key, toTracking.getStringExtra("orderId"))
        val tracking = start(TrackingOrderActivity::class.java, toTracking)
        assertEquals("Mencari driver terdekat...", text(tracking, R.id.tvStatusTitle))
        assertEquals("📍 Hotel Marbella Anyer", text(tracking, R.id.tvTripPickup))
        assertEquals("Rp7.987", text(tracking, R.id.tvHargaAmount))

        tracking.findViewById<View>(R.id.btnBatalkan).performClick()
        confirm()
        // Cancelling refunds the fare, bringing the balance back to 250,000, and marks the payment
        // as refunded.
        assertEquals(250_000L, read("users/u1/saldo").value)
        assertEquals(listOf("dibatalkan", "dikembalikan"), listOf("status", "statusPembayaran").map { read("orders/${o.key}/$it").value })
        assertEquals("Pesanan Dibatalkan", dialogText(R.id.tvDialogTitle))
    }

    @Test
    fun shortBalanceTurnsTheRideToCodAndLeavesTheBalance() {
        // 6,000 is below the motor fare for this trip, about 7,987, so the screen switches to COD
        // once the destination is known.
        db.child("users/u1/saldo").setValue(6_000L)
        gpsAtHotel()
        val ojek = start(OjekActivity::class.java)
        waitFor { ojek.findViewById<EditText>(R.id.etPickup).text.toString() == "Hotel Marbella Anyer" }
        idleFor(1000)

        // Destination on the map: the destination field, then the map moved under the pin.
        val search = ojek.findViewById<EditText>(R.id.etSearch)
        search.requestFocus()
        // With the destination field focused, moving the map centre picks the destination, and
        // reverse geocoding of the new centre fills the field.
        ojek.findViewById<MapView>(R.id.mapView).controller.setCenter(GeoPoint(-6.0436, 105.9152))
        idleFor(500)
        waitFor { search.text.toString() == "Pantai Anyer" }
        assertEquals("Saldo tidak cukup, otomatis dialihkan ke COD", ShadowToast.getTextOfLatestToast())
        assertTrue(text(ojek, R.id.tvBtnPesanLabel).endsWith("· COD"))

        // Paying by balance is refused while the balance is short.
        ojek.findViewById<View>(R.id.optionPaySaldo).performClick()
        assertEquals("Saldo tidak cukup. Silakan top up atau gunakan COD", ShadowToast.getTextOfLatestToast())
        // Switching to car raises the fare to about 10,000 + 3,500 × 1.49 ≈ 15,215, still above
        // the balance.
        ojek.findViewById<View>(R.id.optionMobil).performClick()
        ojek.findViewById<View>(R.id.btnPesanSekarang).performClick()
        idle()
        val o = read("orders").children.single()
        assertEquals(listOf("MOBIL", "COD", "menunggu_cod", "Pantai Anyer"),
            listOf("kendaraan", "metodePembayaran", "statusPembayaran", "destinationAlamat").map { o.child(it).value })
        val km = o.child("jarakKm").value as Double
        assertEquals(1.49, km, 0.01)
        // The expected value truncates 3,500 × km to a whole number, and the written harga must
        // equal it exactly.
        assertEquals(10_000L + (3_500 * km).toLong(), o.child("harga").value) // car: 10.000 + 3.500 per km
        // COD leaves the balance at 6,000.
        assertEquals(6_000L, read("users/u1/saldo").value)
        assertEquals(TrackingOrderActivity::class.java.name, next(ojek).component?.className)
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and stop the screen
     * later; idle() lets the screen's first database reads arrive.
     */
    private fun tracking(id: String) =
        Robolectric.buildActivity(TrackingOrderActivity::class.java, Intent(app, TrackingOrderActivity::class.java).putExtra("orderId", id))
            .setup().also { idle() }

    @Test
    fun trackingFollowsTheDriverFromPickupToTheEnd() {
        db.child("orders/o1").setValue(order)
        idle()
        val t = tracking("o1").get()
        val map = t.findViewById<MapView>(R.id.mapView)
        // While no driver is assigned, the driver panel is hidden and chat is refused with a toast
        // and no intent.
        assertEquals(View.GONE, t.findViewById<View>(R.id.groupDriverInfo).visibility)
        t.findViewById<View>(R.id.btnChatDriver).performClick()
        assertEquals("Driver belum tersedia untuk diajak chat", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(t).nextStartedActivity)

        idleFor(5_000) // routes are fetched at most once in 4 s
        // The driver side accepts: status and driverId change in one update.
        db.child("orders/o1").updateChildren(mapOf("status" to "driver_diterima", "driverId" to "d1"))
        idle()
        assertEquals("Driver sedang menuju lokasimu", text(t, R.id.tvStatusTitle))
        assertEquals(View.VISIBLE, t.findViewById<View>(R.id.groupDriverInfo).visibility)
        assertEquals("Joko Susilo", text(t, R.id.tvDriverName))
        assertEquals("Honda Vario · A 1234 BC", text(t, R.id.tvDriverVehicle))
        assertEquals("Driver Ditemukan!", dialogText(R.id.tvDialogTitle))

        // The map goes to the pickup; the driver's marker stands where the driver is, and the route runs from
        // there to the pickup (OSRM is out of reach: a straight line, drawn at once).
        val pickup = GeoPoint(-6.0330, 105.9235)
        val atDriver = GeoPoint(-6.036, 105.921)
        idleFor(1_500)
        // The camera move finishes within the clock advance, leaving the map centre less than 50 m
        // from the pickup.
        assertTrue(pickup.distanceToAsDouble(map.mapCenter) < 50)
        assertEquals(atDriver, map.overlays.filterIsInstance<Marker>().single { it.title == "Driver" }.position)
        // The single route line on the map, or null while none is drawn; more than one polyline
        // also gives null.
        fun route() = map.overlays.filterIsInstance<Polyline>().singleOrNull()?.actualPoints
        waitFor { route() != null }
        assertEquals(listOf(atDriver, pickup), route())

        // The dialog's chat button opens ChatDriverActivity with the driver's id.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnChatDialog).performClick()
        val chat = next(t)
        assertEquals(ChatDriverActivity::class.java.name, chat.component?.className)
        assertEquals("d1", chat.getStringExtra(ChatDriverActivity.EXTRA_DRIVER_ID))
        t.findViewById<View>(R.id.btnCallDriver).performClick()
        assertEquals("tel:081234567890", next(t).data.toString())

        // On the way to the destination: no cancelling, the route turns to the destination.
        db.child("orders/o1/status").setValue("menuju_tujuan")
        idle()
        assertEquals("Dalam perjalanan ke tujuan", text(t, R.id.tvStatusTitle))
        assertEquals(View.GONE, t.findViewById<View>(R.id.btnBatalkan).visibility)
        // Once the phase changes, the route's last point becomes the destination coordinates.
        waitFor { route()?.last() == GeoPoint(-6.2986, 105.8323) }

        db.child("orders/o1/status").setValue("selesai")
        idle()
        assertEquals("Perjalanan selesai", text(t, R.id.tvStatusTitle))
        assertEquals("Perjalanan selesai. Terima kasih!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun phaseFollowsStatusAndDriverAndCancellingCodRefundsNothing() {
        // A searching order that already has a driver counts as the driver on the way.
        db.child("orders/o1").setValue(order + mapOf("status" to "mencari_driver", "driverId" to "d1"))
        idle()
        val t = tracking("o1").get()
        assertEquals("Driver sedang menuju lokasimu", text(t, R.id.tvStatusTitle))
        // Closes the found dialog, so the cancel confirmation below becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCloseDialog).performClick()

        t.findViewById<View>(R.id.btnBatalkan).performClick()
        confirm()
        // A COD order is cancelled without a refund: payment status stays menunggu_cod and the
        // balance is untouched.
        assertEquals(listOf("dibatalkan", "menunggu_cod"), listOf("status", "statusPembayaran").map { read("orders/o1/$it").value })
        assertEquals(250_000L, read("users/u1/saldo").value)
        assertEquals("online", read("drivers/d1/status").value) // the driver is free again
        assertEquals("Pesanan Dibatalkan", dialogText(R.id.tvDialogTitle))
        // Closing the cancelled dialog finishes the screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCloseDialog).performClick()
        assertTrue(t.isFinishing)

        // No driver took the order: its own end, nothing left to cancel.
        db.child("orders/o2").setValue(order + ("status" to "driver_tidak_ditemukan"))
        idle()
        // driver_tidak_ditemukan is a final state, with no cancel button and a dialog of its own.
        val t2 = tracking("o2").get()
        assertEquals("Driver tidak ditemukan", text(t2, R.id.tvStatusTitle))
        assertEquals(View.GONE, t2.findViewById<View>(R.id.btnBatalkan).visibility)
        assertEquals("Driver Tidak Ditemukan", dialogText(R.id.tvDialogTitle))

        // A paid order that set off while the confirmation was open is neither cancelled nor refunded.
        db.child("orders/o3").setValue(order + mapOf("status" to "driver_diterima", "driverId" to "d1", "metodePembayaran" to "SALDO", "statusPembayaran" to "lunas"))
        idle()
        val t3 = tracking("o3").get()
        t3.findViewById<View>(R.id.btnBatalkan).performClick()
        // The status changes between the tap and the confirmation, and the cancel is refused on
        // confirm because the order has already set off.
        db.child("orders/o3/status").setValue("menuju_tujuan")
        confirm()
        assertEquals(listOf("menuju_tujuan", "lunas"), listOf("status", "statusPembayaran").map { read("orders/o3/$it").value })
        assertEquals(250_000L, read("users/u1/saldo").value)
        assertEquals("Pesanan tidak bisa dibatalkan lagi.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun travelTransactionFromANotificationShowsItsStepAndCancels() {
        // A balance-paid order with an accepted driver, plus a transaksi notification pointing at
        // it.
        db.child("orders/t1").setValue(order + mapOf("status" to "driver_diterima", "driverId" to "d1", "metodePembayaran" to "SALDO"))
        db.child("notifikasi/items/n1").setValue(mapOf("judul" to "Driver ditemukan", "isi" to "Joko Susilo menuju lokasimu",
            "tipe" to "transaksi", "waktu" to 1L, "userId" to "u1", "orderId" to "t1", "jenis" to "ojek"))
        idle()
        val notif = start(NotifikasiActivity::class.java)
        // Tapping the notification row opens a dialog whose neutral button opens the transaction
        // screen.
        notif.findViewById<ViewGroup>(R.id.llNotifikasi).getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        val trx = start(TransaksiTravelActivity::class.java, next(notif))

        assertEquals("🚗 Driver Menuju Lokasimu", text(trx, R.id.tvMapStatus))
        assertEquals("Joko Susilo", text(trx, R.id.tvDriverName))
        assertEquals("A 1234 BC", text(trx, R.id.tvDriverPlate))
        assertEquals("Total Pembayaran · SALDO", text(trx, R.id.tvPaymentLabel))
        assertEquals("Rp12.000", text(trx, R.id.tvPaymentValue))
        val labels = trx.findViewById<ViewGroup>(R.id.layoutStepLabels)
        // Step labels 0 and 1 carry the highlight colour and labels 2 and 3 do not: the accepted
        // phase marks the first two steps.
        assertEquals(listOf(true, true, false, false), (0..3).map { (labels.getChildAt(it) as TextView).currentTextColor == Color.parseColor("#2E9FD6") })
        assertEquals("Driver Ditemukan!", dialogText(R.id.tvDialogTitle))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCloseDialog).performClick()

        // The trip set off while the confirmation was open: it stays, and so does the driver.
        trx.findViewById<View>(R.id.btnCancel).performClick()
        // The trip starts between the tap and the confirmation, so the order keeps going and the
        // driver stays busy.
        db.child("orders/t1/status").setValue("dalam_perjalanan")
        confirm()
        assertEquals(listOf("dalam_perjalanan", "sibuk"), listOf(read("orders/t1/status").value, read("drivers/d1/status").value))
        // With the status back at accepted, the next cancel succeeds and frees the driver.
        db.child("orders/t1/status").setValue("driver_diterima")
        idle()

        trx.findViewById<View>(R.id.btnCancel).performClick()
        confirm()
        assertEquals("dibatalkan", read("orders/t1/status").value)
        assertEquals("online", read("drivers/d1/status").value)
        assertEquals("❌ Pesanan Dibatalkan", text(trx, R.id.tvMapStatus))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCloseDialog).performClick()
        assertTrue(trx.isFinishing)
    }

    @Test
    fun backgroundTrackingNotifiesOnlyWhileNoOrderScreenShowsAndStopsAtTheEnd() {
        db.child("orders/o1").setValue(order)
        idle()
        val screen = tracking("o1")
        // Opening the tracking screen starts OrderTrackingService. Robolectric only records the
        // intent, so the test builds the service from it and runs onStartCommand itself.
        val started = shadowOf(app).nextStartedService
        assertEquals(OrderTrackingService::class.java.name, started.component?.className)
        val service = Robolectric.buildService(OrderTrackingService::class.java, started).create().startCommand(0, 1).get()
        idle()
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))

        // The tracking screen shows the change itself.
        db.child("orders/o1").updateChildren(mapOf("status" to "driver_diterima", "driverId" to "d1"))
        idle()
        // While the tracking screen is in front, no notification is posted.
        assertEquals(0, nm.size())

        // Dismisses the found dialog, then pauses and stops the screen, so the service posts the
        // next change as a notification.
        ShadowDialog.getLatestDialog().dismiss()
        screen.pause().stop()
        db.child("orders/o1/status").setValue("menuju_tujuan")
        idle()
        val n = nm.allNotifications.single()
        assertEquals("Dalam perjalanan ke tujuan", shadowOf(n).contentTitle)
        // Tapping the notification opens the tracking screen for the same order.
        val open = shadowOf(n.contentIntent).savedIntent
        assertEquals(TrackingOrderActivity::class.java.name, open.component?.className)
        assertEquals("o1", open.getStringExtra("orderId"))
        assertFalse(shadowOf(service).isStoppedBySelf)

        db.child("orders/o1/status").setValue("selesai")
        idle()
        assertEquals("Perjalanan selesai", shadowOf(nm.allNotifications.single()).contentTitle)
        // At selesai the notification shows the end of the trip and the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
