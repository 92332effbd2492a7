package com.zalderia.staff.api.responses

/** A page of the goods bought by a phone; a non-empty message is an error with statusCode. */
data class BoughtStarGoodListResponse(
    val statusCode: Int = 0,
    val message: String? = null,
    val content: List<SoldGood>? = null
) {
    /** A bought good with the certificate code that gets it. */
    data class SoldGood(
        val id: Long = 0,
        val name: String? = null,
        val price: Int = 0,
        val currency: String? = null,
        val imageUrl: String? = null,
        val code: String? = null
    )
}
