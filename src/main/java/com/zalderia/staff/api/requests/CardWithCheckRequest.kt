package com.zalderia.staff.api.requests

/** Binds a plastic card, checked by the rrn of a purchase made with it. */
data class CardWithCheckRequest(val plasticCard: String, val rrn: String)
