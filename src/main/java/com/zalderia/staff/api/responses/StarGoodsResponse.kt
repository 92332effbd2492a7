package com.zalderia.staff.api.responses

/** A page of the showcase; a non-empty message is an error with code. */
data class StarGoodsResponse(
    val code: Int = 0,
    val message: String? = null,
    val content: List<StarGoodResponse>? = null,
    val categories: List<String>? = null,
    val currencies: List<String>? = null,
    val totalElements: Int = 0
)
