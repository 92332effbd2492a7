/*
 * Builds the navigation action from the cart to checkout and packs the final price text and the
 * restaurant into a Bundle under the keys finalPrice and restaurant_model. Callers can only use
 * the companion's toCheckout, since the constructor and the action class are both private.
 */
package com.zalderia.ui.delivery.ui.cart.shopcart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections

import com.zalderia.barslona.R
import com.zalderia.staff.room.tables.RestaurantModel

import java.io.Serializable

class ShopCartFragmentDirections private constructor() {
  private data class ActionShopCartFragmentToCheckoutFragment(
    public val finalPrice: String,
    public val restaurantModel: RestaurantModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shop_cart_fragment_to_checkout_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("finalPrice", this.finalPrice)
        // How the restaurant is stored depends on RestaurantModel's type at runtime. Parcelable is
        // tried first, then Serializable. If it is neither, getArguments throws
        // UnsupportedOperationException when navigation reads the arguments.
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

  public companion object {
    public fun toCheckout(finalPrice: String, restaurantModel: RestaurantModel): NavDirections =
        ActionShopCartFragmentToCheckoutFragment(finalPrice, restaurantModel)
  }
}
