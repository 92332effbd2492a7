package com.zalderia.staff.network

/** Answer to a ticket purchase with stars; status tells success (see TextUtils.isSuccessStatus). */
data class NetworkBuyTicketByStarsResponse(
    val status: String? = null,
    val code: Int = 0,
    val message: String? = null,
    val description: String? = null
)
