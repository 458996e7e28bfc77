/*
 * Virtual tour map. It listens to the destinations under "virtual_tour/destinations" (the node
 * TiketActivity sells tickets for: name, location, aktif, urutan, plus category, lat, lng, rating
 * and image) and shows those of the chosen category chip as osmdroid markers and in the three
 * list rows of the sheet. Tapping a row centres the map on its marker. semua holds the latest
 * snapshot and kategoriAktif the chip; tampilkan redraws markers and rows from both.
 */
package com.sysalin.serbawisata

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.chip.Chip
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.sysalin.serbawisata.databinding.ActivityVirtualTourBinding
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

class VirtualTourActivity : AppCompatActivity() {

    /**
     * Parsed form of one destination node. As a data class it compares by all fields, which lets
     * tampilkan use it as a map key for its marker.
     */
    data class Destinasi(
        val id: String,
        val nama: String,
        val lokasi: String,
        val kategori: String,
        val lat: Double,
        val lng: Double,
        val rating: Double?,
        val gambar: String,
        val urutan: Int
    ) {
        /**
         * parse stores absent coordinates as 0.0, so only a point at exactly 0,0 counts as
         * missing. lat -6.1 with lng 0 still gets a marker.
         */
        val punyaTitik get() = lat != 0.0 || lng != 0.0
    }

    /** One list row of the sheet: the row and its thumbnail, name, location and rating views. */
    private class Baris(val root: View, val thumb: ImageView, val nama: TextView, val lokasi: TextView, val rating: TextView)

    companion object {
        /**
         * This key names both the chip that shows everything and the state of having no category
         * filter.
         */
        private const val SEMUA = "semua"
        /** Map centre before any destination arrives (Serang, Banten). */
        private const val PUSAT_LAT = -6.12
        private const val PUSAT_LNG = 106.15
    }

    private lateinit var binding: ActivityVirtualTourBinding
    /**
     * Keys are category strings compared with Destinasi.kategori, which parse lowercases. Chip
     * keys must therefore be lowercase to match.
     */
    private lateinit var chips: Map<String, TextView>
    private lateinit var baris: List<Baris>

    private val destinasiRef by lazy { FirebaseDatabase.getInstance().getReference("virtual_tour/destinations") }
    private var semua: List<Destinasi> = emptyList()
    private var kategoriAktif = SEMUA
    private val markers = mutableListOf<Marker>()

