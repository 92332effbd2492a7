package com.zalderia.staff.api.responses

/** Answer of rest/extraPayment/bind: the bank's form to bind a card at; code 0 is success. */
data class BankCardBindingResponse(
    val code: Int = 0,
    val formUrl: String? = null
)
