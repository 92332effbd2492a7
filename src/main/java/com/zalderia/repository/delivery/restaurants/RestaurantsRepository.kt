/*
 * Declares a suspending remote fetch of restaurants that returns a nullable list of
 * RestaurantModel rows.
 */
package com.zalderia.repository.delivery.restaurants

import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.RestaurantModel

interface RestaurantsRepository {
    suspend fun getRestaurantsRemotely(errorHandler: RequestErrorHandler): List<RestaurantModel>?
}
