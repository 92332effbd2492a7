package com.zalderia.staff.models.clonesmodels

/** A page of the goods bought with the card of this phone. */
data class MyStarGoodsRequest(
    val phone: String,
    val sort: String,
    val size: Int,
    val page: Int
)
