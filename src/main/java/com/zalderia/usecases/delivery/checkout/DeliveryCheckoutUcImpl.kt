package com.zalderia.usecases.delivery.checkout

import com.zalderia.m.f.e.checkout.DeliveryCheckoutRepository
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.delivery.payment.DeliveryOrderRequest
import com.zalderia.staff.models.delivery.payment.DeliveryPayment
import com.zalderia.staff.models.delivery.payment.PaymentAdditionalInfo
import com.zalderia.staff.models.delivery.payment.PaymentBill
import com.zalderia.staff.models.delivery.payment.PaymentGoodList
import com.zalderia.staff.models.delivery.payment.PaymentProductModel
import com.zalderia.staff.room.tables.ProductItem
import com.zalderia.staff.utils.PhoneHelper
import com.zalderia.staff.utils.ReferenceIdGenerator
import java.math.BigDecimal

class DeliveryCheckoutUcImpl(
    private val deliveryCheckoutRepository: DeliveryCheckoutRepository
) : DeliveryCheckoutUc {

    /**
     * Adds up each item's price cut down to an Int, so fractions are dropped. A null price adds
     * zero, and productCount is never read here.
     */
    private fun getTotalPrice(products: List<ProductItem>): Int {
        var total = 0
        for (item in products) {
            total += item.price?.toInt() ?: 0
        }
        return total
    }

    override suspend fun placeOrder(
        list: List<ProductItem>,
        customerId: String,
        isCard: Boolean,
        phoneNumber: String,
        requestErrorHandler: RequestErrorHandler
    ): Boolean {
        val productList = arrayListOf<PaymentProductModel>()
        // The index i is used as well as the item, so this loop cannot become a plain map over the
        // items.
        for (i in list.indices) {
            // An item with a null name is sent with an empty id. The count goes out in
            // thousandths, so a count of 2 is sent as 2000.
            productList.add(
                PaymentProductModel(
                    id = list[i].name ?: "",
                    category = "",
                    price = BigDecimal(list[i].price),
                    additionalPrice = i,
                    // quantity is sent in thousandths
                    quantity = list[i].productCount * 1000
                )
            )
        }
        val goodList = PaymentGoodList(productList)
        val totalPrice = getTotalPrice(list)
        // This counts cart lines, not units: three lines of two units each give 3.
        val orderQuantity = list.size
        val bill = PaymentBill(
            goodList = goodList,
            amount = totalPrice,
            isCard = isCard,
            orderQuantity = orderQuantity,
            referenceId = ReferenceIdGenerator.generateReferenceId()
        )
        // Both the bill and the payment get their own generateReferenceId call.
        val payment = DeliveryPayment(
            referenceId = ReferenceIdGenerator.generateReferenceId(),
            billList = bill
        )
        // customerId.toLong() throws NumberFormatException when the id is not a whole number, and
        // that happens before any request is sent.
        val body = DeliveryOrderRequest(
            additionalInfo = PaymentAdditionalInfo(),
            customerId = customerId.toLong(),
            phoneNumber = PhoneHelper.removeNonDigits(phoneNumber),
            payment = payment,
            isPickup = false
        )
        return deliveryCheckoutRepository.sendOrder(body, requestErrorHandler)
    }

}
