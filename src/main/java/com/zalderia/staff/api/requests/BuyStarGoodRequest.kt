package com.zalderia.staff.api.requests

data class BuyStarGoodRequest(
    val goodId: Long,
    val categoryId: String,
    val unlockId: String
)
