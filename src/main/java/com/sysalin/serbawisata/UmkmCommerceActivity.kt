/*
 * Shows a two-column grid of UMKM products loaded from Firestore, narrows it by a category chip
 * and by search text, and keeps a bottom cart bar in step with CartManager. onCreate initialises
 * CartManager, binds views and wires listeners, then loads products for the "Semua" category.
 * Category changes run a new Firestore query, while search edits only re-filter the last result
 * held in semuaProduk. Adding a product, or returning to this screen, refreshes the cart bar.
 * Product taps open the detail screen by id, and the cart screen opens only when the cart has
 * items.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.sysalin.serbawisata.adapter.ProdukUmkmAdapter
import com.sysalin.serbawisata.model.ProdukUmkm
import java.text.NumberFormat
import java.util.Locale

class UmkmCommerceActivity : AppCompatActivity() {

    private lateinit var rvProdukUmkm: RecyclerView
    private lateinit var etSearchProduk: EditText
    private lateinit var tvKosong: View
    private lateinit var tvBadgeKeranjang: TextView
    private lateinit var tvJumlahKeranjang: TextView
    private lateinit var tvTotalKeranjang: TextView
    private lateinit var btnPesan: View

    private lateinit var adapter: ProdukUmkmAdapter
    /**
     * Only handed to the adapter at construction; this activity never fills it, and later contents
     * arrive through adapter.updateData.
     */
    private val produkList = mutableListOf<ProdukUmkm>()
    /**
     * Latest Firestore result; search always filters this list, so clearing the search restores it
     * without a new query.
     */
    private var semuaProduk: List<ProdukUmkm> = emptyList()

    private val firestore = FirebaseFirestore.getInstance()
    /**
     * "Semua" means no category filter; any other value must equal a document's "kategori" field
     * exactly.
     */
    private var kategoriAktif = "Semua"
    /**
     * Indonesian grouping, so 150000 renders as "150.000" and the bar reads "Rp150.000".
     */
    private val formatter = NumberFormat.getNumberInstance(Locale("id", "ID"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_umkm)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Must run before onResume reads cart totals through perbaruiBarKeranjang.
        CartManager.init(this)
        bindViews()
        setupRecyclerView()
        setupListeners()
        loadProduk()
    }

    override fun onResume() {
        super.onResume()
        // onCreate never fills the cart bar itself, so this gives the first render and picks up
        // cart changes made on other screens.
        perbaruiBarKeranjang()
    }

    private fun bindViews() {
        rvProdukUmkm = findViewById(R.id.rvProdukUmkm)
        etSearchProduk = findViewById(R.id.etSearchProduk)
        tvKosong = findViewById(R.id.tvKosong)
        tvBadgeKeranjang = findViewById(R.id.tvBadgeKeranjang)
        tvJumlahKeranjang = findViewById(R.id.tvJumlahKeranjang)
        tvTotalKeranjang = findViewById(R.id.tvTotalKeranjang)
        btnPesan = findViewById(R.id.btnPesan)
    }

    private fun setupRecyclerView() {
        adapter = ProdukUmkmAdapter(
            produkList,
            { produk -> tambahKeKeranjang(produk) },
            { produk ->
                startActivity(
                    Intent(this, ProdukDetailActivity::class.java)
                        .putExtra("extra_produk_id", produk.produkId)
                )
            }
        )
        rvProdukUmkm.layoutManager = GridLayoutManager(this, 2)
        rvProdukUmkm.adapter = adapter
    }

    private fun setupListeners() {
        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener { finish() }

        findViewById<View>(R.id.btnKeranjang).setOnClickListener { bukaKeranjang() }
        // Both entry points go through bukaKeranjang, so the empty-cart check applies to each.
        btnPesan.setOnClickListener { bukaKeranjang() }

        etSearchProduk.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit and filters locally, with no Firestore call.
            override fun afterTextChanged(s: Editable?) {
                terapkanFilter()
            }
        })

        // Inisialisasi chip kategori
        val chipSemua = findViewById<TextView>(R.id.chipUmkmSemua)
        val chipBatik = findViewById<TextView>(R.id.chipUmkmBatik)
        val chipKuliner = findViewById<TextView>(R.id.chipUmkmKuliner)
        val chipKerajinan = findViewById<TextView>(R.id.chipUmkmKerajinan)

        val chips = listOf(chipSemua, chipBatik, chipKuliner, chipKerajinan)
        chips.forEach { chip ->
            chip.setOnClickListener {
                // The category is the label text after its first space, so a label "X Batik" gives
                // "Batik". A label with no space is used whole.
                kategoriAktif = if (chip === chipSemua) "Semua" else chip.text.toString().substringAfter(" ")
                selectChip(chip, chips)
                // Re-queries Firestore; the current search text is reapplied when results arrive.
                loadProduk()
            }
        }
    }

    private fun selectChip(selected: TextView, all: List<TextView>) {
        // Chips are compared by reference, so exactly one chip ends up styled as selected.
        all.forEach { chip ->
            val isSelected = chip === selected
            chip.setBackgroundResource(
                if (isSelected) R.drawable.bg_chip_category_selected
                else R.drawable.bg_chip_category_unselected
            )
            chip.setTextColor(if (isSelected) Color.WHITE else Color.parseColor("#0A2A3D"))
        }
    }

    private fun tambahKeKeranjang(produk: ProdukUmkm) {
        CartManager.tambah(produk)
        // No lifecycle event fires on an in-screen add, so the bar is refreshed here directly.
        perbaruiBarKeranjang()
        Snackbar.make(findViewById(R.id.main), "${produk.nama} ditambahkan ke keranjang", Snackbar.LENGTH_SHORT)
            .setAnchorView(R.id.barPesan)
            .setAction("Lihat") { bukaKeranjang() }
            .show()
    }

    private fun bukaKeranjang() {
        if (CartManager.kosong()) {
            Toast.makeText(this, "Keranjang masih kosong. Tambahkan produk dulu.", Toast.LENGTH_SHORT).show()
            return
        }
        startActivity(Intent(this, KeranjangActivity::class.java))
    }

    private fun perbaruiBarKeranjang() {
        val jumlah = CartManager.totalItem()
        tvJumlahKeranjang.text = if (jumlah == 0) "Keranjang kosong" else "$jumlah item di keranjang"
        tvTotalKeranjang.text = "Rp" + formatter.format(CartManager.totalHarga())
        // Only dimmed at zero items; a click still reaches bukaKeranjang, which shows the
        // empty-cart toast.
        btnPesan.alpha = if (jumlah == 0) 0.5f else 1f
        // Caps the badge text, so 120 items show "99+".
        tvBadgeKeranjang.text = if (jumlah > 99) "99+" else jumlah.toString()
        tvBadgeKeranjang.visibility = if (jumlah == 0) View.GONE else View.VISIBLE
    }

    private fun terapkanFilter() {
        // A blank or whitespace-only query shows everything. Otherwise this is a case-insensitive
        // substring match on name or shop name, so "bat" matches "Batik Tulis".
        val kata = etSearchProduk.text.toString().trim()
        val hasil = if (kata.isEmpty()) semuaProduk
        else semuaProduk.filter {
            it.nama.contains(kata, ignoreCase = true) ||
                    it.namaToko.contains(kata, ignoreCase = true)
        }
        adapter.updateData(hasil)
        // Also shows when the query itself returned no documents.
        tvKosong.visibility = if (hasil.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun loadProduk() {
        var query: Query = firestore.collection("umkm_products")
            .limit(50L)
        if (kategoriAktif != "Semua") {
            query = query.whereEqualTo("kategori", kategoriAktif)
        }

        query.get()
            .addOnSuccessListener { snapshot ->
                semuaProduk = snapshot.documents.map { doc: DocumentSnapshot ->
                    ProdukUmkm(
                        produkId = doc.id,
                        nama = doc.getString("nama") ?: "-",
                        namaToko = doc.getString("namaToko") ?: "-",
                        kategori = doc.getString("kategori") ?: "-",
                        harga = doc.getLong("harga") ?: 0L,
                        fotoUrl = doc.getString("fotoUrl") ?: ""
                    )
                }
                // Reapplies the current search text to the fresh results.
                terapkanFilter()
            }
            .addOnFailureListener { e ->
                Toast.makeText(this, "Gagal memuat produk: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }
}
