/*
 * Rebuilds the product screen's two required arguments, a RestaurantModel under "restaurant_model"
 * and a ProductItem under "product", from a navigation Bundle. fromBundle checks each key in turn
 * and throws on the first missing key, null value or class that is neither Parcelable nor
 * Serializable, so a call that returns always holds two non-null values.
 */
package com.zalderia.ui.delivery.ui.product

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.room.tables.ProductItem
import com.zalderia.staff.room.tables.RestaurantModel
import java.io.Serializable

data class ProductFragmentArgs(
    val restaurantModel: RestaurantModel,
    val product: ProductItem
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductFragmentArgs {
            val restaurantModel: RestaurantModel?
            val product: ProductItem?
            bundle.classLoader = ProductFragmentArgs::class.java.classLoader
            if (bundle.containsKey("restaurant_model")) {
                // This checks the declared class, not the stored value; if the bundle holds some
                // other type under the key, the cast below throws ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(RestaurantModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(RestaurantModel::class.java)
                ) {
                    restaurantModel = bundle.get("restaurant_model") as RestaurantModel?
                } else {
                    throw UnsupportedOperationException(RestaurantModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurant_model\" is missing and does not have an android:defaultValue")
            }
            if (restaurantModel == null) throw IllegalArgumentException("Argument \"restaurant_model\" is marked as non-null but was passed a null value.")
            if (bundle.containsKey("product")) {
                if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProductItem::class.java)
                ) {
                    product = bundle.get("product") as ProductItem?
                } else {
                    throw UnsupportedOperationException(ProductItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            if (product == null) throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
            // Reached only after both values have passed the presence, type and null checks.
            return ProductFragmentArgs(restaurantModel, product)
        }
    }
}
