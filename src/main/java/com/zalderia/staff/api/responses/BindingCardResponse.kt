package com.zalderia.staff.api.responses

import com.zalderia.staff.domain.BankCardData

/** The user's bound bank cards. */
data class BindingCardResponse(val cards: List<BankCardData>? = null)
