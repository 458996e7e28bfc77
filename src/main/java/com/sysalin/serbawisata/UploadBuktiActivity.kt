/*
 * Second step of a top up. It shows the amount from TopUpActivity.EXTRA_NOMINAL and the account to
 * transfer it to; btnPilihGambar picks the transfer proof from the device (shown in imgBukti) and
 * etNamaPengirim names the sender. btnKirim writes a top-up request under "orders" (jenis "topup",
 * status "menunggu", total = the amount, the proof as a Base64 JPEG like the app's other stored
 * images), which the order list shows as "TOP UP SALDO", then opens that list. The balance is not
 * touched here: it changes only when an admin approves the request.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.sysalin.serbawisata.databinding.ActivityUploadBuktiBinding
import com.sysalin.serbawisata.util.SessionManager
import java.io.ByteArrayOutputStream

class UploadBuktiActivity : AppCompatActivity() {

    companion object {
        /** The account shown for the transfer. */
        const val REKENING_TUJUAN = "Bank BCA 123 456 7890 a.n. PT GoFun Serba Wisata"

        /** The proof is scaled down so its longer side is at most this many pixels before encoding. */
        private const val SISI_MAKS = 1024
    }

    private lateinit var binding: ActivityUploadBuktiBinding
    private var nominal = 0L

    /** The picked proof, already scaled down; null until an image is chosen. */
    private var bukti: Bitmap? = null
    private var sedangMengirim = false

    private val pilihGambar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) tampilkanBukti(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityUploadBuktiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        nominal = intent.getLongExtra(TopUpActivity.EXTRA_NOMINAL, 0L)
        if (nominal <= 0L) {
            Toast.makeText(this, "Nominal top up tidak valid.", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        binding.tvNominal.text = formatRupiah(nominal)
        binding.tvRekening.text = REKENING_TUJUAN
        binding.progressBar.visibility = View.GONE

        binding.btnPilihGambar.setOnClickListener { pilihGambar.launch("image/*") }
        binding.btnKirim.setOnClickListener { kirim() }
    }

    private fun tampilkanBukti(uri: Uri) {
        val bitmap = try { muatBitmap(uri) } catch (e: Exception) { null }
        if (bitmap == null) {
            Toast.makeText(this, "Gambar tidak bisa dibaca. Pilih gambar lain.", Toast.LENGTH_SHORT).show()
            return
        }
        bukti = bitmap
        binding.imgBukti.setImageBitmap(bitmap)
        binding.tvPlaceholder.visibility = View.GONE
    }

    /** Reads the image's size first, then decodes it sampled down by powers of two to SISI_MAKS. */
    private fun muatBitmap(uri: Uri): Bitmap? {
        val ukuran = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, ukuran) }
        var sampel = 1
        while (maxOf(ukuran.outWidth, ukuran.outHeight) / sampel > SISI_MAKS) sampel *= 2
        val opsi = BitmapFactory.Options().apply { inSampleSize = sampel }
        return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opsi) }
    }

    private fun kirim() {
        if (sedangMengirim) return
        val gambar = bukti
        if (gambar == null) {
            Toast.makeText(this, "Pilih foto bukti transfer terlebih dahulu.", Toast.LENGTH_SHORT).show()
            return
        }
        val namaPengirim = binding.etNamaPengirim.text.toString().trim()
        if (namaPengirim.isEmpty()) {
            binding.etNamaPengirim.error = "Nama pengirim wajib diisi"
            binding.etNamaPengirim.requestFocus()
            return
        }
        val userId = SessionManager.getUserId(this)
        if (userId.isNullOrBlank()) {
            Toast.makeText(this, "Silakan login terlebih dahulu.", Toast.LENGTH_SHORT).show()
            return
        }

        val jpeg = ByteArrayOutputStream().also { gambar.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        val permintaan = hashMapOf<String, Any>(
            "userId" to userId,
            "jenis" to "topup",
            "judul" to "Top Up Saldo",
            "detail" to "Transfer a.n. $namaPengirim",
            "jumlah" to 1,
            "total" to nominal,
            "status" to "menunggu",
            "namaPengirim" to namaPengirim,
            "rekeningTujuan" to REKENING_TUJUAN,
            "buktiTransfer" to Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP),
            "createdAt" to ServerValue.TIMESTAMP
        )

        setMengirim(true)
        FirebaseDatabase.getInstance().getReference("orders").push().setValue(permintaan)
            .addOnSuccessListener {
                Toast.makeText(
                    this,
                    "Bukti transfer terkirim. Saldo bertambah setelah diverifikasi admin.",
                    Toast.LENGTH_LONG
                ).show()
                startActivity(Intent(this, PesananActivity::class.java))
                finish()
            }
            .addOnFailureListener { e ->
                setMengirim(false)
                Toast.makeText(this, "Gagal mengirim bukti: ${e.message}", Toast.LENGTH_LONG).show()
            }
    }

    private fun setMengirim(aktif: Boolean) {
        sedangMengirim = aktif
        binding.progressBar.visibility = if (aktif) View.VISIBLE else View.GONE
        binding.btnKirim.isEnabled = !aktif
        binding.btnPilihGambar.isEnabled = !aktif
    }

    private fun formatRupiah(amount: Long): String =
        "Rp" + String.format("%,d", amount).replace(",", ".")
}
