/*
 * Payment bill: goods wrapped in PaymentGoodList, integer totalSumUnit and orderLen, a spendBonus
 * flag off by default, and billNum and billDate strings.
 */
package com.zalderia.staff.models.delivery.payment

import com.google.gson.annotations.SerializedName

data class PaymentBill(
    @SerializedName("goodList") val goodList: PaymentGoodList,
    @SerializedName("totalSumUnit") val totalSumUnit: Int,
    @SerializedName("spendBonus") val spendBonus: Boolean = false,
    @SerializedName("orderLen") val orderLen: Int,
    @SerializedName("billNum") val billNum: String = "",
    @SerializedName("billDate") val billDate: String
)
