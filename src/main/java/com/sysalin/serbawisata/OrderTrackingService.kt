/*
 * Follows running orders in the background and tells the user, by notification, when an order's
 * phase changes while no order screen is showing. start() starts the service for one order (a
 * repeated call for the same order changes nothing); setLayarPesananTampil records whether
 * TrackingOrderActivity or TransaksiTravelActivity is on screen, since those screens show the
 * status themselves. Each followed order has a value listener on orders/<orderId>. The status is
 * mapped to a phase as those screens map it, and only a change of phase posts a notification, so
 * the first snapshot and status renames within one phase stay silent. An order that ends
 * (selesai, dibatalkan, driver_tidak_ditemukan) or disappears is dropped, and the service stops
 * itself once it follows no order.
 */
package com.sysalin.serbawisata

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.Locale

class OrderTrackingService : Service() {

    private enum class Fase { MENCARI, MENJEMPUT, PERJALANAN, SELESAI, DIBATALKAN, TIDAK_DITEMUKAN }

    /**
     * One followed order: its listener, the user who ordered it, and the last phase seen (null
     * before the first snapshot).
     */
    private inner class Pantauan(val orderId: String, val userId: String?) : ValueEventListener {
        var fase: Fase? = null

        override fun onDataChange(snapshot: DataSnapshot) = handleOrder(this, snapshot)

        // Tanpa akses ke data pesanan, pemantauan dihentikan.
        override fun onCancelled(error: DatabaseError) = berhenti(orderId)
    }

    private val pantauan = mutableMapOf<String, Pantauan>()

