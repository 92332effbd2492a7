/*
 * One billed product line: title, productCode, a BigDecimal unit cost, an integer position number
 * and an integer count, none with defaults.
 */
package com.zalderia.staff.models.delivery.payment

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PaymentProductModel(
    @SerializedName("title") val title: String,
    @SerializedName("productCode") val productCode: String,
    @SerializedName("positionCostUnit") val positionCostUnit: BigDecimal,
    @SerializedName("orderNum") val orderNum: Int,
    @SerializedName("cnt") val cnt: Int)
