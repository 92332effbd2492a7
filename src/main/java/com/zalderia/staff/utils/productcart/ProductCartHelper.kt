/*
 * Wraps a ProductDao so that cart changes and reads are suspend calls. Each insert and delete is
 * followed by a fresh full read, so callers get the stored cart contents after the change rather
 * than a list they edit themselves.
 */
package com.zalderia.staff.utils.productcart

import com.zalderia.staff.room.dao.ProductDao
import com.zalderia.staff.room.tables.ProductItem

class ProductCartHelper(
    private val storage: ProductDao,
) {

    suspend fun addOrUpdateProductItem(
        item: ProductItem,
    ): List<ProductItem> {
        // Whether an existing item is replaced or duplicated depends on ProductDao.insert's
        // conflict handling.
        storage.insert(item)

        return getAllProducts()
    }

    suspend fun clearCart() {
        storage.deleteAll()
    }

    suspend fun getAllProductsByPlaceId(
        productId: String,
    ): List<ProductItem> {
        // The DAO result is copied into a new mutable list.
        return storage.searchProducts(
            productId
        ).toMutableList()
    }

    suspend fun getAllProducts(): List<ProductItem> {
        return storage.getAll()
    }

    suspend fun removeProductItem(item: ProductItem): List<ProductItem> {
        storage.delete(
            item
        )

        return getAllProducts()
    }
}
