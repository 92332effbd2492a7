/*
 * Rebuilds the categories screen's restaurant argument from a Bundle under the key
 * "restaurant_model", and fails with an exception instead of returning a partial object.
 * fromBundle sets the bundle's class loader and accepts the value only when RestaurantModel is
 * Parcelable or Serializable. It throws IllegalArgumentException when the key is missing or holds
 * null.
 */
package com.zalderia.ui.delivery.ui.categories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.room.tables.RestaurantModel
import java.io.Serializable

data class DeliveryCategoriesFragmentArgs(
  val restaurantModel: RestaurantModel
) : NavArgs {

  @Suppress("CAST_NEVER_SUCCEEDS")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeliveryCategoriesFragmentArgs {
      // Without the app's class loader, the bundle could not instantiate RestaurantModel while
      // unparceling it.
      bundle.classLoader = DeliveryCategoriesFragmentArgs::class.java.classLoader
      val __restaurantModel : RestaurantModel?
      if (bundle.containsKey("restaurant_model")) {
        if (Parcelable::class.java.isAssignableFrom(RestaurantModel::class.java) ||
            Serializable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
          // The cast is to a nullable type, so an explicit null gets through to the clearer check
          // below instead of failing here.
          __restaurantModel = bundle.get("restaurant_model") as RestaurantModel?
        } else {
          throw UnsupportedOperationException(RestaurantModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__restaurantModel == null) {
          throw IllegalArgumentException("Argument \"restaurant_model\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"restaurant_model\" is missing and does not have an android:defaultValue")
      }
      return DeliveryCategoriesFragmentArgs(__restaurantModel)
    }
  }
}
