/*
 * Fetches one restaurant's products from the remote data source by running the call through
 * BaseRepository's executeRequest with the caller's error handler, and returns whatever
 * executeRequest yields.
 */
package com.zalderia.repository.delivery.productlist

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProductItem

class ProductListRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), ProductListRepository {

    override suspend fun getProductListFromServer(restaurantId: String, errorHandler: RequestErrorHandler): List<ProductItem>? {
        // Products are not filtered or saved to localDataSource; the server's list, or null, goes
        // straight back.
        return executeRequest({
            // await() suspends this coroutine until the remote call completes, inside the lambda
            // handed to executeRequest.
            remoteDataSource.getProducts(restaurantId).await()
        }, errorHandler = errorHandler)
    }
}
