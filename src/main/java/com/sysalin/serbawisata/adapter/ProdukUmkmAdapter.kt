/*
 * Shows a list of ProdukUmkm as rows inflated from item_produk_umkm, each with name, shop, a
 * rupiah price and a photo loaded through Glide. The adapter reads and changes the MutableList it
 * is given, so updateData refills that same list object. A tap on a row goes to onItemClick, and a
 * tap on the add button, where the row has one, goes to onTambah.
 */
package com.sysalin.serbawisata.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sysalin.serbawisata.R
import com.sysalin.serbawisata.model.ProdukUmkm

class ProdukUmkmAdapter(
    private val items: MutableList<ProdukUmkm>,
    private val onTambah: (ProdukUmkm) -> Unit,
    private val onItemClick: (ProdukUmkm) -> Unit
) : RecyclerView.Adapter<ProdukUmkmAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivFoto: ImageView = view.findViewById(R.id.ivProdukFoto)
        val tvNama: TextView = view.findViewById(R.id.tvProdukNama)
        val tvToko: TextView = view.findViewById(R.id.tvProdukToko)
        val tvHarga: TextView = view.findViewById(R.id.tvProdukHarga)
        /**
         * May be null when the inflated layout lacks this id, and then no add listener is set for
         * the row.
         */
        val btnTambah: View? = view.findViewById(R.id.btnTambah)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_produk_umkm, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.tvNama.text = item.nama
        holder.tvToko.text = item.namaToko
        // With a comma-grouping default locale, harga 1500000 formats as 1,500,000 and is shown as
        // Rp1.500.000.
        holder.tvHarga.text = "Rp" + String.format("%,d", item.harga).replace(",", ".")

        if (item.fotoUrl.isNotBlank()) {
            Glide.with(holder.itemView.context)
                .load(item.fotoUrl)
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_gallery)
                .into(holder.ivFoto)
        } else {
            // Cancels any load still pending for this recycled view, so an earlier product's photo
            // cannot arrive later.
            Glide.with(holder.itemView.context).clear(holder.ivFoto)
            holder.ivFoto.setImageResource(android.R.drawable.ic_menu_gallery)
        }

        holder.itemView.setOnClickListener { onItemClick(item) }
        holder.btnTambah?.setOnClickListener { onTambah(item) }
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newItems: List<ProdukUmkm>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
