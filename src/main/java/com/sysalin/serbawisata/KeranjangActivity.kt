/*
 * The shopping cart. It lists CartManager's items as item_keranjang rows whose plus, minus and
 * delete buttons change the cart through CartManager and redraw the screen, with the item count
 * and total below. btnBuatPesanan checks the delivery address and writes one product order under
 * "orders" (jenis "produk", status "menunggu", the items, address, note, total, userId,
 * createdAt), empties the cart and opens PesananSedangDibuatActivity for that order. CartManager
 * is the only state: tampilkan always redraws everything from it.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.sysalin.serbawisata.databinding.ActivityKeranjangBinding
import com.sysalin.serbawisata.databinding.ItemKeranjangBinding
import com.sysalin.serbawisata.util.SessionManager

class KeranjangActivity : AppCompatActivity() {

    private lateinit var binding: ActivityKeranjangBinding

    /** True while the order is being written, so a second tap does not place it twice. */
    private var sedangMengirim = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityKeranjangBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The cart may be opened after the app was restarted, before any shop screen ran init.
        CartManager.init(this)

        binding.ivBack.setOnClickListener { finish() }
        binding.btnBuatPesanan.setOnClickListener { buatPesanan() }
        tampilkan()
    }

    // ============================================================
    // DAFTAR KERANJANG
    // ============================================================

    private fun tampilkan() {
        val items = CartManager.daftar()
        binding.llItems.removeAllViews()
        for (item in items) binding.llItems.addView(buatBaris(item))

        val kosong = items.isEmpty()
        // The empty message takes the place of the list and the address fields.
        binding.tvKosong.visibility = if (kosong) View.VISIBLE else View.GONE
        binding.scrollKeranjang.visibility = if (kosong) View.GONE else View.VISIBLE
        binding.tvRingkasan.text = "Total (${CartManager.totalItem()} barang)"
        binding.tvTotal.text = formatRupiah(CartManager.totalHarga())
        binding.btnBuatPesanan.alpha = if (kosong) 0.5f else 1f
    }

    private fun buatBaris(item: CartManager.CartItem): View {
        val row = ItemKeranjangBinding.inflate(layoutInflater, binding.llItems, false)
        row.tvNama.text = item.nama
        row.tvToko.text = item.namaToko
        row.tvHarga.text = formatRupiah(item.harga)
        row.tvJumlah.text = item.jumlah.toString()
        if (item.fotoUrl.isNotBlank()) SimpleImageLoader.muat(item.fotoUrl, fotoDi(row.flFoto), 256)

        row.btnPlus.setOnClickListener {
            if (item.jumlah >= CartManager.MAKS_JUMLAH) {
                Toast.makeText(this, "Maksimal ${CartManager.MAKS_JUMLAH} per produk.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            CartManager.ubahJumlah(item.produkId, item.jumlah + 1)
            tampilkan()
        }
        // Going below 1 removes the item, as CartManager.ubahJumlah does for 0.
        row.btnKurang.setOnClickListener {
            CartManager.ubahJumlah(item.produkId, item.jumlah - 1)
            tampilkan()
        }
        row.btnHapus.setOnClickListener {
            CartManager.hapus(item.produkId)
            Toast.makeText(this, "${item.nama} dihapus dari keranjang", Toast.LENGTH_SHORT).show()
            tampilkan()
        }
        return row.root
    }

    /** The photo frame's ImageView, added when the layout gives the frame none. */
    private fun fotoDi(frame: ViewGroup): ImageView =
        (0 until frame.childCount).map { frame.getChildAt(it) }.filterIsInstance<ImageView>().firstOrNull()
            ?: ImageView(this).also {
                it.scaleType = ImageView.ScaleType.CENTER_CROP
                frame.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

    // ============================================================
    // BUAT PESANAN
    // ============================================================

    private fun buatPesanan() {
        if (sedangMengirim) return
        val items = CartManager.daftar()
        if (items.isEmpty()) {
            Toast.makeText(this, "Keranjang masih kosong.", Toast.LENGTH_SHORT).show()
            return
        }
        val alamat = binding.etAlamat.text.toString().trim()
        if (alamat.isEmpty()) {
            binding.etAlamat.error = "Alamat pengiriman wajib diisi"
            binding.etAlamat.requestFocus()
            return
        }
        val userId = SessionManager.getUserId(this)
        if (userId.isNullOrBlank()) {
            Toast.makeText(this, "Silakan login terlebih dahulu.", Toast.LENGTH_SHORT).show()
            return
        }

        val jumlahItem = CartManager.totalItem()
        val total = CartManager.totalHarga()
        val ref = FirebaseDatabase.getInstance().getReference("orders").push()
        val orderId = ref.key ?: return
        val pesanan = hashMapOf<String, Any>(
            "orderId" to orderId,
            "userId" to userId,
            "jenis" to "produk",
            // Order lists need a title: the first product, plus how many others came with it.
            "judul" to if (items.size == 1) items[0].nama
                       else "${items[0].nama} +${items.size - 1} produk lainnya",
            "detail" to items.joinToString(", ") { "${it.nama} × ${it.jumlah}" },
            "items" to items.map {
                mapOf(
                    "produkId" to it.produkId,
                    "nama" to it.nama,
                    "toko" to it.namaToko,
                    "harga" to it.harga,
                    "qty" to it.jumlah,
                    "foto" to it.fotoUrl
                )
            },
            "jumlah" to jumlahItem,
            "total" to total,
            "status" to "menunggu",
            "alamat" to alamat,
            "catatan" to binding.etCatatan.text.toString().trim(),
            // The tracking screen shows a delivery as "Ambil di" the shops and "Antar ke" the address.
            "pickupAlamat" to items.map { it.namaToko }.filter { it.isNotBlank() }.distinct().joinToString(", "),
            "createdAt" to ServerValue.TIMESTAMP
        )

        sedangMengirim = true
        binding.btnBuatPesanan.isEnabled = false
        binding.tvBtnBuat.text = "Memproses..."
        ref.setValue(pesanan)
            .addOnSuccessListener {
                CartManager.kosongkan()
                startActivity(
                    Intent(this, PesananSedangDibuatActivity::class.java)
                        .putExtra(PesananSedangDibuatActivity.EXTRA_ORDER_ID, orderId)
                        .putExtra(PesananSedangDibuatActivity.EXTRA_ALAMAT, alamat)
                        .putExtra(PesananSedangDibuatActivity.EXTRA_TOTAL, formatRupiah(total))
                        .putExtra(PesananSedangDibuatActivity.EXTRA_JUMLAH_ITEM, "$jumlahItem item")
                )
                finish()
            }
            .addOnFailureListener { e ->
                sedangMengirim = false
                binding.btnBuatPesanan.isEnabled = true
                binding.tvBtnBuat.text = "Buat Pesanan"
                Toast.makeText(this, "Gagal membuat pesanan: ${e.message}", Toast.LENGTH_LONG).show()
            }
    }

    private fun formatRupiah(amount: Long): String =
        "Rp" + String.format("%,d", amount).replace(",", ".")
}
