/*
 * Payment block of a delivery order: operation id, date string and the PaymentBill.
 */
package com.zalderia.staff.models.delivery.payment

import com.google.gson.annotations.SerializedName

data class DeliveryPayment(
    @SerializedName("operationId") val operationId: String = "",
    @SerializedName("date") val date: String,
    @SerializedName("bill") val bill: PaymentBill)
