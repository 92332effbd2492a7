package com.zalderia.staff.api.requests

import com.zalderia.staff.domain.BankCardState

/** New settings of a bound bank card: whether it pays extra and up to which limit. */
data class ExtraPaymentConfigRequest(
    val bindingState: BankCardState,
    val limitPay: Int
)
