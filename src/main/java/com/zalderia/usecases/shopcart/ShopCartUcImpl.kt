/*
 * Maps each cart operation onto one ProductRepository call. addProduct returns
 * findRelatedProducts, removeProduct returns replaceProducts, and clearCart calls
 * clearProductCache. getShopCartModel wraps the searchProducts result for a place in a
 * ShopCartModel.
 */
package com.zalderia.usecases.shopcart

import android.util.Log
import com.zalderia.product.repository.ProductRepository
import com.zalderia.staff.models.delivery.ShopCartModel
import com.zalderia.staff.room.tables.ProductItem

class ShopCartUcImpl (
     private val repository: ProductRepository
)  : ShopCartUc {

    override suspend fun getShopCartModel(placeId: String): ShopCartModel {
        // If searchProducts returns null, the !! below throws NullPointerException after the log
        // line runs. Otherwise the products are copied into a new mutable list for the model.
        val products = repository.searchProducts(placeId)
        Log.d("getShopCartModelByPlace", "$products")
        return ShopCartModel(
            products!!.toMutableList(),
            placeId
        )
    }

    override suspend fun addProduct(productItem: ProductItem): List<ProductItem> {
        return repository.findRelatedProducts(productItem)
    }

    override suspend fun clearCart() {
        repository.clearProductCache()
    }

    override suspend fun removeProduct(productItem: ProductItem): List<ProductItem> {
        return repository.replaceProducts(productItem)
    }

}
