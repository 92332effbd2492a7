package com.zalderia.staff.api.responses

/** Answer of temprest/giftCards to a created gift card; a non-empty message is an error. */
data class GiftCardCreatingResponse(
    val id: Long = 0,
    val phone: String? = null,
    val amount: Double = 0.0,
    val imageUrl: String? = null,
    val cardNum: String? = null,
    val code: Int = 0,
    val message: String? = null
)
