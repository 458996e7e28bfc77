/*
 * Robolectric tests that walk one user through the shop, cart, top-up, help and tour screens. Each
 * screen is opened from the intent the previous one started, and the tests check both the views
 * and what ends up in the Realtime Database. setUp() wipes the whole database, saves a logged-in
 * session for u1 and empties CartManager, so every test starts from the same state.
 */
package com.sysalin.serbawisata

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import com.sysalin.serbawisata.model.ProdukUmkm
import com.sysalin.serbawisata.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The cart, top-up proof, help and virtual tour screens, each reached as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class CartTopUpHelpTourTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The root reference: setValue on it replaces the whole tree.
     */
    private val db = FirebaseDatabase.getInstance().reference

    @Before
    fun setUp() {
        // Writing null at the root deletes every node, so orders left by an earlier test cannot
        // break the single() checks below.
        db.setValue(null)
        SessionManager.saveSession(app, "u1", "Budi", "budi@mail.id")
        // init is called before kosongkan and tambah touch the cart; kosongkan then clears
        // anything left by an earlier test.
        CartManager.init(app)
        CartManager.kosongkan()
        idle()
    }

    @Test
    fun cartPlacesOrderAndPreparingScreenMovesToTracking() {
        // Two units at 15,000 and one at 120,000. After the plus and delete below, only the first
        // line remains: 3 × 15,000 = 45,000, shown as Rp45.000 with a dot as thousands separator.
        CartManager.tambah(ProdukUmkm("p1", "Keripik Emping", "Toko Sari", "Kuliner", 15_000L), 2)
        CartManager.tambah(ProdukUmkm("p2", "Batik Banten", "Toko Batik", "Batik", 120_000L), 1)
        val shop = start(UmkmCommerceActivity::class.java)
        shop.findViewById<View>(R.id.btnKeranjang).performClick()
        // The cart opens from the intent the shop screen started on the button click.
        val cart = start(KeranjangActivity::class.java, next(shop))
        val rows = cart.findViewById<ViewGroup>(R.id.llItems)
        assertEquals(2, rows.childCount)

        // Rows follow the order items were added, so row 0 is the first product and row 1 the
        // second.
        rows.getChildAt(0).findViewById<View>(R.id.btnPlus).performClick()
        rows.getChildAt(1).findViewById<View>(R.id.btnHapus).performClick()
        assertEquals(1, rows.childCount)
        assertEquals("3", rows.getChildAt(0).findViewById<TextView>(R.id.tvJumlah).text.toString())
        assertEquals("Rp45.000", cart.findViewById<TextView>(R.id.tvTotal).text.toString())

        // No address: nothing is written.
        cart.findViewById<View>(R.id.btnBuatPesanan).performClick()
        idle()
        assertNotNull(cart.findViewById<EditText>(R.id.etAlamat).error)
        assertFalse(read("orders").exists())

        cart.findViewById<EditText>(R.id.etAlamat).setText("Jl. Raya Anyer 10")
        cart.findViewById<EditText>(R.id.etCatatan).setText("Pagar hijau")
        cart.findViewById<View>(R.id.btnBuatPesanan).performClick()
        idle()
        // single() fails if the click wrote no order or more than one.
        val order = read("orders").children.single()
        assertEquals("produk", order.child("jenis").value)
        assertEquals("menunggu", order.child("status").value)
        assertEquals("u1", order.child("userId").value)
        // Numbers come back from the database as a Number whose exact type is not fixed, so they
        // are compared through toLong().
        assertEquals(45_000L, (order.child("total").value as Number).toLong())
        // items/0 is the first item line, and its qty is the 3 set by the plus click.
        assertEquals(3L, (order.child("items/0/qty").value as Number).toLong())
        assertEquals("Jl. Raya Anyer 10", order.child("alamat").value)
        assertTrue(order.child("createdAt").value is Number)
        // Placing the order also empties the cart.
        assertTrue(CartManager.kosong())

        val toPreparing = next(cart)
        assertEquals(PesananSedangDibuatActivity::class.java.name, toPreparing.component?.className)
        // The preparing screen gets the new order's key as orderId and follows that order.
        assertEquals(order.key, toPreparing.getStringExtra("orderId"))
        val preparing = start(PesananSedangDibuatActivity::class.java, toPreparing)
        // Writing siap_diantar, as the seller side would, makes the preparing screen start the
        // tracking screen.
        FirebaseDatabase.getInstance().getReference("orders/${order.key}/status").setValue("siap_diantar")
        idle()
        assertEquals(TrackingOrderActivity::class.java.name, next(preparing).component?.className)
    }

    @Test
    fun topUpProofBecomesARequestInTheOrderList() {
        // Starting balance 10,000, which the top-up below must leave unchanged.
        db.child("users/u1/saldo").setValue(10_000L)
        val topUp = start(TopUpActivity::class.java)
        topUp.findViewById<EditText>(R.id.etNominal).setText("50000")
        topUp.findViewById<View>(R.id.btnTopUp).performClick()
        // The upload screen takes the amount from the top-up screen, so the 50000 typed shows as
        // Rp50.000.
        val upload = start(UploadBuktiActivity::class.java, next(topUp))
        assertEquals("Rp50.000", upload.findViewById<TextView>(R.id.tvNominal).text.toString())

        upload.findViewById<View>(R.id.btnPilihGambar).performClick()
        // The image button starts a picker for a result; the test answers it, as a chooser would,
        // with a file Uri to a small 40 × 30 PNG.
        val pick = shadowOf(upload).nextStartedActivityForResult
        val png = File.createTempFile("bukti", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))

        // No sender name: nothing is written.
        upload.findViewById<View>(R.id.btnKirim).performClick()
        idle()
        assertNotNull(upload.findViewById<EditText>(R.id.etNamaPengirim).error)
        assertFalse(read("orders").exists())

        upload.findViewById<EditText>(R.id.etNamaPengirim).setText("Budi Santoso")
        upload.findViewById<View>(R.id.btnKirim).performClick()
        idle()
        val request = read("orders").children.single()
        assertEquals("topup", request.child("jenis").value)
        assertEquals(50_000L, (request.child("total").value as Number).toLong())
        assertEquals("Budi Santoso", request.child("namaPengirim").value)
        // The proof is stored on the request as a non-empty string.
        assertTrue((request.child("buktiTransfer").value as String).isNotEmpty())
        // Sending the proof only records a request of type topup; the balance stays at 10,000.
        assertEquals(10_000L, (read("users/u1/saldo").value as Number).toLong())

        // The upload screen then opens the order list, where the request appears as a top-up
        // entry.
        val list = start(PesananActivity::class.java, next(upload))
        assertTrue(texts(list.findViewById(R.id.llPesanan)).any { it.contains("TOP UP SALDO") })
    }

    @Test
    fun helpRowsOpenAndContactsOpenTheirApps() {
        // A user record under u1, matching the saved session.
        db.child("users/u1").setValue(mapOf("nama" to "Budi", "email" to "budi@mail.id", "saldo" to 0))
        val akun = start(AkunActivity::class.java)
        akun.findViewById<View>(R.id.menuBantuan).performClick()
        val help = start(BantuanActivity::class.java, next(akun))
        // Each FAQ row starts with its answer hidden and toggles it on every click.
        val row = help.findViewById<ViewGroup>(R.id.llFaq).getChildAt(0)
        val jawab = row.findViewById<View>(R.id.tvJawab)
        assertEquals(View.GONE, jawab.visibility)
        row.performClick()
        assertEquals(View.VISIBLE, jawab.visibility)
        row.performClick()
        assertEquals(View.GONE, jawab.visibility)

        help.findViewById<View>(R.id.btnEmail).performClick()
        // Each contact button starts an implicit intent: a mailto Uri for email, ACTION_DIAL for
        // the phone, and a wa.me link whose text query carries the user's name.
        assertEquals("mailto:${BantuanActivity.EMAIL_CS}", next(help).data.toString())
        help.findViewById<View>(R.id.btnTelepon).performClick()
        assertEquals(Intent.ACTION_DIAL, next(help).action)
        help.findViewById<View>(R.id.btnWhatsapp).performClick()
        val wa = next(help).data!!
        assertEquals("wa.me", wa.host)
        assertTrue(wa.getQueryParameter("text")!!.contains("Budi"))
    }

    @Test
    fun tourShowsDestinationsByCategory() {
        // Four destinations. d4 is inactive and has no coordinates, so the map gets three markers.
        // urutan sets the list order, with 1 listed first.
        db.child("virtual_tour/destinations").setValue(
            mapOf(
                "d1" to mapOf("name" to "Pantai Anyer", "location" to "Anyer", "category" to "Pantai", "lat" to -6.07, "lng" to 105.88, "urutan" to 1),
                "d2" to mapOf("name" to "Gunung Karang", "location" to "Pandeglang", "category" to "Gunung", "lat" to -6.27, "lng" to 106.04, "urutan" to 2),
                "d3" to mapOf("name" to "Pantai Carita", "location" to "Carita", "category" to "Pantai", "lat" to -6.3, "lng" to 105.83, "urutan" to 3),
                "d4" to mapOf("name" to "Banten Lama", "location" to "Kasemen", "category" to "Budaya", "aktif" to false)
            )
        )
        idle()
        val home = start(DashboardActivity::class.java)
        // The fourth child of the first category row opens the virtual tour.
        home.findViewById<ViewGroup>(R.id.rowCategory1).getChildAt(3).performClick()
        val tour = start(VirtualTourActivity::class.java, next(home))
        val map = tour.findViewById<org.osmdroid.views.MapView>(R.id.mapView)
        assertEquals(3, map.overlays.count { it is Marker })
        assertEquals("Pantai Anyer", tour.findViewById<TextView>(R.id.tvName1).text.toString())

        // The Pantai chip keeps the two beach entries in urutan order, moves the second into row 2
        // and hides row 3.
        tour.findViewById<View>(R.id.chipPantai).performClick()
        assertEquals(listOf("Pantai Anyer", "Pantai Carita"), map.overlays.filterIsInstance<Marker>().map { it.title })
        assertEquals("Pantai Carita", tour.findViewById<TextView>(R.id.tvName2).text.toString())
        assertEquals(View.GONE, tour.findViewById<View>(R.id.itemDestinasi3).visibility)

        // A row opens its marker's bubble; a chip that hides the destination closes it.
        tour.findViewById<View>(R.id.itemDestinasi1).performClick()
        // The first marker belongs to the first destination in order.
        val anyer = map.overlays.filterIsInstance<Marker>().first()
        assertTrue(anyer.isInfoWindowShown)
        // The Gunung chip leaves only d2, so the first marker's open bubble closes.
        tour.findViewById<View>(R.id.chipGunung).performClick()
        assertFalse(anyer.isInfoWindowShown)

        tour.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(tour.isFinishing)
    }
}
