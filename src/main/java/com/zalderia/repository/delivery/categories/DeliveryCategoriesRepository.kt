/*
 * Declares one suspend fetch of product categories for a pid, with a nullable result.
 */
package com.zalderia.repository.delivery.categories

import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.CategoryOfProducts

interface DeliveryCategoriesRepository {
    suspend fun getCategories(pid: String, errorHandler: RequestErrorHandler): List<CategoryOfProducts>?
}
