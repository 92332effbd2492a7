/*
 * Lists places in a RecyclerView and passes the tapped place to the click callback; setPlaces
 * replaces the whole list and redraws every row.
 */
package com.zalderia.ui.separatenews.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.SeparateNewsPlaceItemBinding
import com.zalderia.staff.room.tables.Place

/**
 * The places a news item names, one address a row; a tap opens the place.
 */
class PlaceAdapter(private val onPlaceClickListener: (Place) -> Unit) :
    RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder>() {

    private val places = ArrayList<Place>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder =
        PlaceViewHolder(SeparateNewsPlaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) = holder.bind(places[position])

    override fun getItemCount(): Int = places.size

    /**
     * The items are copied into the adapter's own ArrayList, so later changes to the caller's list
     * show only after setPlaces is called again.
     */
    fun setPlaces(list: List<Place>) {
        places.clear()
        places.addAll(list)
        notifyDataSetChanged()
    }

    inner class PlaceViewHolder(private val binding: SeparateNewsPlaceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(place: Place) {
            // A null title or an empty short address is left out, so a row has one line or two,
            // and with neither it is empty.
            binding.placeAddress.text = listOfNotNull(place.title, place.addressTextShort.ifEmpty { null }).joinToString("\n")
            binding.root.setOnClickListener { onPlaceClickListener(place) }
        }
    }
}
