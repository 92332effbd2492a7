/*
 * Declares a suspend order placement that takes cart items, customer, phone and payment details,
 * and returns a Boolean from sending the order.
 */
package com.zalderia.usecases.delivery.checkout

import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.delivery.payment.PaymentAdditionalInfo
import com.zalderia.staff.room.tables.ProductItem

interface DeliveryCheckoutUc {
    suspend fun placeOrder(
        list: List<ProductItem>,
        customerId: String,
        isCard: Boolean,
        phoneNumber: String,
        requestErrorHandler: RequestErrorHandler,
        additionalInfo: PaymentAdditionalInfo
    ): Boolean
}
