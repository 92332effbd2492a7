/*
 * Declares a suspend lookup of the product categories for one place, with request failures going
 * to the given handler.
 */
package com.zalderia.usecases.delivery.categories

import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.CategoryOfProducts

interface DeliveryCategoriesUc {
    suspend fun getCategoriesOfProducts(
        placeId: String,
        requestErrorHandler: RequestErrorHandler
    ):  List<CategoryOfProducts>
}
