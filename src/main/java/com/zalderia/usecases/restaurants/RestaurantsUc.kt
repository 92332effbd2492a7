/*
 * Declares a suspend load of the restaurant list, with request errors going to the given handler.
 */
package com.zalderia.usecases.restaurants

import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.RestaurantModel

interface RestaurantsUc {
    suspend fun getRestaurants(handler: RequestErrorHandler): List<RestaurantModel>
}
