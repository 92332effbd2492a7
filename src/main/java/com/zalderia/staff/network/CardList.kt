package com.zalderia.staff.network

import com.zalderia.staff.domain.BankCardData

/** Bank cards bound for extra payment (rest/extraPayment/card). */
data class CardList(val cards: List<BankCardData>? = null)
