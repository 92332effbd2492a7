/*
 * Declares product lookup by id, cache clearing, and two calls that take a ProductItem and return
 * a list.
 */
package com.zalderia.product.repository

import com.zalderia.staff.room.tables.ProductItem

interface ProductRepository {
    suspend fun searchProducts(productId: String): List<ProductItem>
    suspend fun findRelatedProducts(product: ProductItem): List<ProductItem>
    suspend fun clearProductCache()
    suspend fun replaceProducts(product: ProductItem): List<ProductItem>
}
