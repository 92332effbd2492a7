package com.zalderia.staff.models

/** An operation on a gift card. */
data class GiftCardOperationResponse(
    val type: String = "",
    val date: String = "",
    val amount: Double = 0.0
) {
    fun getOperationType(): String = type
}
