/*
 * Order delivery details; receiveOption defaults to "delivery" and address, time and message are
 * free-form strings.
 */
package com.zalderia.staff.models.delivery.payment

import com.google.gson.annotations.SerializedName

data class PaymentAdditionalInfo(
    @SerializedName("receiveOption") val receiveOption: String = "delivery",
    @SerializedName("address") val address: String = "",
    @SerializedName("time") val time: String = "",
    @SerializedName("message") val message: String = ""
)
