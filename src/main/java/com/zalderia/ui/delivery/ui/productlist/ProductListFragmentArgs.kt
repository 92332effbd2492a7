/*
 * Holds the product list's two navigation arguments, a product category and a restaurant, and
 * rebuilds them from a Bundle. fromBundle reads the category first and then the restaurant. It
 * throws on the first value that is missing, null or of an unsupported type, so it never returns a
 * partly filled object.
 */
package com.zalderia.ui.delivery.ui.productlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.room.tables.CategoryOfProducts
import com.zalderia.staff.room.tables.RestaurantModel
import java.io.Serializable

data class ProductListFragmentArgs(
    val categoryOfProduct: CategoryOfProducts,
    val restaurantModel: RestaurantModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductListFragmentArgs {
            // The class loader is set first, so app-defined types stored in the bundle can be
            // unmarshalled when they are read.
            bundle.classLoader = ProductListFragmentArgs::class.java.classLoader
            val __categoryOfProduct : CategoryOfProducts?
            if (bundle.containsKey("categoryOfProduct")) {
                // This checks the declared class, not the stored value, so it gives the same
                // answer on every call; enums pass because Java enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(CategoryOfProducts::class.java) ||
                        Serializable::class.java.isAssignableFrom(CategoryOfProducts::class.java)) {
                    __categoryOfProduct = bundle.get("categoryOfProduct") as CategoryOfProducts?
                } else {
                    throw UnsupportedOperationException(CategoryOfProducts::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // since the property is non-null.
                if (__categoryOfProduct == null) {
                    throw IllegalArgumentException("Argument \"categoryOfProduct\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryOfProduct\" is missing and does not have an android:defaultValue")
            }
            val __restaurantModel : RestaurantModel?
            if (bundle.containsKey("restaurantModel")) {
                if (Parcelable::class.java.isAssignableFrom(RestaurantModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
                    __restaurantModel = bundle.get("restaurantModel") as RestaurantModel?
                } else {
                    throw UnsupportedOperationException(RestaurantModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__restaurantModel == null) {
                    throw IllegalArgumentException("Argument \"restaurantModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurantModel\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both values were read and are non-null.
            return ProductListFragmentArgs(__categoryOfProduct, __restaurantModel)
        }
    }
}
