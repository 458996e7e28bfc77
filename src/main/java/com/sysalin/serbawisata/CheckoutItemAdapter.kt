/*
 * Shows checkout lines in a RecyclerView. submit swaps in a whole new list and redraws every row.
 * Each row inflates item_checkout_produk and fills in the product name, shop, a formatted rupiah
 * price and the quantity.
 */
package com.sysalin.serbawisata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CheckoutItemAdapter : RecyclerView.Adapter<CheckoutItemAdapter.VH>() {

    private var data = listOf<CheckoutItem>()

    /**
     * The given list is stored as is; notifyDataSetChanged rebinds every visible row, since no
     * per-item diff is computed.
     */
    fun submit(list: List<CheckoutItem>) {
        data = list
        notifyDataSetChanged()
    }

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val tvNama: TextView = view.findViewById(R.id.tvNama)
        val tvToko: TextView = view.findViewById(R.id.tvToko)
        val tvHarga: TextView = view.findViewById(R.id.tvHarga)
        val tvQty: TextView = view.findViewById(R.id.tvQty)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_checkout_produk, parent, false)
        return VH(view)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = data[position]
        holder.tvNama.text = item.nama
        holder.tvToko.text = item.toko
        // Comma grouping is turned into dots, e.g. 1500000 becomes "1,500,000" and then
        // "Rp1.500.000".
        holder.tvHarga.text = "Rp" + String.format("%,d", item.harga).replace(",", ".")
        // The quantity is shown with an x prefix, e.g. x3.
        holder.tvQty.text = "x${item.qty}"
    }
}
