/*
 * Builds a delivery order request from cart items and hands it to the checkout repository.
 * placeOrder turns each item into a payment line, totals the prices with getTotalPrice, and puts
 * the lines in a bill. It puts the bill in a payment and then adds the customer, phone and extra
 * info before sending. The bill and the payment share one timestamp string, and each gets its
 * reference id from its own generator call.
 */
package com.zalderia.usecases.delivery.checkout

import com.zalderia.repository.delivery.checkout.DeliveryCheckoutRepository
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeliveryCheckoutUcImpl(
    private val deliveryCheckoutRepository: DeliveryCheckoutRepository
) : DeliveryCheckoutUc {

    /**
     * Adds up each item's price cut down to an Int, so fractions are dropped, times its count. A
     * null price adds zero.
     */
    private fun getTotalPrice(products: List<ProductItem>): Int {
        var total = 0
        for (item in products) {
            // For example, an item priced 12.9 with count 2 adds 12 * 2 = 24, not 25.8.
            total += (item.price?.toInt() ?: 0) * item.productCount
        }
        return total
    }

    override suspend fun placeOrder(
        list: List<ProductItem>,
        customerId: String,
        isCard: Boolean,
        phoneNumber: String,
        requestErrorHandler: RequestErrorHandler,
        additionalInfo: PaymentAdditionalInfo
    ): Boolean {
        // Lines are numbered by their position in the input list, starting at 0, so orderNum
        // follows the cart order.
        val productList = arrayListOf<PaymentProductModel>()
        for (i in list.indices) {
            // An item with a null name is sent with an empty title. The count goes out in
            // thousandths, so a count of 2 is sent as 2000.
            productList.add(
                PaymentProductModel(
                    title = list[i].name ?: "",
                    productCode = "",
                    positionCostUnit = BigDecimal(list[i].price),
                    orderNum = i,
                    // quantity is sent in thousandths
                    cnt = list[i].productCount * 1000
                )
            )
        }
        val goodList = PaymentGoodList(productList)
        val totalPrice = getTotalPrice(list)
        // orderLen counts lines, not units: two lines with counts 3 and 1 give 2.
        val orderQuantity = list.size
        // Formats the current time in the default time zone, with no offset and no fraction of a
        // second. Locale.ROOT keeps the output from depending on the user's locale.
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(Date())
        // The isCard flag goes out as spendBonus, and billNum comes from its own
        // generateReferenceId call, separate from the payment's operationId.
        val bill = PaymentBill(
            goodList = goodList,
            totalSumUnit = totalPrice,
            spendBonus = isCard,
            orderLen = orderQuantity,
            billNum = ReferenceIdGenerator.generateReferenceId(),
            billDate = date
        )
        val payment = DeliveryPayment(
            operationId = ReferenceIdGenerator.generateReferenceId(),
            date = date,
            bill = bill
        )
        // customerId must parse as a Long, or toLong throws NumberFormatException before anything
        // is sent.
        val body = DeliveryOrderRequest(
            additionalInfo = additionalInfo,
            retailPointId = customerId.toLong(),
            phone = PhoneHelper.removeNonDigits(phoneNumber),
            deliveryPayment = payment
        )
        // Returns the repository's Boolean unchanged and passes the error handler on to it.
        return deliveryCheckoutRepository.sendOrder(body, requestErrorHandler)
    }

}
