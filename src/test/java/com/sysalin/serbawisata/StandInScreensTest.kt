/*
 * Checks, through the order list and checkout screens, how the Realtime Database behaves as those
 * screens use it. One test writes orders for two users and confirms that the list shows only the
 * signed-in user's orders and keeps receiving later writes. The other changes the balance after
 * checkout has read it and confirms that a balance payment checks the stored value when it pays.
 * Each test starts from an empty database with u1 signed in.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.firebase.database.FirebaseDatabase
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
import org.robolectric.shadows.ShadowToast

/** The database stand-in's rules as the screens rely on them, through the screens. */
@RunWith(RobolectricTestRunner::class)
class StandInScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = FirebaseDatabase.getInstance().reference

    @Before fun signIn() {
        // Clears all data so no other test's orders or balances are visible.
        db.removeValue()
        SessionManager.saveSession(app, "u1", "Sari", "sari@example.id")
        idle()
    }

    @Test fun myOrdersShowOnlyTheUsersOrdersAndFollowLaterWrites() {
        val orders = db.child("orders")
        orders.push().setValue(mapOf("userId" to "u1", "judul" to "Tiket Anyer", "status" to "menunggu", "createdAt" to 1))
        // This order belongs to u2, so it must not appear for u1.
        orders.push().setValue(mapOf("userId" to "u2", "judul" to "Hotel Lain", "status" to "menunggu", "createdAt" to 2))
        // Only the list container is kept; texts walks all its children.
        val list = Robolectric.buildActivity(PesananActivity::class.java).setup().get().findViewById<ViewGroup>(R.id.llPesanan)
        idle()
        assertTrue("Tiket Anyer" in texts(list))
        assertFalse("Hotel Lain" in texts(list))

        orders.push().setValue(mapOf("userId" to "u1", "judul" to "Paket Krakatau", "status" to "menunggu", "createdAt" to 3))
        idle()
        // An order pushed after the screen opened still appears, so the screen keeps listening.
        assertTrue("Paket Krakatau" in texts(list))
    }

    @Test fun checkoutByBalanceAbortsWhenTheBalanceFellShortAndLowersItOtherwise() {
        db.child("users/u1").setValue(mapOf("nama" to "Sari", "alamat" to "Jl. Pantai Anyer 1", "saldo" to 100000))
        val intent = Intent(app, CheckoutActivity::class.java)
            .putExtra(CheckoutActivity.EXTRA_PRODUK_ID, "p1").putExtra(CheckoutActivity.EXTRA_NAMA, "Batik")
            .putExtra(CheckoutActivity.EXTRA_HARGA, 50000L)
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        idle()
        // Balance is chosen while the stored 100.000 still covers 60.000.
        screen.findViewById<View>(R.id.optionPaySaldo).performClick()

        // The balance is spent elsewhere after the screen read it: the transaction aborts.
        db.child("users/u1/saldo").setValue(1000)
        screen.btnBayar.performClick()
        idle()
        // The lowered balance of 1000 is left as is, and no order is written.
        assertEquals(1000L, read("users/u1/saldo").value)
        assertFalse(read("orders").exists())
        assertEquals("Saldo tidak cukup", ShadowToast.getTextOfLatestToast())

        db.child("users/u1/saldo").setValue(100000)
        screen.btnBayar.performClick()
        idle()
        // With the balance restored, the second press pays.
        assertEquals(40000L, read("users/u1/saldo").value) // 50.000 + 10.000 shipping
        val order = read("orders").children.single()
        // A balance payment is marked lunas with the full 60.000 total.
        assertEquals(listOf("SALDO", "lunas", 60000L), listOf("metodePembayaran", "statusPembayaran", "total").map { order.child(it).value })
    }
}
