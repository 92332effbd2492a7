package com.zalderia.staff.api.responses

/** Answer to buying a star good; a non-empty message is an error with statusCode. */
data class BuyStarGoodResponse(
    val statusCode: Int = 0,
    val message: String? = null,
    val status: String? = null
)
