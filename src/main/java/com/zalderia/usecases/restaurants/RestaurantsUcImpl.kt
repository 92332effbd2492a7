/*
 * Loads the restaurant list through the repository's remote call and always returns a non-null
 * list.
 */
package com.zalderia.usecases.restaurants

import com.zalderia.repository.delivery.restaurants.RestaurantsRepository
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.RestaurantModel

class RestaurantsUcImpl(
    private val restaurantsRepository: RestaurantsRepository,
) : RestaurantsUc {

    override suspend fun getRestaurants(requestErrorHandler: RequestErrorHandler): List<RestaurantModel> {
        // A null remote result becomes an empty list, so callers see no restaurants instead of
        // null.
        return restaurantsRepository.getRestaurantsRemotely(requestErrorHandler).orEmpty()
    }

}
