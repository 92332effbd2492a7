package com.zalderia.staff.network

/** Answer to a ticket purchase; status tells success (see TextUtils.isSuccessStatus). */
data class NetworkBuyTicketResponse(
    val status: String? = null,
    val code: Int = 0,
    val message: String? = null,
    val description: String? = null
)
