/*
 * Declares a suspending fetch of a restaurant's product items from the server, with a nullable
 * list result.
 */
package com.zalderia.repository.delivery.productlist

import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProductItem

interface ProductListRepository {
    suspend fun getProductListFromServer(restaurantId: String, errorHandler: RequestErrorHandler): List<ProductItem>?
}
