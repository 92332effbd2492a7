/*
 * Delivery order body for Gson, nesting DeliveryPayment and PaymentAdditionalInfo beside phone and
 * a nullable retailPointId; deliveryPayment goes out under the JSON key "payment".
 */
package com.zalderia.staff.models.delivery.payment

import com.google.gson.annotations.SerializedName

data class DeliveryOrderRequest(
    @SerializedName("key") val key: String = "",
    @SerializedName("token") val token: String = "",
    @SerializedName("payment") val deliveryPayment: DeliveryPayment,
    @SerializedName("phone") val phone: String,
    @SerializedName("retailPointId") val retailPointId: Long?,
    @SerializedName("additionalInfo") val additionalInfo: PaymentAdditionalInfo,
    @SerializedName("surchargeFromACreditCard") val surchargeFromACreditCard: Boolean = false
)
