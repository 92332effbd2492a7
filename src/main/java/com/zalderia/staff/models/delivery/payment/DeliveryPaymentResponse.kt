/*
 * Payment reply holding just the integer errorCode read from JSON.
 */
package com.zalderia.staff.models.delivery.payment

import com.google.gson.annotations.SerializedName

data class DeliveryPaymentResponse(@SerializedName("errorCode") val errorCode: Int)
