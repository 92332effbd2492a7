package com.zalderia.staff.api.requests

/** Filter of the showcase; null fields don't filter. */
data class GetStarGoodsRequest(
    val category: String? = null,
    val currency: String? = null,
    val priceStart: Int? = null,
    val priceEnd: Int? = null,
    val search: String? = null
)
