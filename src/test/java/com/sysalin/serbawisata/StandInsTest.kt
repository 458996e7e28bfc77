/*
 * Drives the Realtime Database, Firestore and fused location APIs in the same call shapes the
 * app's screens use, under Robolectric. Each test writes through a reference and calls idle()
 * before it asserts, because listener and task callbacks are checked only after that call. The
 * @Before step empties the whole tree so no test sees another's data. The record helper keeps
 * every snapshot a value listener delivers, so a test can check both how many deliveries came and
 * what the newest held. The snapshotNow helper turns a one-off get() into a direct return value.
 */
package com.sysalin.serbawisata

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.location.LocationServices
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.sysalin.serbawisata.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stand-ins in stubs/, driven the way the screens call them. */
@RunWith(RobolectricTestRunner::class)
class StandInsTest {
    /**
     * Built from an explicit URL, yet the first test mixes it with references from getInstance()
     * with no argument, so its assertions need both handles to see one tree.
     */
    private val db = FirebaseDatabase.getInstance("https://any-url.example/").reference

    /**
     * Appends each delivery so tests can compare counts and the newest snapshot; onCancelled
     * throws so a failed read fails the test instead of silently leaving the list short.
     */
    private fun record(seen: MutableList<DataSnapshot>) = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) { seen += snapshot }
        override fun onCancelled(error: DatabaseError) = throw AssertionError(error.message)
    }

    /**
     * Clears everything before each test; idle() lets the removal settle before the test's own
     * writes.
     */
    @Before fun empty() { db.removeValue(); idle() }

    @Test fun valueListenerSeesLaterWritesAboveAndBelowItsPath() {
        val seen = mutableListOf<DataSnapshot>()
        val listener = record(seen)
        val order = FirebaseDatabase.getInstance().getReference("orders").child("o1")
        order.addValueEventListener(listener)
        idle()
        // A listener on a path with no data still gets one first delivery, a snapshot whose
        // exists() is false.
        assertFalse(seen.single().exists())

        order.setValue(mapOf("status" to "MENCARI_DRIVER", "harga" to 12000, "createdAt" to ServerValue.TIMESTAMP))
        idle()
        assertEquals("MENCARI_DRIVER", seen.last().child("status").value)
        // ServerValue.TIMESTAMP is replaced by a Long on write, and the Int 12000 reads back as
        // 12000L, as whole numbers do throughout.
        assertTrue(seen.last().child("createdAt").value is Long)
        assertEquals(12000L, seen.last().child("harga").value)

        // TransaksiTravelActivity cancels with one multi-path update from the root.
        db.updateChildren(mapOf("orders/o1/status" to "dibatalkan", "users/u1/orderojek/o1/status" to "dibatalkan"))
        idle()
        assertEquals("dibatalkan", seen.last().child("status").getValue(String::class.java))
        // The multi-path update changed only status, so harga survives; the next line checks the
        // update's second path.
        assertEquals(12000L, seen.last().child("harga").value)
        assertEquals("dibatalkan", db.child("users/u1/orderojek/o1/status").snapshotNow().value)

        db.child("orders").removeValue()
        idle()
        // Removing the parent orders node reaches the listener on orders/o1 as a snapshot that no
        // longer exists.
        assertFalse(seen.last().exists())
        order.removeEventListener(listener)
        // Counted after removal, so the write below can show that a removed listener gets no
        // further deliveries.
        val count = seen.size
        order.setValue(mapOf("status" to "baru"))
        idle()
        assertEquals(count, seen.size)
    }

    @Test fun queriesReturnOnlyTheirMatchesInKeyOrder() {
        val orders = db.child("orders")
        // Four pushed orders; only i == 2, the second key, belongs to u2, so u1 owns keys[0],
        // keys[2] and keys[3].
        val keys = (1..4).map { i ->
            orders.push().also { it.setValue(mapOf("userId" to if (i == 2) "u2" else "u1", "n" to i)) }.key!!
        }
        // Push keys sort in creation order, which the limitToLast window below relies on.
        assertEquals(keys.sorted(), keys)
        orders.child(keys[0]).child("items").setValue(listOf(mapOf("qty" to 1), mapOf("qty" to 2)))

        val seen = mutableListOf<DataSnapshot>()
        // The filter keeps keys[0], keys[2] and keys[3]; limitToLast(2) keeps the last two by key,
        // keys[2] and keys[3].
        orders.orderByChild("userId").equalTo("u1").limitToLast(2).addValueEventListener(record(seen))
        idle()
        assertEquals(listOf(keys[2], keys[3]), seen.last().children.map { it.key })
        // A new u1 match makes the live query deliver again, and the window slides to n = 4 and n
        // = 5.
        orders.push().setValue(mapOf("userId" to "u1", "n" to 5))
        idle()
        assertEquals(listOf(4L, 5L), seen.last().children.map { it.child("n").value })

        var items: Any? = null
        orders.child(keys[0]).get().addOnSuccessListener { items = it.child("items").value }
        idle()
        // A stored list reads back as a list of maps whose Int values have become Long.
        assertEquals(listOf(mapOf("qty" to 1L), mapOf("qty" to 2L)), items)
    }

    @Test fun snapshotsMapToClassesAsTheSdkDoes() {
        db.child("users/u1").setValue(UserModel(userId = "u1", nama = "Sari", saldo = 5000, latitude = -6.0, createdAt = 7))
        db.child("users/u1").updateChildren(mapOf("longitude" to 106.8, "lokasiNama" to "Anyer"))
        val snap = db.child("users/u1").snapshotNow()
        val user = snap.getValue(UserModel::class.java)!!
        assertEquals(UserModel("u1", "Sari", saldo = 5000L, latitude = -6.0, longitude = 106.8, createdAt = 7L), user)
        // -6.0 is a whole number, so the raw value comes back as Long -6, while asking for Double
        // still yields -6.0.
        assertEquals(-6L, snap.child("latitude").value)
        assertEquals(-6.0, snap.child("latitude").getValue(Double::class.java)!!, 0.0)
        assertEquals(5000, snap.child("saldo").getValue(Int::class.java))
        assertEquals(null, snap.child("alamat").getValue(String::class.java))
        // Asking for a String from a number throws DatabaseException instead of converting.
        assertTrue(runCatching { snap.child("saldo").getValue(String::class.java) }.exceptionOrNull() is DatabaseException)
        assertEquals("Sari", (snap.getValue(Map::class.java) as Map<*, *>)["nama"])
    }

    @Test fun firestoreQueriesAndLastLocation() {
        val produk = FirebaseFirestore.getInstance().collection("umkm_products")
        produk.document("p1").set(mapOf("nama" to "Batik", "kategori" to "Kain", "harga" to 150000))
        produk.document("p2").set(mapOf("nama" to "Kopi", "kategori" to "Makanan", "rating" to 4))
        produk.add(mapOf("nama" to "Tenun", "kategori" to "Kain"))
        var names: List<String?> = emptyList()
        // Only Batik and Tenun have kategori Kain; their order is not relied on, hence the set
        // comparison below.
        produk.limit(50L).whereEqualTo("kategori", "Kain").get()
            .addOnSuccessListener { q -> names = q.documents.map { it.getString("nama") } }
        var harga: Long? = null
        var rating: Double? = null
        produk.document("p1").get().addOnSuccessListener { harga = it.getLong("harga") }
        // The stored Int rating 4 is read through getDouble as 4.0.
        produk.document("p2").get().addOnSuccessListener { rating = it.getDouble("rating") }
        idle()
        assertEquals(setOf("Batik", "Tenun"), names.toSet())
        assertEquals(150000L, harga)
        assertEquals(4.0, rating!!, 0.0)

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Seeds the network provider's last-known fix, which the fused client's lastLocation
        // returns once fine location is granted.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = -6.05; longitude = 105.88; time = 1000 })
        var fix: Location? = null
        LocationServices.getFusedLocationProviderClient(app).lastLocation.addOnSuccessListener { fix = it }
        idle()
        assertEquals(-6.05, fix!!.latitude, 0.0)
    }

    /**
     * Reads once with get(), runs idle() so the success listener fires, and returns that snapshot;
     * the !! throws if no result arrived.
     */
    private fun com.google.firebase.database.DatabaseReference.snapshotNow(): DataSnapshot {
        var s: DataSnapshot? = null
        get().addOnSuccessListener { s = it }
        idle()
        return s!!
    }
}
