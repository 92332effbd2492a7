/*
 * Forwards every product call to LocalDataSource, so no request reaches RemoteDataSource here.
 */
package com.zalderia.product.repository

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.room.tables.ProductItem

class ProductRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), ProductRepository {

    override suspend fun searchProducts(productId: String): List<ProductItem> {
        // productId is passed on as the place id to getAllProductsByPlaceId.
        return localDataSource.getAllProductsByPlaceId(productId)
    }

    /**
     * Removes the given item through removeProductItem and returns the list that call gives back,
     * so calling it changes the stored products.
     */
    override suspend fun findRelatedProducts(product: ProductItem): List<ProductItem> {
        return localDataSource.removeProductItem(product)
    }

    override suspend fun clearProductCache() {
        return localDataSource.clearAllProducts()
    }

    /**
     * Updates the stored item through updateProductItem and returns the list that call yields.
     */
    override suspend fun replaceProducts(product: ProductItem): List<ProductItem> {
        return localDataSource.updateProductItem(product)
    }
}
