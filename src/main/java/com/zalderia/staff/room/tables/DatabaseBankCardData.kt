package com.zalderia.staff.room.tables

import com.zalderia.staff.domain.BankCardState

/**
 * A bound bank card as stored in bankCardTable.
 */
data class DatabaseBankCardData(
    var bindingId: Long? = null,
    var cardMask: String = "",
    var paymentSystem: String = "",
    var cardHolder: String = "",
    var bankName: String = "",
    var expiryDate: String = "",
    var bindingState: BankCardState = BankCardState.INACTIVE,
    var limitPay: Int = -1,
    var paymentWay: String = ""
)
