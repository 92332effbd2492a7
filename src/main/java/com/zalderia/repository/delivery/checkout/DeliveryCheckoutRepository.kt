/*
 * Declares a suspending call that submits a delivery order and answers with a Boolean success
 * flag.
 */
package com.zalderia.repository.delivery.checkout

import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.delivery.payment.DeliveryOrderRequest

interface DeliveryCheckoutRepository {
    suspend fun sendOrder(request: DeliveryOrderRequest, errorHandler: RequestErrorHandler): Boolean
}
