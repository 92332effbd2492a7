package com.zalderia.staff.network

/** A gift card as temprest/giftCards lists it. */
data class GiftCardItem(
    val id: Long = 0,
    val phone: String? = null,
    val date: String? = null,
    val imageUrl: String? = null,
    val balance: String? = null,
    val cardNum: String? = null
)
