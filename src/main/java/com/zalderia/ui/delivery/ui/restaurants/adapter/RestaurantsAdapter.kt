/*
 * Shows restaurants as a list and turns each tap into a callback carrying that restaurant. The
 * restaurants are kept in a set that setRestaurants replaces wholesale before redrawing every row.
 * onBindViewHolder looks up the restaurant by its position in iteration order and maps it to a
 * RestaurantItemUiModel, using empty strings where values are missing. It then hands the holder
 * that model, a click lambda bound to the restaurant, and the picture base string.
 */
package com.zalderia.ui.delivery.ui.restaurants.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemDeliveryRestaurantBinding
import com.zalderia.staff.models.delivery.ui.RestaurantItemUiModel
import com.zalderia.staff.room.tables.RestaurantModel
import com.zalderia.ui.delivery.ui.restaurants.adapter.holder.RestaurantViewHolder

class RestaurantsAdapter(private val click: (RestaurantModel) -> Unit,
                         private val apiForPic: String) : RecyclerView.Adapter<RestaurantViewHolder>() {
    /**
     * Being a set, equal restaurants collapse into one, so the item count can be lower than the
     * size of the given list; mutableSetOf keeps insertion order, so positions follow the list
     * order.
     */
    private val restaurants by lazy { mutableSetOf<RestaurantModel>() }

    /**
     * Returns the first picture, or an empty string when pictures is null or empty; for example, a
     * null list gives "".
     */
    private fun getFirstPicture(model: RestaurantModel) = if (model.pictures.isNullOrEmpty()) "" else model.pictures?.get(0) ?: ""

    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
                // elementAt walks the set from its start, so each bind costs time in proportion to
                // the position.
                val restaurant = restaurants.elementAt(position)
        holder.bind(RestaurantItemUiModel(
            name = restaurant.title ?: "",
            cuisine = restaurant.cuisine.toString(),
            deliveryTime = restaurant.deliveryRules.toString(),
            imageId = getFirstPicture(restaurant)
            ),
            { click.invoke(restaurant) },
            apiForPic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RestaurantViewHolder(
        ItemDeliveryRestaurantBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun setRestaurants(restaurantsList: List<RestaurantModel>) {
        if (restaurants.isNotEmpty()) {
            restaurants.clear()
        }
        restaurants.addAll(restaurantsList)
        // Invalidates every row, since no finer change information is computed.
        this.notifyDataSetChanged()
    }

    override fun getItemCount() = restaurants.size

}
