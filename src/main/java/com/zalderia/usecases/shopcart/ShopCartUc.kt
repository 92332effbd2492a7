/*
 * Declares the cart operations: add and remove each return a list of items, clear empties the
 * cart, and getShopCartModel builds a cart model for one place.
 */
package com.zalderia.usecases.shopcart

import com.zalderia.staff.models.delivery.ShopCartModel
import com.zalderia.staff.room.tables.ProductItem

interface ShopCartUc {
    suspend fun addProduct(productItem: ProductItem): List<ProductItem>
    suspend fun clearCart()
    suspend fun getShopCartModel(placeId: String): ShopCartModel
    suspend fun removeProduct(productItem: ProductItem): List<ProductItem>
}
