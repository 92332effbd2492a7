/*
 * Gets a place's product categories from the delivery categories repository and hands them back as
 * a list that is never null.
 */
package com.zalderia.usecases.delivery.categories

import com.zalderia.repository.delivery.categories.DeliveryCategoriesRepository
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.CategoryOfProducts

class DeliveryCategoriesUcImpl(
    private val deliveryCategoriesRepository: DeliveryCategoriesRepository
) : DeliveryCategoriesUc {

    override suspend fun getCategoriesOfProducts(
        placeId: String,
        requestErrorHandler: RequestErrorHandler
    ): List<CategoryOfProducts> {
        // A null result from the repository becomes an empty list, so callers can iterate it
        // without a null check.
        return deliveryCategoriesRepository.getCategories(placeId, requestErrorHandler).orEmpty()
    }

}
