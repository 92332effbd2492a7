/*
 * Builds the navigation actions that leave the categories screen. Each private data class pairs an
 * action id with the values to send. Its getArguments packs those values into a fresh Bundle, as
 * Parcelable when the type implements that, otherwise as Serializable, and throws
 * UnsupportedOperationException when the type implements neither. The companion functions are the
 * only way to create these actions, and they expose them only as NavDirections.
 */
package com.zalderia.ui.delivery.ui.categories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.staff.room.tables.CategoryOfProducts
import com.zalderia.staff.room.tables.RestaurantModel
import java.io.Serializable

class DeliveryCategoriesFragmentDirections {
  /**
   * This action uses the camelCase keys "categoryOfProduct" and "restaurantModel", unlike the
   * "restaurant_model" key of the cart action, so the product list screen must read exactly these
   * names.
   */
  private data class ActionDeliveryCategoriesFragmentToProductListFragment(
    val categoryOfProduct: CategoryOfProducts,
    val restaurantModel: RestaurantModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_delivery_categories_fragment_to_product_list_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CategoryOfProducts::class.java)) {
          result.putParcelable("categoryOfProduct", categoryOfProduct as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CategoryOfProducts::class.java)) {
          result.putSerializable("categoryOfProduct", categoryOfProduct as Serializable)
        } else {
          throw UnsupportedOperationException(CategoryOfProducts::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
          result.putParcelable("restaurantModel", restaurantModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
          result.putSerializable("restaurantModel", restaurantModel as Serializable)
        } else {
          throw UnsupportedOperationException(RestaurantModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Sends the restaurant under "restaurant_model", the same key that
   * DeliveryCategoriesFragmentArgs.fromBundle reads.
   */
  private data class ActionDeliveryCategoriesFragmentToShopCartFragment(
    val restaurantModel: RestaurantModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_delivery_categories_fragment_to_shop_cart_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        // A new Bundle is built on every call, so repeated navigations never share or mutate the
        // same arguments.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
          result.putParcelable("restaurant_model", restaurantModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantModel::class.java)) {
          result.putSerializable("restaurant_model", restaurantModel as Serializable)
        } else {
          throw UnsupportedOperationException(RestaurantModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Factories that hide the concrete action classes; callers pass the result straight to
   * navigation.
   */
  companion object {
    fun actionToProductList(categoryOfProduct: CategoryOfProducts, restaurantModel: RestaurantModel): NavDirections
        = ActionDeliveryCategoriesFragmentToProductListFragment(categoryOfProduct, restaurantModel)

    fun actionToShopCart(restaurantModel: RestaurantModel): NavDirections =
        ActionDeliveryCategoriesFragmentToShopCartFragment(restaurantModel)
  }
}
