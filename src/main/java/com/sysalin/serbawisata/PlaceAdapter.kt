/*
 * Shows place suggestions, each with a name and an address, in a RecyclerView and reports taps
 * through the onClick callback given at construction. submit replaces the whole list and redraws
 * every row, and onBindViewHolder attaches a listener for the item bound at that position.
 */
package com.sysalin.serbawisata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class PlaceAdapter(
    private val onClick: (PlaceResult) -> Unit
) : RecyclerView.Adapter<PlaceAdapter.VH>() {

    /**
     * submit copies the given elements into this list, so later changes to the caller's list do
     * not change the rows.
     */
    private val items = ArrayList<PlaceResult>()

    fun submit(list: List<PlaceResult>) {
        items.clear()
        items.addAll(list)
        // A full refresh with no diffing; an empty list clears every row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_place_suggestion, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.addr.text = item.address
        // Rebinding replaces the listener, so a recycled row always reports the item it currently
        // shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.tvPlaceName)
        val addr: TextView = v.findViewById(R.id.tvPlaceAddress)
    }
}
