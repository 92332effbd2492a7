/*
 * Fetches restaurants from the remote data source, keeps only those with delivery enabled, and
 * stores that filtered list locally before returning it.
 */
package com.zalderia.repository.delivery.restaurants

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.RestaurantModel

class RestaurantsRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), RestaurantsRepository {

    /**
     * Keeps input order; an empty list, or one with no delivery-enabled entries, yields an empty
     * list.
     */
    private fun filterDeliveryEnabled(list: List<RestaurantModel>): List<RestaurantModel> {
        return list.filter { it.deliveryEnabled }
    }

    override suspend fun getRestaurantsRemotely(errorHandler: RequestErrorHandler): List<RestaurantModel>? {
        val receivedData = executeRequest({
            remoteDataSource.getRestaurants().await()
        }, errorHandler = errorHandler)

        // A null response returns null without touching local storage; otherwise the filtered list
        // is saved, then returned.
        return receivedData?.let { restaurantList ->
            filterDeliveryEnabled(restaurantList).also {
                localDataSource.saveDeliveryRestaurants(it)
            }
        }
    }
}
