/*
 * Builds the navigation action from the restaurant list to the delivery categories screen,
 * carrying the chosen restaurant in a Bundle under the key "restaurant_model". The action class is
 * private, so callers get it only through actionToCategories.
 */
package com.zalderia.ui.delivery.ui.restaurants

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.staff.room.tables.RestaurantModel
import java.io.Serializable

class RestaurantsFragmentDirections private constructor() {
  private data class ActionRestaurantsFragmentToDeliveryCategoriesFragment(
    val restaurantModel: RestaurantModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_restaurants_fragment_to_delivery_categories_fragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked first, so a model that implements both interfaces is stored as a
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
        result.putParcelable("restaurant_model", this.restaurantModel as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
        result.putSerializable("restaurant_model", this.restaurantModel as Serializable)
      } else {
        // This is thrown when getArguments is called, which is when navigation reads it, not when
        // the action is built.
        throw UnsupportedOperationException(RestaurantModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionToCategories(restaurantModel: RestaurantModel): NavDirections =
        ActionRestaurantsFragmentToDeliveryCategoriesFragment(restaurantModel)
  }
}
