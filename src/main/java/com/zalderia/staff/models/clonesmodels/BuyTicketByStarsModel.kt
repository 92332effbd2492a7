package com.zalderia.staff.models.clonesmodels

/** Result of paying a parking ticket with stars. */
data class BuyTicketByStarsModel(
    val status: String,
    val message: String?
)
