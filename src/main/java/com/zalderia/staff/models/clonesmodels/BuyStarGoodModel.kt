package com.zalderia.staff.models.clonesmodels

/** Result of buying a star good; unlockId is the one the purchase was made with. */
data class BuyStarGoodModel(
    val status: String,
    val unlockId: String
)
