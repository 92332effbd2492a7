/*
 * Declares a suspend fetch of one category's products, given the cart's items, with a nullable
 * result.
 */
package com.zalderia.usecases.productlist

import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProductItem

interface ProductListUc {
    suspend fun getProductList(
        products: List<ProductItem>,
        categoryId: String,
        requestErrorHandler: RequestErrorHandler
    ): List<ProductItem>?
}
