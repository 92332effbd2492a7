package com.zalderia.staff.models.clonesmodels

/** A page of the showcase and its filters; null filters are open. */
data class GetShowcaseGoodsRequest(
    val sort: String,
    val size: Int,
    val page: Int,
    val category: String? = null,
    val currency: String? = null,
    val priceStart: Int? = null,
    val priceEnd: Int? = null,
    val search: String? = null
)
