/*
 * Fills one restaurant row from a RestaurantItemUiModel and routes taps on the whole row to the
 * given callback. It loads the picture with Picasso from the base string joined with the image id,
 * showing the app logo while loading and if the load fails.
 */
package com.zalderia.ui.delivery.ui.restaurants.adapter.holder

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.barslona.R
import com.zalderia.binding.ItemDeliveryRestaurantBinding
import com.zalderia.staff.models.delivery.ui.RestaurantItemUiModel
import com.squareup.picasso.Picasso

class RestaurantViewHolder(private val binding: ItemDeliveryRestaurantBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Puts where in front of url with no separator, so a base ending "pics/" and url "a.jpg" give
     * "pics/a.jpg".
     */
    private fun concatUrl(url: String, where: String) = where + url

    private fun loadImage(url: String, image: ImageView, apiUrl: String) {
        Picasso.with(itemView.context)
            .load(concatUrl(url, apiUrl))
            .placeholder(R.drawable.ic_logo)
            .error(R.drawable.ic_logo)
            .into(image)
    }

    fun bind(restaurant: RestaurantItemUiModel, click: () -> Unit, apiForPic: String) {
        binding.name.text = restaurant.name
        binding.cuisine.text = restaurant.cuisine
        binding.deliveryTime.text = restaurant.deliveryTime
        binding.root.setOnClickListener {
            click.invoke()
        }

        loadImage(restaurant.imageId, binding.image, apiForPic)
    }

}
