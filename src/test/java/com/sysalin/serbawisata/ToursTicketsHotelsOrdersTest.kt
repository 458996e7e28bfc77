/*
 * Covers tour packages, buying a ticket and its checkout screen, booking a hotel, the orders list
 * and the tickets list, each reached through the screen that opens it. setUp replaces the whole
 * tree with user u1 holding a balance of 1 000 000, two destinations and two active hotels, and
 * saves u1's session. Each payment is checked twice, by the balance read through saldo() and by
 * the single order under orders, so an aborted payment must leave both unchanged. Several tests
 * change the balance after a payment choice is shown and before it is picked, checking that the
 * charge uses the balance at that moment. The dialog, pick and press helpers act on the latest
 * dialog Robolectric recorded.
 */
package com.sysalin.serbawisata

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.sysalin.serbawisata.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Tour packages, tickets and their checkout, hotels, my orders and my tickets, each reached as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class ToursTicketsHotelsOrdersTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = FirebaseDatabase.getInstance().reference

    @Before
    fun setUp() {
        // setValue at the root replaces everything left by an earlier test; d1, with urutan 1, is
        // the destination the ticket tests pick first.
        db.setValue(mapOf(
            "users" to mapOf("u1" to mapOf("nama" to "Sari", "email" to "sari@contoh.id", "saldo" to 1_000_000)),
            "virtual_tour" to mapOf("destinations" to mapOf(
                "d1" to mapOf("name" to "Pantai Anyer", "location" to "Anyer, Banten", "urutan" to 1),
                "d2" to mapOf("name" to "Banten Lama", "location" to "Kasemen, Serang", "urutan" to 2))),
            "hotels" to mapOf(
                "h1" to mapOf("nama" to "Hotel Anyer Indah", "alamat" to "Jl. Raya Anyer 5", "hargaPerMalam" to 400_000, "statusAktif" to true),
                "h2" to mapOf("nama" to "Carita Beach Resort", "alamat" to "Carita", "hargaPerMalam" to 650_000, "statusAktif" to true))))
        SessionManager.saveSession(app, "u1", "Sari", "sari@contoh.id")
        idle()
    }

    /**
     * Writes the balance when v is given, then reads it back; numbers read back as Long, so the
     * cast holds, and it is null when absent.
     */
    private fun saldo(v: Long? = null): Long? {
        if (v != null) { db.child("users/u1/saldo").setValue(v); idle() }
        return read("users/u1/saldo").value as Long?
    }

    /**
     * Walks depth-first and keeps only TextViews that are shown, so hidden labels never enter the
     * lists the assertions compare.
     */
    private fun texts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        else -> emptyList()
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Taps row [i] of the latest list dialog. */
    private fun pick(i: Int) {
        // Builds the row's view from the adapter and clicks it through the ListView, so the
        // dialog's item listener runs as it would for a tap.
        val list = (dialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(i, null, list), i, 0L)
        idle()
    }

    private val toast get() = ShadowToast.getTextOfLatestToast()

    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); idle() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The ticket screen with the first destination and today's date chosen. */
    private fun ticketScreen(intent: Intent = Intent(app, TiketActivity::class.java)) = start(TiketActivity::class.java, intent).apply {
        // pick(0) chooses d1, the first destination by urutan.
        click(R.id.boxDestinasi); pick(0)
        // The date dialog is the platform android.app.AlertDialog, and its positive button accepts
        // today's date, which ticketPaidByBalance checks as tanggalKunjungan.
        click(R.id.boxTanggal)
        (dialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun tourPackagesShowActiveOnesInOrderWithTheirPhotoAndFallBackWhenTheReadFails() {
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
        // c is inactive and d has no nama, so both are dropped; b (urutan 1) shows before a
        // (urutan 2); the empty subjudul hides the subtitle.
        db.child("paket_wisata").setValue(mapOf(
            "config" to mapOf("judul" to "Paket Liburan Banten", "subjudul" to ""),
            "items" to mapOf(
                "a" to mapOf("nama" to "Paket Carita", "durasi" to "1 Hari", "harga" to 300_000, "urutan" to 2, "foto" to png, "fasilitas" to listOf("Travel PP", "Makan siang")),
                "b" to mapOf("nama" to "Paket Krakatau", "durasi" to "2 Hari", "harga" to 1_200_000, "urutan" to 1, "populer" to true),
                "c" to mapOf("nama" to "Paket Lama", "harga" to 100_000, "aktif" to false),
                "d" to mapOf("durasi" to "tanpa nama"))))
        val home = start(DashboardActivity::class.java)
        home.findViewById<ViewGroup>(R.id.rowCategory1).getChildAt(2).performClick()
        val paket = start(PilihanPaketActivity::class.java, next(home))
        assertEquals("Paket Liburan Banten", paket.text(R.id.tvHeaderTitle))
        assertEquals(View.GONE, paket.findViewById<View>(R.id.tvHeaderSubtitle).visibility)

        val cards = paket.findViewById<ViewGroup>(R.id.llPaketContainer)
        assertEquals(listOf("Paket Krakatau", "Paket Carita"), (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.tvNama).text.toString() })
        // Only b is marked populer, so only its badge is visible.
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById<View>(R.id.tvBadge).visibility)
        assertEquals(View.GONE, cards.getChildAt(1).findViewById<View>(R.id.tvBadge).visibility)
        // a's facilities and its price of 300 000 appear among the card's shown texts.
        assertTrue(texts(cards.getChildAt(1)).containsAll(listOf("Travel PP", "Makan siang", "Rp300.000")))
        val foto = cards.getChildAt(1).findViewById<ImageView>(R.id.ivPaket)
        // The photo may be set only after several rounds, so the loop polls up to 100 times, 20 ms
        // apart, until the scale type changes.
        repeat(100) { if (foto.scaleType != ImageView.ScaleType.CENTER_CROP) { Thread.sleep(20); idle() } }
        assertEquals(ImageView.ScaleType.CENTER_CROP, foto.scaleType) // the Base64 photo took the placeholder's place

        cards.getChildAt(0).findViewById<View>(R.id.btnPilih).performClick()
        assertEquals("Dipilih: Paket Krakatau", toast)

        // A cancelled read shows the built-in packages.
        val listener = PilihanPaketActivity::class.java.getDeclaredField("itemsListener").apply { isAccessible = true }.get(paket) as ValueEventListener
        listener.onCancelled(DatabaseError::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java)
            .newInstance(-3, "Permission denied", ""))
        // After the cancelled read, the three built-in packages replace the list.
        assertEquals(3, cards.childCount)
        assertEquals("Paket Hemat Anyer", cards.getChildAt(0).findViewById<TextView>(R.id.tvNama).text.toString())
    }

    @Test
    fun ticketPaidByBalanceLowersItAndOpensMyOrders() {
        val home = start(DashboardActivity::class.java)
        home.findViewById<ViewGroup>(R.id.rowCategory1).getChildAt(1).performClick()
        val tiket = ticketScreen(next(home))
        // Child 2 is VIP; btnTambah raises the count to 2, and a total of 120 000 means 60 000 per
        // ticket.
        tiket.findViewById<ViewGroup>(R.id.llJenisTiket).getChildAt(2).performClick() // VIP
        tiket.click(R.id.btnTambah)
        assertEquals("Rp 120.000", tiket.text(R.id.tvTotalBayar))

        tiket.click(R.id.btnBeliTiket)
        pick(0) // balance
        press(DialogInterface.BUTTON_POSITIVE) // "Lihat Pesanan"
        assertEquals(PesananActivity::class.java.name, next(tiket).component?.className)
        // 1 000 000 − 120 000 = 880 000.
        assertEquals(880_000L, saldo())
        val order = read("orders").children.single()
        assertEquals(listOf("u1", "tiket", "Tiket Pantai Anyer", "d1", "vip", 2L, 120_000L, "SALDO", "lunas"),
            listOf("userId", "jenis", "judul", "destinasiId", "jenisTiketId", "jumlah", "total", "metodePembayaran", "statusPembayaran").map { order.child(it).value })
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time), order.child("tanggalKunjungan").value)
    }

    @Test
    fun ticketShortBalanceOffersTopUpAnAbortedPaymentWritesNothingAndCodIsUnpaid() {
        val tiket = ticketScreen()
        saldo(1_000)
        tiket.click(R.id.btnBeliTiket)
        // The default selection totals 30 000 against a balance of 1 000, so the balance row
        // reports a shortfall of 29 000.
        assertTrue((dialog() as AlertDialog).listView.adapter.getItem(0).toString().contains("kurang Rp29.000"))
        pick(0)
        // Choosing balance while short opens top-up instead of paying.
        assertEquals(TopUpActivity::class.java.name, next(tiket).component?.className)

        // The balance is spent after the choice showed it: the transaction aborts.
        saldo(1_000_000)
        tiket.click(R.id.btnBeliTiket)
        saldo(1_000)
        pick(0)
        assertEquals("Saldo tidak cukup. Silakan top up dulu.", toast)
        assertEquals(TopUpActivity::class.java.name, next(tiket).component?.className)
        assertEquals(1_000L, saldo())
        assertFalse(read("orders").exists())

        tiket.click(R.id.btnBeliTiket)
        // COD writes the order unpaid, with status menunggu and total 30 000, and leaves the
        // balance alone.
        pick(1) // COD
        val order = read("orders").children.single()
        assertEquals(listOf("COD", "belum_lunas", "menunggu", 30_000L), listOf("metodePembayaran", "statusPembayaran", "status", "total").map { order.child(it).value })
        assertEquals(1_000L, saldo())
    }

    /**
     * A checkout for 3 tickets at 15 000, so the total is 45 000.
     */
    private fun checkoutIntent() = Intent(app, TransaksiTiketActivity::class.java)
        .putExtra(TransaksiTiketActivity.EXTRA_DESTINASI_ID, "d2").putExtra(TransaksiTiketActivity.EXTRA_DESTINASI, "Banten Lama")
        .putExtra(TransaksiTiketActivity.EXTRA_JENIS_ID, "anak").putExtra(TransaksiTiketActivity.EXTRA_JENIS_TIKET, "Tiket Reguler Anak-Anak")
        .putExtra(TransaksiTiketActivity.EXTRA_TANGGAL, "Kamis, 24 Desember 2026").putExtra(TransaksiTiketActivity.EXTRA_TANGGAL_MILIS, 1_798_070_400_000L)
        .putExtra(TransaksiTiketActivity.EXTRA_JUMLAH, 3).putExtra(TransaksiTiketActivity.EXTRA_HARGA_SATUAN, 15_000L)

    @Test
    fun ticketCheckoutPaysByBalanceAndFollowsTheLiveStatus() {
        // The controller is kept so the same activity can be recreated later in the test.
        val controller = Robolectric.buildActivity(TransaksiTiketActivity::class.java, checkoutIntent()).setup()
        val screen = controller.get().also { idle() }
        assertEquals("Rp45.000", screen.text(R.id.tvTotalBayar))
        assertEquals("Saldo kamu: Rp1.000.000", screen.text(R.id.tvSaldo))

        screen.click(R.id.btnAksi)
        // 1 000 000 − 45 000 = 955 000; the order then shows as diproses, with the pay card and
        // cancel button hidden.
        assertEquals(955_000L, saldo())
        val order = read("orders").children.single()
        assertEquals(listOf("Tiket Banten Lama", "d2", "anak", 3L, 15_000L, 45_000L, "SALDO", "lunas", "diproses"),
            listOf("judul", "destinasiId", "jenisTiketId", "jumlah", "hargaSatuan", "total", "metodePembayaran", "statusPembayaran", "status").map { order.child(it).value })
        assertEquals("Pesanan diproses", screen.text(R.id.tvStatusJudul))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cardBayar).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnBatal).visibility)

        // Changing the status in the database moves the open screen to the issued state.
        db.child("orders/${order.key}/status").setValue("selesai")
        idle()
        assertEquals("Tiket terbit 🎉", screen.text(R.id.tvStatusJudul))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cardKode).visibility)
        // The ticket code is the last six letters or digits of the order key, upper-cased.
        assertEquals(order.key!!.filter { it.isLetterOrDigit() }.takeLast(6).uppercase(), screen.text(R.id.tvKode))

        // Recreated (the phone turned), the screen keeps following the paid order instead of asking to pay again.
        val again = controller.recreate().get().also { idle() }
        assertEquals("Tiket terbit 🎉", again.text(R.id.tvStatusJudul))
        // On the recreated screen the action button opens the orders list and the balance stays at
        // 955 000, so nothing is charged twice.
        again.click(R.id.btnAksi)
        assertEquals(955_000L, saldo())
        assertEquals(PesananActivity::class.java.name, next(again).component?.className)
    }

    @Test
    fun ticketCheckoutAbortsOnASpentBalanceAndCancelsOnlyAWaitingCodOrder() {
        val screen = start(TransaksiTiketActivity::class.java, checkoutIntent())
        // The balance drops below 45 000 before paying, so the payment aborts and no order is
        // written.
        saldo(1_000)
        screen.click(R.id.btnAksi)
        assertEquals("Saldo tidak cukup. Silakan top up dulu.", toast)
        assertEquals(1_000L, saldo())
        assertFalse(read("orders").exists())

        // o2 was paid by balance and shows no cancel button; o1 is a waiting COD order and can be
        // cancelled.
        db.child("orders").setValue(mapOf(
            "o1" to mapOf("userId" to "u1", "jenis" to "tiket", "judul" to "Tiket Banten Lama", "total" to 30_000, "metodePembayaran" to "COD", "status" to "menunggu"),
            "o2" to mapOf("userId" to "u1", "jenis" to "tiket", "judul" to "Tiket Pantai Anyer", "total" to 30_000, "metodePembayaran" to "SALDO", "status" to "dibayar")))
        val paid = start(TransaksiTiketActivity::class.java, Intent(app, TransaksiTiketActivity::class.java).putExtra(TransaksiTiketActivity.EXTRA_ORDER_ID, "o2"))
        assertEquals("Pesanan diproses", paid.text(R.id.tvStatusJudul))
        assertEquals(View.GONE, paid.findViewById<View>(R.id.btnBatal).visibility)

        val cod = start(TransaksiTiketActivity::class.java, Intent(app, TransaksiTiketActivity::class.java).putExtra(TransaksiTiketActivity.EXTRA_ORDER_ID, "o1"))
        assertEquals("Menunggu konfirmasi", cod.text(R.id.tvStatusJudul))
        assertEquals(View.VISIBLE, cod.findViewById<View>(R.id.btnBatal).visibility)
        // Confirmed by the admin while the question was open: not cancelled.
        cod.click(R.id.btnBatal)
        // The status changes while the confirmation is open; confirming afterwards leaves it
        // dikonfirmasi.
        db.child("orders/o1/status").setValue("dikonfirmasi")
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("dikonfirmasi", read("orders/o1/status").value)
        // Back to menunggu, the same cancel flow sets dibatalkan and hides the cancel button.
        db.child("orders/o1/status").setValue("menunggu")
        idle()
        cod.click(R.id.btnBatal)
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("dibatalkan", read("orders/o1/status").value)
        assertEquals("Pesanan dibatalkan", cod.text(R.id.tvStatusJudul))
        assertEquals(View.GONE, cod.findViewById<View>(R.id.btnBatal).visibility)
    }

    /** Opens the first hotel in the list and goes on to payment with the form's nights. */
    private fun bookFirstHotel(hotel: HotelActivity, extraNights: Int = 0) {
        hotel.findViewById<ViewGroup>(R.id.llHotel).getChildAt(0).performClick()
        idle()
        press(DialogInterface.BUTTON_POSITIVE) // "Pesan Sekarang"
        val form = dialog()
        // Each tap adds a night to the form's starting count, so extraNights = 1 books 2 nights.
        repeat(extraNights) { form.findViewById<View>(R.id.btnMalamTambah).performClick() }
        form.findViewById<View>(R.id.btnLanjut).performClick()
        idle()
    }

    @Test
    fun hotelSearchedAndBookedByBalanceLowersItAndShowsInMyOrders() {
        val home = start(DashboardActivity::class.java)
        home.findViewById<ViewGroup>(R.id.rowCategory2).getChildAt(0).performClick()
        val hotel = start(HotelActivity::class.java, next(home))
        // Both active hotels are listed before any search.
        assertEquals(2, hotel.findViewById<ViewGroup>(R.id.llHotel).childCount)
        // "anyer" matches only h1; the Carita hotel matches neither by name nor by address.
        hotel.findViewById<EditText>(R.id.etSearch).setText("anyer")
        assertEquals(listOf("Hotel Anyer Indah", "Jl. Raya Anyer 5", "Rp400.000", "/ malam"), texts(hotel.findViewById(R.id.llHotel)))

        bookFirstHotel(hotel, extraNights = 1)
        pick(0) // balance
        press(DialogInterface.BUTTON_POSITIVE) // "Lihat Pesanan"
        // 400 000 × 2 nights = 800 000, and 1 000 000 − 800 000 = 200 000.
        assertEquals(200_000L, saldo())
        val order = read("orders").children.single()
        assertEquals(listOf("hotel", "h1", 2L, 1L, 800_000L, "SALDO", "lunas"),
            listOf("jenis", "hotelId", "malam", "kamar", "total", "metodePembayaran", "statusPembayaran").map { order.child(it).value })
        // The orders screen shows the hotel category label and the total written with a space.
        val orders = start(PesananActivity::class.java, next(hotel))
        assertTrue(texts(orders.findViewById(R.id.llPesanan)).containsAll(listOf("🏨 PERHOTELAN", "Hotel Anyer Indah", "Rp 800.000")))
    }

    @Test
    fun hotelAbortedBalancePaymentWritesNothingAndCodIsUnpaid() {
        val hotel = start(HotelActivity::class.java)
        bookFirstHotel(hotel) // Carita Beach Resort, first by name
        // The balance drops after the form is submitted and before the payment choice is picked.
        saldo(1_000)
        pick(0)
        assertEquals("Saldo tidak cukup. Silakan top up dulu.", toast)
        assertEquals(TopUpActivity::class.java.name, next(hotel).component?.className)
        assertEquals(1_000L, saldo())
        assertFalse(read("orders").exists())

        // COD books one night at 650 000 and leaves the balance at 1 000.
        bookFirstHotel(hotel)
        pick(1) // COD
        val order = read("orders").children.single()
        assertEquals(listOf("Carita Beach Resort", 650_000L, "COD", "belum_lunas"), listOf("judul", "total", "metodePembayaran", "statusPembayaran").map { order.child(it).value })
        assertEquals(1_000L, saldo())
    }

    @Test
    fun myOrdersFoldEveryStatusWordIntoTheFilterChipsAndShowTheDetail() {
        // Mixed-case and null statuses: paid, DIPROSES and dikonfirmasi count as Diproses;
        // MENCARI_DRIVER and null as Menunggu; done as Selesai; ditolak as Dibatalkan.
        val words = listOf("paid", "DIPROSES", "dikonfirmasi", "done", "ditolak", "MENCARI_DRIVER", null)
        db.child("orders").setValue(words.withIndex().associate { (i, s) ->
            "o$i" to mapOf("userId" to "u1", "jenis" to "hotel", "judul" to "Pesanan $i", "total" to 100_000 * (i + 1), "status" to s, "createdAt" to 100 - i)
        })
        val home = start(DashboardActivity::class.java)
        home.findViewById<ViewGroup>(R.id.bottomNav).getChildAt(1).performClick()
        val screen = start(PesananActivity::class.java, next(home))
        assertEquals(listOf("Semua (7)", "Menunggu (2)", "Diproses (3)", "Selesai (1)", "Dibatalkan (1)"),
            listOf(R.id.chipSemua, R.id.chipMenunggu, R.id.chipDiproses, R.id.chipSelesai, R.id.chipDibatalkan).map { screen.text(it) })

        screen.click(R.id.chipDiproses)
        val list = screen.findViewById<ViewGroup>(R.id.llPesanan)
        // createdAt is 100 − i, so lower indices are newer and are listed first.
        assertEquals(listOf("Pesanan 0", "Pesanan 1", "Pesanan 2"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvJudul).text.toString() })
        screen.click(R.id.chipDibatalkan)
        assertEquals("Pesanan 4", list.getChildAt(0).findViewById<TextView>(R.id.tvJudul).text.toString())

        list.getChildAt(0).performClick()
        val detail = dialog().findViewById<TextView>(android.R.id.message).text.toString()
        // o4's total is 100 000 × 5 = 500 000.
        assertTrue(detail, detail.contains("Status: Dibatalkan") && detail.contains("Total: Rp 500.000"))
    }

    @Test
    fun myTicketsListPaidBookingsByCategoryAndOpenTheTicketImage() {
        // A real temporary file's URI serves as tiketUrl, so the issued ticket has an image to
        // open.
        val url = Uri.fromFile(File.createTempFile("tiket", ".png")).toString()
        fun o(jenis: String, judul: String, status: String, t: Int, tiketUrl: String? = null) =
            mapOf("userId" to "u1", "jenis" to jenis, "judul" to judul, "status" to status, "createdAt" to t, "tiketUrl" to tiketUrl)
        // o5 is unpaid and o6 is a product order, so both are left out (4 in all); travel falls
        // under Lainnya.
        db.child("orders").setValue(mapOf(
            "o1" to o("tiket", "Tiket Pantai Anyer", "selesai", 5, url),
            "o2" to o("hotel", "Hotel Anyer Indah", "paid", 4),
            "o3" to o("travel", "Travel Anyer", "diproses", 3),
            "o4" to o("paket", "Paket Krakatau", "dikonfirmasi", 2),
            "o5" to o("tiket", "Tiket Belum Bayar", "menunggu", 1),
            "o6" to o("produk", "Batik", "selesai", 6)))
        val home = start(DashboardActivity::class.java)
        home.findViewById<ViewGroup>(R.id.bottomNav).getChildAt(2).performClick()
        val screen = start(FavoritActivity::class.java, next(home))
        assertEquals(listOf("Semua (4)", "Tiket (1)", "Paket (1)", "Hotel (1)", "Lainnya (1)"),
            listOf(R.id.chipSemua, R.id.chipTiket, R.id.chipPaket, R.id.chipHotel, R.id.chipLainnya).map { screen.text(it) })

        val list = screen.findViewById<ViewGroup>(R.id.llTiket)
        screen.click(R.id.chipHotel)
        assertEquals(1, list.childCount)
        // A paid hotel order without a tiketUrl shows as waiting, and its view button only shows a
        // toast.
        assertTrue(texts(list).containsAll(listOf("Hotel Anyer Indah", "Menunggu Tiket", "Tiket sedang diterbitkan admin")))
        list.getChildAt(0).findViewById<View>(R.id.btnLihat).performClick()
        assertEquals("Tiket sedang diterbitkan admin. Mohon tunggu sebentar.", toast)

        screen.click(R.id.chipTiket)
        // The order with a tiketUrl shows as issued, and viewing it opens a dialog whose first
        // content child carries the ticket's description.
        assertTrue(texts(list).containsAll(listOf("Tiket Pantai Anyer", "Tiket Terbit")))
        list.getChildAt(0).findViewById<View>(R.id.btnLihat).performClick()
        assertTrue(dialog().isShowing)
        assertEquals("Tiket, ketuk untuk menutup", dialog().findViewById<View>(android.R.id.content).let { (it as ViewGroup).getChildAt(0).contentDescription })
    }
}
