package com.zalderia.staff.models.clonesmodels

/** What a star good is paid with. */
enum class Currency {
    STAR,
    BONUS,
    CARD_BONUS
}
