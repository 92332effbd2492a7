/*
 * Feeds a RecyclerView with Place rows, each drawn by a PlaceViewHolder that gets the three click
 * callbacks and two display flags at creation. Callers push a new list and search key through
 * updatePlaces, and each bind hands that key to the holder for highlighting.
 */
package com.zalderia.ui.addresses.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemAddressesViewholderConstraintBinding
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.addresses.adapters.holders.PlaceViewHolder

class PlaceAdapter(
        private val onAddressClickListener: (Place) -> Unit,
        private val onCallClickListener: (Place) -> Unit,
        private val onBookClickListener: (Place) -> Unit,
        private val showDistance: Boolean,
        private val showMapIcon: Boolean
) : RecyclerView.Adapter<PlaceViewHolder>() {

    private val places = ArrayList<Place>()
    private var searchKey: String = ""

    override fun getItemCount(): Int {
        return places.size
    }

    override fun onBindViewHolder(viewHolder: PlaceViewHolder, position: Int) {
        viewHolder.bind(places[position], searchKey)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemAddressesViewholderConstraintBinding.inflate(layoutInflater, parent, false)
        return PlaceViewHolder(binding, onAddressClickListener, onCallClickListener, onBookClickListener, showDistance, showMapIcon)
    }

    /**
     * Swaps rows and key together, then notifyDataSetChanged makes every visible row rebind with
     * the new highlight; an empty list leaves the view empty.
     */
    fun updatePlaces(key: String, list: List<Place>) {
        if (places.isNotEmpty()) {
            places.clear()
        }

        this.searchKey = key
        places.addAll(list)
        notifyDataSetChanged()
    }
}
