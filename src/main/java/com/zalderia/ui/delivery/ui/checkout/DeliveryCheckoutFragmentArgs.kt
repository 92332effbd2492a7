/*
 * Reads the checkout screen's navigation arguments from a Bundle. fromBundle throws
 * IllegalArgumentException when the price string or the restaurant model is missing or null. The
 * restaurant model is stored under the key restaurant_model, not under its property name.
 */
package com.zalderia.ui.delivery.ui.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.room.tables.RestaurantModel
import java.io.Serializable

data class DeliveryCheckoutFragmentArgs(
    val finalPrice: String,
    val restaurantModel: RestaurantModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryCheckoutFragmentArgs {
            // The class loader is set first so the bundle can unpack the restaurant model object
            // when it is read.
            bundle.classLoader = DeliveryCheckoutFragmentArgs::class.java.classLoader
            val __finalPrice : String?
            if (bundle.containsKey("finalPrice")) {
                __finalPrice = bundle.getString("finalPrice")
                if (__finalPrice == null) {
                    throw IllegalArgumentException("Argument \"finalPrice\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"finalPrice\" is missing and does not have an android:defaultValue")
            }
            val __restaurantModel : RestaurantModel?
            if (bundle.containsKey("restaurant_model")) {
                // This type check guards the cast. A model that is neither Parcelable nor
                // Serializable raises UnsupportedOperationException before any value is read.
                if (Parcelable::class.java.isAssignableFrom(RestaurantModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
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
            return DeliveryCheckoutFragmentArgs(__finalPrice, __restaurantModel)
        }
    }
}
