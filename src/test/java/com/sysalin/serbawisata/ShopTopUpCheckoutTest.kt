/*
 * Drives the top-up, local-product shop, product detail, order-preparation and checkout screens
 * under Robolectric, against the Realtime Database and Firestore instances the app reads. Before
 * each test the database is cleared, user u1 is signed in, the cart is emptied and three products
 * are written: p1 with stock 3, p2 with stock 0 and p3 with no stock field. Tests start screens
 * with start, follow the intents a screen fires with next, and read back what was written with
 * read. Each database write is followed by an idle, directly or through start, so listeners have
 * fired before the assertions.
 */
package com.sysalin.serbawisata

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.sysalin.serbawisata.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Top up, the local-product shop, product detail, the order being prepared and checkout, each as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class ShopTopUpCheckoutTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Root reference; every path the tests write or read hangs off it.
     */
    private val db = FirebaseDatabase.getInstance().reference

    @Before
    fun setUp() {
        // Setting the root to null removes users, orders and carts, so no data from another test
        // is visible.
        db.setValue(null)
        // u1 matches the users/u1 paths and the userId fields the tests write.
        SessionManager.saveSession(app, "u1", "Budi", "budi@mail.id")
        CartManager.init(app)
        // Emptied so every test starts with a cart holding no items.
        CartManager.kosongkan()
        val produk = FirebaseFirestore.getInstance().collection("umkm_products")
        // p1's stock of 3 sets the quantity limit checked on the detail screen.
        produk.document("p1").set(mapOf("nama" to "Keripik Emping", "namaToko" to "Toko Sari", "kategori" to "Kuliner", "harga" to 15_000L, "stok" to 3L))
        // Stock 0 makes p2 the sold-out case.
        produk.document("p2").set(mapOf("nama" to "Batik Tulis", "namaToko" to "Toko Batik", "kategori" to "Batik", "harga" to 120_000L, "stok" to 0L))
        produk.document("p3").set(mapOf("nama" to "Gerabah", "namaToko" to "Sanggar Tanah", "kategori" to "Kerajinan", "harga" to 45_000L))
        // Lets the Firestore writes complete before any screen queries the products.
        idle()
    }

    /** The names in the shop's grid, in order. */
    private fun grid(shop: Activity): List<String> {
        val rv = shop.findViewById<RecyclerView>(R.id.rvProdukUmkm)
        // The width is exact and the height unbounded, so the RecyclerView lays out a child for
        // every item and childCount matches the list shown.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 800, rv.measuredHeight)
        // Children are read in position order, so the list follows the adapter's order.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvProdukNama).text.toString() }
    }

    private fun cell(shop: Activity, nama: String): View {
        val rv = shop.findViewById<RecyclerView>(R.id.rvProdukUmkm)
        // Calls grid first so the layout reflects the current filter and cart state before the
        // cell is picked by its position.
        return rv.getChildAt(grid(shop).indexOf(nama))
    }

    @Test
    fun topUpFromHomeOpensTheProofStepWithTheAmount() {
        // Gives the dashboard a user record with a balance of 0 to load.
        db.child("users/u1").setValue(mapOf("nama" to "Budi", "saldo" to 0))
        val home = start(DashboardActivity::class.java)
        home.findViewById<View>(R.id.btnTopUp).performClick()
        // The button only records an intent; start builds the top-up screen from it.
        val topUp = start(TopUpActivity::class.java, next(home))
        topUp.findViewById<View>(R.id.btn100k).performClick()
        // The preset writes the amount with dot grouping, not as a bare number.
        assertEquals("100.000", text(topUp, R.id.etNominal))
        topUp.findViewById<View>(R.id.btnTopUp).performClick()
        val upload = next(topUp)
        assertEquals(UploadBuktiActivity::class.java.name, upload.component?.className)
        // The upload screen prefixes the amount with Rp and no space.
        assertEquals("Rp100.000", text(start(UploadBuktiActivity::class.java, upload), R.id.tvNominal))
    }

    @Test
    fun topUpKeepsTheAmountWithinItsLimits() {
        val topUp = start(TopUpActivity::class.java)
        val field = topUp.findViewById<EditText>(R.id.etNominal)
        // Sets the text, presses continue and returns the field's error; null means the amount was
        // accepted.
        fun lanjut(teks: String): CharSequence? {
            field.setText(teks)
            topUp.findViewById<View>(R.id.btnTopUp).performClick()
            return field.error
        }
        assertEquals("Masukkan nominal top up", lanjut("abc"))
        // 9999 is one below the 10.000 minimum.
        assertEquals("Minimal top up Rp 10.000", lanjut("9999"))
        assertEquals("Maksimal top up Rp 10.000.000", lanjut("10000001"))
        // The rejected amount is still regrouped with dots in the field.
        assertEquals("10.000.001", field.text.toString())
        // None of the three rejections started a screen.
        assertNull(shadowOf(topUp).nextStartedActivity)

        // Both bounds pass.
        assertNull(lanjut("10000"))
        // 10000 is the lower bound and passes; next consumes this intent, so the following check
        // sees only the one after it.
        assertEquals(10_000L, next(topUp).getLongExtra(TopUpActivity.EXTRA_NOMINAL, 0))
        // The dotted text parses to 10.000.000, so the upper bound is inclusive.
        assertNull(lanjut("10.000.000"))
        assertEquals(10_000_000L, next(topUp).getLongExtra(TopUpActivity.EXTRA_NOMINAL, 0))
    }

    @Test
    fun shopFromHomeAddsToTheCartBarAndOpensDetailAndCart() {
        val home = start(DashboardActivity::class.java)
        // The shop tile is taken by position: the second child of that dashboard row.
        home.findViewById<ViewGroup>(R.id.rowCategory2).getChildAt(1).performClick()
        val shop = start(UmkmCommerceActivity::class.java, next(home))
        // containsAll leaves the order unchecked here.
        assertTrue(grid(shop).containsAll(listOf("Keripik Emping", "Batik Tulis", "Gerabah")))
        assertEquals("Rp120.000", cell(shop, "Batik Tulis").findViewById<TextView>(R.id.tvProdukHarga).text.toString())
        // An empty cart shows this text instead of a count.
        assertEquals("Keranjang kosong", text(shop, R.id.tvJumlahKeranjang))

        // An empty cart does not open.
        shop.findViewById<View>(R.id.btnPesan).performClick()
        assertNull(shadowOf(shop).nextStartedActivity)

        cell(shop, "Gerabah").findViewById<View>(R.id.btnTambah).performClick()
        // Two taps on the same product add to one line instead of making two.
        cell(shop, "Gerabah").findViewById<View>(R.id.btnTambah).performClick()
        assertEquals("2 item di keranjang", text(shop, R.id.tvJumlahKeranjang))
        // 2 x 45.000 = 90.000.
        assertEquals("Rp90.000", text(shop, R.id.tvTotalKeranjang))
        assertEquals("2", text(shop, R.id.tvBadgeKeranjang))
        assertEquals(listOf("p3" to 2), CartManager.daftar().map { it.produkId to it.jumlah })

        cell(shop, "Keripik Emping").performClick()
        // The cell's click opens the detail screen with the product id as extra.
        assertEquals("p1", next(shop).getStringExtra(ProdukDetailActivity.EXTRA_PRODUK_ID))
        shop.findViewById<View>(R.id.btnPesan).performClick()
        // With items in the cart, the same button now opens the cart screen.
        assertEquals(KeranjangActivity::class.java.name, next(shop).component?.className)
    }

    @Test
    fun shopFiltersByCategoryAndSearch() {
        val shop = start(UmkmCommerceActivity::class.java)
        val cari = shop.findViewById<EditText>(R.id.etSearchProduk)
        shop.findViewById<View>(R.id.chipUmkmKuliner).performClick()
        idle()
        // Only p1 is in Kuliner.
        assertEquals(listOf("Keripik Emping"), grid(shop))
        shop.findViewById<View>(R.id.chipUmkmKerajinan).performClick()
        idle()
        assertEquals(listOf("Gerabah"), grid(shop))

        // Search matches the shop name too, case-insensitively, and stays on when the category changes.
        shop.findViewById<View>(R.id.chipUmkmSemua).performClick()
        idle()
        cari.setText("TOKO")
        // TOKO matches Toko Sari and Toko Batik but not Sanggar Tanah and none of the product
        // names, so the match is on the shop name; the order stays p1, p2.
        assertEquals(listOf("Keripik Emping", "Batik Tulis"), grid(shop))
        shop.findViewById<View>(R.id.chipUmkmBatik).performClick()
        idle()
        // Category and search combine: only p2 is both Batik and from a matching shop.
        assertEquals(listOf("Batik Tulis"), grid(shop))
        cari.setText("zzz")
        // No match shows the empty message.
        assertEquals(View.VISIBLE, shop.findViewById<View>(R.id.tvKosong).visibility)
        cari.setText("  ")
        // Whitespace-only search counts as no search, leaving the Batik filter alone.
        assertEquals(listOf("Batik Tulis"), grid(shop))
        assertEquals(View.GONE, shop.findViewById<View>(R.id.tvKosong).visibility)
    }

    @Test
    fun detailAddsTheChosenQuantityAndBuyNowGoesToTheCart() {
        val shop = start(UmkmCommerceActivity::class.java)
        cell(shop, "Keripik Emping").performClick()
        val detail = start(ProdukDetailActivity::class.java, next(shop))
        assertEquals("Keripik Emping", text(detail, R.id.tvNama))
        // Price comes from p1's harga of 15_000.
        assertEquals("Rp15.000", text(detail, R.id.tvHarga))
        assertEquals("Stok: 3", text(detail, R.id.tvStok))

        detail.findViewById<View>(R.id.btnPlus).performClick()
        // One press of plus takes the quantity from 1 to 2: 2 x 15.000 = 30.000.
        assertEquals("Subtotal Rp30.000", text(detail, R.id.tvSubtotal))
        detail.findViewById<View>(R.id.btnTambahKeranjang).performClick()
        assertEquals(2, CartManager.totalItem())
        assertEquals("2", text(detail, R.id.tvBadgeKeranjang))
        // Adding to the cart stays on the detail screen.
        assertNull(shadowOf(detail).nextStartedActivity)

        detail.findViewById<View>(R.id.btnBeli).performClick()
        assertEquals(KeranjangActivity::class.java.name, next(detail).component?.className)
        // Buy now adds the current quantity of 2 again before opening the cart, so p1's single
        // line holds 2 + 2 = 4.
        assertEquals(listOf("p1" to 4), CartManager.daftar().map { it.produkId to it.jumlah })
    }

    @Test
    fun detailQuantityStaysWithinStock() {
        // Opens the detail screen straight from an intent carrying only the product id.
        fun detail(id: String) = start(ProdukDetailActivity::class.java, Intent(app, ProdukDetailActivity::class.java).putExtra(ProdukDetailActivity.EXTRA_PRODUK_ID, id))
        val ada = detail("p1")
        ada.findViewById<View>(R.id.btnKurang).performClick()
        // Minus at 1 leaves the quantity at 1.
        assertEquals("1", text(ada, R.id.tvJumlah))
        repeat(4) { ada.findViewById<View>(R.id.btnPlus).performClick() }
        assertEquals("3", text(ada, R.id.tvJumlah))
        // Four presses from 1 stop at p1's stock of 3, and the toast names that limit.
        assertEquals("Jumlah maksimal 3 untuk produk ini.", ShadowToast.getTextOfLatestToast())
        // Reaching the limit does not disable buying.
        assertTrue(ada.findViewById<View>(R.id.btnBeli).isEnabled)

        val habis = detail("p2")
        assertEquals("Stok habis", text(habis, R.id.tvStok))
        assertFalse(habis.findViewById<View>(R.id.btnTambahKeranjang).isEnabled)
        assertFalse(habis.findViewById<View>(R.id.btnBeli).isEnabled)
        // With stock 0, plus does not raise the quantity from 1.
        habis.findViewById<View>(R.id.btnPlus).performClick()
        assertEquals("1", text(habis, R.id.tvJumlah))

        val hilang = detail("p9")
        // p9 is not written in setUp, so the not-found status shows.
        assertTrue(text(hilang, R.id.tvStatus).startsWith("Produk tidak ditemukan"))
        assertEquals(View.VISIBLE, hilang.findViewById<View>(R.id.tvStatus).visibility)
    }

    @Test
    fun preparingScreenFollowsTheStatusUntilTheOrderIsReady() {
        db.child("orders/o1").setValue(mapOf("userId" to "u1", "status" to "menunggu"))
        // The total is passed as a formatted string and shown unchanged.
        val intent = Intent(app, PesananSedangDibuatActivity::class.java).putExtra(PesananSedangDibuatActivity.EXTRA_ORDER_ID, "o1")
            .putExtra(PesananSedangDibuatActivity.EXTRA_TOTAL, "Rp45.000")
        val screen = start(PesananSedangDibuatActivity::class.java, intent)
        assertEquals("Rp45.000", text(screen, R.id.tvTotal))
        assertEquals("Menunggu konfirmasi admin", text(screen, R.id.tvStatus))
        // menunggu fills both the status and the second step, with different wording.
        assertEquals("Menunggu konfirmasi toko", text(screen, R.id.tvStep2))
        // The animation loads from its asset off the main thread.
        val lottie = screen.findViewById<LottieAnimationView>(R.id.lottiePreparingOrder)
        // Polls up to 50 times with 50 ms sleeps, about 2.5 s in all, idling so the composition
        // loaded off the main thread is delivered.
        for (i in 1..50) if (lottie.composition == null) { Thread.sleep(50); idle() }
        assertEquals(6, lottie.composition!!.images.size)
        assertEquals(View.VISIBLE, lottie.visibility)

        db.child("orders/o1/status").setValue("diproses")
        idle()
        assertEquals("Pesanan sedang disiapkan", text(screen, R.id.tvStatus))
        // diproses sets both texts to the same wording, so the screen follows status changes while
        // open.
        assertEquals("Pesanan sedang disiapkan", text(screen, R.id.tvStep2))

        db.child("orders/o1").updateChildren(mapOf("status" to "dibatalkan", "catatanAdmin" to "Stok habis"))
        idle()
        // A cancellation shows the admin's note after a colon.
        assertEquals("Pesanan dibatalkan: Stok habis", text(screen, R.id.tvStatus))
        // Cancelling does not leave the screen.
        assertNull(shadowOf(screen).nextStartedActivity)

        db.child("orders/o1/status").setValue("siap_diantar")
        idle()
        val tracking = next(screen)
        assertEquals(TrackingOrderActivity::class.java.name, tracking.component?.className)
        assertEquals("o1", tracking.getStringExtra("orderId"))
        // siap_diantar opens tracking with the order id under the key orderId and finishes this
        // screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun checkoutOfTheSavedCartByCodEmptiesIt() {
        // Without extras the checkout uses the saved cart under keranjang: p1 at quantity 2 and p3
        // at quantity 1.
        db.child("users/u1").setValue(
            mapOf(
                "nama" to "Budi", "noHp" to "0812", "alamat" to "Jl. Raya Anyer 10", "saldo" to 500_000,
                "keranjang" to mapOf(
                    "p1" to mapOf("nama" to "Keripik Emping", "toko" to "Toko Sari", "harga" to 15_000, "qty" to 2),
                    "p3" to mapOf("nama" to "Gerabah", "toko" to "Sanggar Tanah", "harga" to 45_000, "qty" to 1)
                )
            )
        )
        idle()
        val screen = start(CheckoutActivity::class.java)
        // The adapter holds both cart entries; its item count needs no layout.
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.rvItemCheckout).adapter!!.itemCount)
        // Name and phone are joined with a middle dot.
        assertEquals("Budi · 0812", text(screen, R.id.tvNamaPenerima))
        // 2 x 15.000 + 45.000 = 75.000.
        assertEquals("Rp75.000", text(screen, R.id.tvSubtotal))
        // The bar adds 10.000 shipping: 75.000 + 10.000 = 85.000.
        assertEquals("Rp85.000", text(screen, R.id.tvTotalBar))

        screen.findViewById<View>(R.id.optionPayCod).performClick()
        screen.btnBayar.performClick()
        idle()
        // single() fails unless exactly one order was written.
        val order = read("orders").children.single()
        assertEquals(listOf("COD", "menunggu_cod", 85_000L, "produk"), listOf("metodePembayaran", "statusPembayaran", "total", "jenis").map { order.child(it).value })
        // Items keep their product ids, in the order p1, p3.
        assertEquals(listOf("p1", "p3"), order.child("items").children.map { it.child("produkId").value })
        // The order key is also written under the user's orderproduk.
        assertTrue(read("users/u1/orderproduk/${order.key}").exists())
        assertFalse(read("users/u1/keranjang").exists())
        // A COD order leaves the balance as it was.
        assertEquals(500_000L, read("users/u1/saldo").value)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun checkoutWithEnoughBalanceKeepsSaldoAndPaysByIt() {
        db.child("users/u1").setValue(mapOf("nama" to "Budi", "alamat" to "Jl. Raya Anyer 10", "saldo" to 150_000))
        idle()
        // Extras make a one-product checkout; the extra price of 49.000 is used, not p3's 45.000
        // in Firestore.
        val screen = start(CheckoutActivity::class.java, Intent(app, CheckoutActivity::class.java).putExtra(CheckoutActivity.EXTRA_PRODUK_ID, "p3")
            .putExtra(CheckoutActivity.EXTRA_NAMA, "Gerabah").putExtra(CheckoutActivity.EXTRA_HARGA, 49_000L).putExtra(CheckoutActivity.EXTRA_QTY, 2))
        // A balance of 150.000 covers 2 x 49.000 + 10.000 = 108.000, so no warning appears.
        assertNull(ShadowToast.getTextOfLatestToast())
        // No payment method is chosen, yet the order below is paid by balance.
        screen.btnBayar.performClick()
        idle()
        assertEquals(42_000L, read("users/u1/saldo").value) // 150.000 less 2 x 49.000 and 10.000 shipping
        assertEquals("SALDO", read("orders").children.single().child("metodePembayaran").value)
    }

    @Test
    fun checkoutFallsBackToCodWhenTheBalanceIsShortAndNeedsItemsAndAnAddress() {
        db.child("users/u1").setValue(mapOf("nama" to "Budi", "alamat" to "Jl. Raya Anyer 10", "saldo" to 5_000,
            "keranjang" to mapOf("p1" to mapOf("nama" to "Keripik Emping", "harga" to 15_000))))
        idle()
        // One-product intent for p3: 2 x 45.000 + 10.000 shipping = 100.000.
        fun satu() = Intent(app, CheckoutActivity::class.java).putExtra(CheckoutActivity.EXTRA_PRODUK_ID, "p3")
            .putExtra(CheckoutActivity.EXTRA_NAMA, "Gerabah").putExtra(CheckoutActivity.EXTRA_HARGA, 45_000L).putExtra(CheckoutActivity.EXTRA_QTY, 2)
        val screen = start(CheckoutActivity::class.java, satu())
        screen.findViewById<View>(R.id.optionPaySaldo).performClick()
        // A balance of 5.000 is short of 100.000, so choosing it only warns.
        assertEquals("Saldo tidak cukup. Silakan top up atau gunakan COD", ShadowToast.getTextOfLatestToast())
        screen.btnBayar.performClick()
        idle()
        val order = read("orders").children.single()
        // The order goes through as COD for the full 100.000.
        assertEquals(listOf("COD", 100_000L), listOf("metodePembayaran", "total").map { order.child(it).value })
        assertEquals(5_000L, read("users/u1/saldo").value)
        assertTrue(read("users/u1/keranjang").exists()) // one product: the saved cart stays

        // No address: nothing is written.
        db.child("users/u1/alamat").removeValue()
        val tanpaAlamat = start(CheckoutActivity::class.java, satu())
        tanpaAlamat.btnBayar.performClick()
        idle()
        assertEquals("Alamat pengiriman belum diisi", ShadowToast.getTextOfLatestToast())
        // The earlier order is still the only one.
        assertEquals(1, read("orders").childrenCount)

        // An empty saved cart closes the screen.
        db.child("users/u1/keranjang").removeValue()
        // With neither extras nor a saved cart, the screen finishes on start.
        assertTrue(start(CheckoutActivity::class.java).isFinishing)
        assertEquals("Tidak ada produk untuk di-checkout", ShadowToast.getTextOfLatestToast())
    }
}
