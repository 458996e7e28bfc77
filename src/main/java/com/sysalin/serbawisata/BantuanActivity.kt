/*
 * Help screen, opened from AkunActivity with the extras "nama" and "userId". It builds a short FAQ
 * in llFaq from item_faq rows: tapping a question shows or hides its answer and turns the arrow.
 * The e-mail, telephone and WhatsApp rows open the mail app, the dialer and WhatsApp through
 * Intents; the e-mail and WhatsApp messages start pre-filled with the user's name and id so the
 * support team knows who is asking.
 */
package com.sysalin.serbawisata

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.sysalin.serbawisata.databinding.ActivityBantuanBinding

class BantuanActivity : AppCompatActivity() {

    companion object {
        const val EMAIL_CS = "bantuan@gofun.id"
        const val TELEPON_CS = "+62 254 123 4567"
        /** WhatsApp number in international form without "+", as wa.me expects. */
        const val WHATSAPP_CS = "6281234567890"
        const val JAM_LAYANAN = "Layanan pelanggan: setiap hari, 08.00–21.00 WIB"

        /** Question and answer pairs shown in the FAQ, in this order. */
        val FAQ = listOf(
            "Bagaimana cara top up saldo?" to
                "Buka Akun > Top Up, isi nominal, transfer ke rekening yang tertera, lalu unggah " +
                "bukti transfernya. Saldo bertambah setelah bukti diverifikasi admin.",
            "Kenapa pesanan saya masih \"Menunggu\"?" to
                "Pesanan menunggu konfirmasi admin atau toko. Statusnya berubah otomatis, dan " +
                "kamu akan mendapat notifikasi.",
            "Bagaimana cara membatalkan pesanan?" to
                "Buka pesanan yang sedang berjalan lalu tekan Batalkan Pesanan. Pembayaran dengan " +
                "saldo dikembalikan ke saldo GoFun kamu.",
            "Di mana saya melihat tiket yang sudah dibeli?" to
                "Tiket yang sudah dikonfirmasi muncul di menu Tiket Saya pada navigasi bawah.",
            "Apa itu pembayaran COD?" to
                "COD berarti kamu membayar tunai langsung kepada driver atau di lokasi wisata."
        )
    }

    private lateinit var binding: ActivityBantuanBinding
    private var nama = ""
    private var userId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityBantuanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        nama = intent.getStringExtra("nama").orEmpty()
        userId = intent.getStringExtra("userId").orEmpty()

        binding.ivBack.setOnClickListener { finish() }
        isiFaq()
        isiKontak()
    }

    private fun isiFaq() {
        binding.llFaq.removeAllViews()
        FAQ.forEachIndexed { i, (tanya, jawab) ->
            val row = layoutInflater.inflate(R.layout.item_faq, binding.llFaq, false)
            val tvTanya = row.findViewById<TextView>(R.id.tvTanya)
            val tvJawab = row.findViewById<TextView>(R.id.tvJawab)
            val tvPanah = row.findViewById<View>(R.id.tvPanah)
            tvTanya.text = tanya
            tvJawab.text = jawab
            tvJawab.visibility = View.GONE
            // The last row needs no line under it.
            row.findViewById<View>(R.id.dividerFaq)?.visibility =
                if (i == FAQ.lastIndex) View.GONE else View.VISIBLE
            row.setOnClickListener {
                val buka = tvJawab.visibility != View.VISIBLE
                tvJawab.visibility = if (buka) View.VISIBLE else View.GONE
                tvPanah.rotation = if (buka) 180f else 0f
            }
            binding.llFaq.addView(row)
        }
    }

    private fun isiKontak() {
        binding.tvEmail.text = EMAIL_CS
        binding.tvTelepon.text = TELEPON_CS
        binding.tvWhatsapp.text = "+" + WHATSAPP_CS
        binding.tvJamLayanan.text = JAM_LAYANAN

        binding.btnEmail.setOnClickListener {
            buka(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$EMAIL_CS"))
                    .putExtra(Intent.EXTRA_SUBJECT, "Bantuan GoFun")
                    .putExtra(Intent.EXTRA_TEXT, "Halo tim GoFun,\n\n${identitas()}\n\n"),
                "email"
            )
        }
        binding.btnTelepon.setOnClickListener {
            buka(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + TELEPON_CS.replace(" ", ""))), "telepon")
        }
        binding.btnWhatsapp.setOnClickListener {
            val pesan = "Halo GoFun, saya butuh bantuan.\n${identitas()}"
            buka(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$WHATSAPP_CS?text=" + Uri.encode(pesan))),
                "WhatsApp"
            )
        }
    }

    /** "Nama: ..." and "ID Pengguna: ..." lines for the extras that were passed. */
    private fun identitas(): String = listOfNotNull(
        nama.ifBlank { null }?.let { "Nama: $it" },
        userId.ifBlank { null }?.let { "ID Pengguna: $it" }
    ).joinToString("\n")

    private fun buka(intent: Intent, aplikasi: String) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Tidak ada aplikasi $aplikasi di perangkat ini.", Toast.LENGTH_SHORT).show()
        }
    }
}