    private val ordersRef by lazy { FirebaseDatabase.getInstance().getReference("orders") }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val orderId = intent?.getStringExtra(EXTRA_ORDER_ID)?.takeIf { it.isNotBlank() }
        if (orderId != null && orderId !in pantauan) {
            val userId = intent.getStringExtra(EXTRA_USER_ID)?.takeIf { it.isNotBlank() }
            val p = Pantauan(orderId, userId)
            pantauan[orderId] = p
            ordersRef.child(orderId).addValueEventListener(p)
        }
        if (pantauan.isEmpty()) stopSelf()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        pantauan.values.forEach { ordersRef.child(it.orderId).removeEventListener(it) }
        pantauan.clear()
        super.onDestroy()
    }

    private fun handleOrder(p: Pantauan, snapshot: DataSnapshot) {
        if (pantauan[p.orderId] !== p) return
        if (!snapshot.exists()) { berhenti(p.orderId); return }
        // Pesanan milik pengguna lain tidak dipantau.
        val pemilik = snapshot.str("userId")
        if (p.userId != null && pemilik != null && pemilik != p.userId) {
            berhenti(p.orderId)
            return
        }

        val fase = parseFase(snapshot.str("status").orEmpty(), snapshot.str("driverId") != null)
        val sebelumnya = p.fase
        p.fase = fase
        if (sebelumnya != null && sebelumnya != fase && !layarPesananTampil) {
            val delivery = snapshot.str("jenis") == "produk"
            kirimNotifikasi(p.orderId, teksNotifikasi(fase, delivery))
        }
        if (fase == Fase.SELESAI || fase == Fase.DIBATALKAN || fase == Fase.TIDAK_DITEMUKAN) {
            berhenti(p.orderId)
        }
    }

    /** Stops following one order, and stops the service when none is left. */
    private fun berhenti(orderId: String) {
        pantauan.remove(orderId)?.let { ordersRef.child(orderId).removeEventListener(it) }
        if (pantauan.isEmpty()) stopSelf()
    }

    private fun DataSnapshot.str(key: String): String? =
        child(key).value?.toString()?.takeIf { it.isNotBlank() }

    // Sama dengan pemetaan status di TrackingOrderActivity dan TransaksiTravelActivity.
    private fun parseFase(raw: String, punyaDriver: Boolean): Fase =
        when (raw.trim().lowercase(Locale.ROOT)) {
            "mencari_driver", "menunggu_driver", "mencari" -> Fase.MENCARI
            "dibatalkan", "batal", "cancelled" -> Fase.DIBATALKAN
            "driver_tidak_ditemukan" -> Fase.TIDAK_DITEMUKAN
            "driver_diterima", "driver_ditemukan", "diterima",
            "menuju_jemput", "driver_menuju_jemput",
            "driver_tiba", "menuju_penjemputan",
            "driver_sampai", "driver_dijemput" -> Fase.MENJEMPUT
            "menuju_tujuan", "berangkat",
            "sedang_berjalan", "dalam_perjalanan", "perjalanan" -> Fase.PERJALANAN
            "selesai", "completed" -> Fase.SELESAI
            else -> if (punyaDriver) Fase.MENJEMPUT else Fase.MENCARI
        }.let { if (it == Fase.MENCARI && punyaDriver) Fase.MENJEMPUT else it }

    /** Judul dan isi notifikasi per fase, untuk ojek/travel atau pesanan produk (delivery). */
    private fun teksNotifikasi(fase: Fase, delivery: Boolean): Pair<String, String> =
        if (!delivery) when (fase) {
            Fase.MENCARI -> "Mencari driver terdekat..." to "Mohon tunggu sebentar"
            Fase.MENJEMPUT -> "Driver ditemukan" to "Driver sedang menuju lokasi penjemputanmu"
            Fase.PERJALANAN -> "Dalam perjalanan ke tujuan" to "Selamat menikmati perjalanan"
            Fase.SELESAI -> "Perjalanan selesai" to "Terima kasih sudah menggunakan GoFun"
            Fase.DIBATALKAN -> "Pesanan dibatalkan" to "Pesanan ini sudah dibatalkan"
            Fase.TIDAK_DITEMUKAN ->
                "Driver tidak ditemukan" to "Maaf, tidak ada driver yang tersedia saat ini"
        } else when (fase) {
            Fase.MENCARI -> "Mencari driver pengantar..." to "Pesananmu sudah siap diantar"
            Fase.MENJEMPUT -> "Driver menuju toko" to "Driver akan mengambil pesananmu"
            Fase.PERJALANAN -> "Pesananmu sedang diantar" to "Siap-siap, driver menuju alamatmu"
            Fase.SELESAI ->
                "Pesanan sudah sampai" to "Selamat menikmati! Terima kasih sudah memesan di GoFun"
            Fase.DIBATALKAN -> "Pesanan dibatalkan" to "Pesanan makananmu sudah dibatalkan"
            Fase.TIDAK_DITEMUKAN ->
                "Driver belum tersedia" to "Belum ada driver yang bisa mengantar pesananmu"
        }

    /**
     * One notification per order, replaced on each change; a tap opens the order's tracking
     * screen.
     */
    private fun kirimNotifikasi(orderId: String, teks: Pair<String, String>) {
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Status pesanan", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val buka = Intent(this, TrackingOrderActivity::class.java)
            .putExtra("orderId", orderId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pending = PendingIntent.getActivity(
            this, orderId.hashCode(), buka,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notif = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(teks.first)
            .setContentText(teks.second)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()
        nm.notify(orderId.hashCode(), notif)
    }

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
        const val EXTRA_USER_ID = "userId"
        private const val CHANNEL_ID = "status_pesanan"

        /** True while an order screen is in the foreground; its notifications are then held back. */
        @Volatile
        private var layarPesananTampil = false

        fun setLayarPesananTampil(tampil: Boolean) {
            layarPesananTampil = tampil
        }

        /** Starts (or keeps) following orders/<orderId> for this user. */
        fun start(context: Context, orderId: String, userId: String?) {
            if (orderId.isBlank()) return
            val intent = Intent(context, OrderTrackingService::class.java)
                .putExtra(EXTRA_ORDER_ID, orderId)
                .putExtra(EXTRA_USER_ID, userId)
            try {
                context.startService(intent)
            } catch (e: IllegalStateException) {
                // Android 8+ menolak memulai service dari latar belakang; layar pesanan tetap
                // menampilkan statusnya sendiri.
            }
        }
    }
}
