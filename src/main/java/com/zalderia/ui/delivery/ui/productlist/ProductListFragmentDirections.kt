/*
 * Defines the three navigation actions that leave the product list: to a product, to the shop cart
 * and to the empty shop cart. The constructor is private and the action classes are private, so
 * callers get them only through the companion factories, typed as NavDirections. Each action pairs
 * a navigation action id with the Bundle that getArguments builds.
 */
package com.zalderia.ui.delivery.ui.productlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.staff.room.tables.ProductItem
import com.zalderia.staff.room.tables.RestaurantModel
import java.io.Serializable

class ProductListFragmentDirections private constructor() {
    /**
     * Because this is a data class, two instances with the same restaurant and product compare
     * equal.
     */
    private data class ActionProductListFragmentToProductFragment(
        val restaurantModel: RestaurantModel,
        val product: ProductItem
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_product_list_fragment_to_product_fragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a type that implements both is stored as
            // Parcelable. A type that implements neither throws when the arguments are requested,
            // not when the action is created.
            if (Parcelable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
                // Stored under "restaurant_model", so the receiving destination must read it with
                // that same key.
                result.putParcelable("restaurant_model", this.restaurantModel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
                result.putSerializable("restaurant_model", this.restaurantModel as Serializable)
            } else {
                throw UnsupportedOperationException(RestaurantModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The product follows the same rule and is stored under "product".
            if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java)) {
                result.putParcelable("product", this.product as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
                result.putSerializable("product", this.product as Serializable)
            } else {
                throw UnsupportedOperationException(ProductItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Carries only the restaurant; the cart destination receives no product.
     */
    private data class ActionProductListFragmentToShopCartFragment(
        val restaurantModel: RestaurantModel
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_product_list_fragment_to_shop_cart_fragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
                result.putParcelable("restaurant_model", this.restaurantModel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
                result.putSerializable("restaurant_model", this.restaurantModel as Serializable)
            } else {
                throw UnsupportedOperationException(RestaurantModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun toProduct(restaurantModel: RestaurantModel, product: ProductItem): NavDirections =
            ActionProductListFragmentToProductFragment(restaurantModel, product)

        /**
         * Carries only an action id, so the empty-cart destination receives an empty argument set.
         */
        fun toEmptyShopCart(): NavDirections =
            ActionOnlyNavDirections(R.id.action_product_list_fragment_to_empty_shop_cart_fragment)

        fun toShopCart(restaurantModel: RestaurantModel): NavDirections =
            ActionProductListFragmentToShopCartFragment(restaurantModel)
    }
}
