/*
 * Fetches product categories for a pid straight from the remote source through the inherited
 * performRequest. Nothing is cached locally.
 */
package com.zalderia.repository.delivery.categories

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.CategoryOfProducts

class DeliveryCategoriesRepositoryImpl(
    context: Context,
    local: LocalDataSource,
    remote: RemoteDataSource,
) : BaseRepository(context, local, remote), DeliveryCategoriesRepository {

    private val remote get() = remoteDataSource

    override suspend fun getCategories(pid: String, errorHandler: RequestErrorHandler): List<CategoryOfProducts>? =
        performRequest({ remote.getCategories(pid).await() }, handleErrorsWith = errorHandler)
}