    /**
     * The listener fires once with the current data and again after every change. Each time it
     * replaces semua and redraws, so the chosen category survives updates.
     */
    private val destinasiListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Items without urutan get 9999 and sort last. sortedBy is stable, so ties keep the
            // snapshot's order.
            semua = snapshot.children.mapNotNull { parse(it) }.sortedBy { it.urutan }
            tampilkan()
        }

        // semua is left as it was, so the last loaded list stays on screen.
        override fun onCancelled(error: DatabaseError) {
            Toast.makeText(this@VirtualTourActivity, "Gagal memuat destinasi: ${error.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // Konfigurasi osmdroid dimuat sebelum super.onCreate.
    override fun onCreate(savedInstanceState: Bundle?) {
        // osmdroid's configuration is loaded before the layout containing the map view is
        // inflated. The package name is set as the user agent for tile requests.
        Configuration.getInstance().load(applicationContext, getSharedPreferences("osmdroid_prefs", MODE_PRIVATE))
        Configuration.getInstance().userAgentValue = packageName
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityVirtualTourBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.mapView.setTileSource(TileSourceFactory.MAPNIK)
        binding.mapView.setMultiTouchControls(true)
        // Zoom 10 around the fixed centre holds until the first data arrives. After that,
        // tampilkan recentres without changing the zoom.
        binding.mapView.controller.setZoom(10.0)
        binding.mapView.controller.setCenter(GeoPoint(PUSAT_LAT, PUSAT_LNG))
        // The layout's drawn pins only stand for markers; the real ones come from the data.
        listOf(binding.pin1, binding.pin2, binding.pin3, binding.pin4).forEach { it.visibility = View.GONE }

        baris = listOf(
            Baris(binding.itemDestinasi1, binding.ivThumb1, binding.tvName1, binding.tvLocation1, binding.tvRating1),
            Baris(binding.itemDestinasi2, binding.ivThumb2, binding.tvName2, binding.tvLocation2, binding.tvRating2),
            Baris(binding.itemDestinasi3, binding.ivThumb3, binding.tvName3, binding.tvLocation3, binding.tvRating3)
        )
        // A linked map keeps the chips in this order whenever they are iterated.
        chips = linkedMapOf(
            SEMUA to binding.chipSemua,
            "pantai" to binding.chipPantai,
            "gunung" to binding.chipGunung,
            "candi" to binding.chipCandi,
            "budaya" to binding.chipBudaya
        )
        chips.forEach { (kategori, chip) -> chip.setOnClickListener { pilihKategori(kategori) } }

        binding.ivBack.setOnClickListener { finish() }
        binding.ivSearch.setOnClickListener {
            Toast.makeText(this, "Pencarian belum tersedia", Toast.LENGTH_SHORT).show()
        }
        // The sheet's action link resets the filter to show every destination.
        binding.tvSheetAction.setOnClickListener { pilihKategori(SEMUA) }

        // Runs before any data exists, so the chips are painted and the title reads "Belum ada
        // destinasi" until the listener fires.
        pilihKategori(SEMUA)
        // The listener is attached only after chips, rows and map exist, because its first
        // callback redraws all of them.
        destinasiRef.addValueEventListener(destinasiListener)
    }

    private fun parse(item: DataSnapshot): Destinasi? {
        // A node is dropped only when aktif is explicitly false; a missing or non-boolean aktif
        // keeps it. Nodes with a blank name are dropped as well.
        if ((item.child("aktif").value as? Boolean) == false) return null
        val nama = item.child("name").getValue(String::class.java).orEmpty()
        if (nama.isBlank()) return null
        // Numbers are read as any Number, so whole and decimal database values both work. A string
        // such as "4.5" yields null.
        fun angka(key: String) = (item.child(key).value as? Number)?.toDouble()
        return Destinasi(
            id = item.key ?: nama,
            nama = nama,
            lokasi = item.child("location").getValue(String::class.java).orEmpty(),
            kategori = item.child("category").getValue(String::class.java).orEmpty().trim().lowercase(),
            lat = angka("lat") ?: 0.0,
            lng = angka("lng") ?: 0.0,
            rating = angka("rating"),
            gambar = item.child("image").getValue(String::class.java).orEmpty(),
            urutan = angka("urutan")?.toInt() ?: 9999
        )
    }

    /**
     * Changing the chip repaints every chip and redraws from the current semua without reading the
     * database again.
     */
    private fun pilihKategori(kategori: String) {
        kategoriAktif = kategori
        chips.forEach { (k, chip) ->
            val dipilih = k == kategori
            // Material chips show their own checked state; plain text chips are painted like the shop's.
            if (chip is Chip) chip.isChecked = dipilih
            else {
                chip.setBackgroundResource(
                    if (dipilih) R.drawable.bg_chip_category_selected else R.drawable.bg_chip_category_unselected
                )
                chip.setTextColor(if (dipilih) Color.WHITE else Color.parseColor("#0A2A3D"))
            }
        }
        tampilkan()
    }

    private fun tampilkan() {
        val tampil = if (kategoriAktif == SEMUA) semua else semua.filter { it.kategori == kategoriAktif }
        // The label is the chip's own visible text. A category key that has no chip would give an
        // empty label.
        val label = chips[kategoriAktif]?.text?.toString()?.trim().orEmpty()
        // If semua has 5 items and none is "gunung", the title becomes "Belum ada destinasi" plus
        // the Gunung chip's text. If semua is empty, the generic text is shown whatever chip is
        // chosen.
        binding.tvListTitle.text = when {
            tampil.isEmpty() && semua.isNotEmpty() -> "Belum ada destinasi $label"
            tampil.isEmpty() -> "Belum ada destinasi"
            kategoriAktif == SEMUA -> "Semua Destinasi (${tampil.size})"
            else -> "Destinasi $label (${tampil.size})"
        }

        // Markers: the old ones go with their open info windows, one per destination with a
        // position comes back.
        markers.forEach { it.closeInfoWindow() }
        // Every earlier marker is removed before new ones are made, so redraws do not pile up
        // overlays.
        binding.mapView.overlays.removeAll(markers)
        markers.clear()
        // Only destinations with a position get a marker. The resulting map lets a row click find
        // its marker.
        val penanda = tampil.filter { it.punyaTitik }.associateWith { d ->
            Marker(binding.mapView).also {
                it.position = GeoPoint(d.lat, d.lng)
                it.title = d.nama
                it.snippet = d.lokasi
                it.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_pin_teal))
                it.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                markers.add(it)
            }
        }
        binding.mapView.overlays.addAll(markers)
        // The map centres on the mean of the marker coordinates. Markers at (-6.0, 106.0) and
        // (-6.2, 106.4) give (-6.1, 106.2).
        if (markers.isNotEmpty()) {
            binding.mapView.controller.setCenter(
                GeoPoint(markers.map { it.position.latitude }.average(), markers.map { it.position.longitude }.average())
            )
        }
        binding.mapView.invalidate()

        // Rows: the first three destinations; unused rows are hidden.
        baris.forEachIndexed { i, b ->
            val d = tampil.getOrNull(i)
            // Rows beyond the filtered count are hidden. With two destinations, the third row
            // disappears.
            b.root.visibility = if (d == null) View.GONE else View.VISIBLE
            if (d == null) return@forEachIndexed
            b.nama.text = d.nama
            b.lokasi.text = d.lokasi
            // The rating is rounded to one decimal, so 4.25 shows as about "★ 4.3"; a missing
            // rating shows a dash.
            b.rating.text = d.rating?.let { "★ %.1f".format(it) } ?: "★ -"
            if (d.gambar.isNotBlank()) SimpleImageLoader.muat(d.gambar, b.thumb, 256)
            // The listener is replaced on every redraw, so it always uses the current penanda.
            b.root.setOnClickListener {
                val m = penanda[d]
                if (m == null) {
                    Toast.makeText(this, "Lokasi ${d.nama} belum ada di peta", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The map animates to zoom 14 on the marker, and its info window shows the title
                // and location.
                binding.mapView.controller.animateTo(m.position, 14.0, null)
                m.showInfoWindow()
            }
        }
    }

    /**
     * osmdroid's map view needs these lifecycle calls to resume and pause its tile loading.
     */
    override fun onResume() { super.onResume(); binding.mapView.onResume() }
    override fun onPause() { super.onPause(); binding.mapView.onPause() }

    override fun onDestroy() {
        // Removing the listener stops later database changes from redrawing views of a destroyed
        // activity.
        destinasiRef.removeEventListener(destinasiListener)
        binding.mapView.onDetach()
        super.onDestroy()
    }
}
