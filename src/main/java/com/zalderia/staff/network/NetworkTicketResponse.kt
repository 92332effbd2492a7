package com.zalderia.staff.network

/** A parking ticket as rest/parking/ticket sends it (dates in epoch milliseconds); code is set when the lookup failed. */
data class NetworkTicketResponse(
    val code: Int? = null,
    val message: String? = null,
    val description: String? = null,
    val entryDate: Long? = null,
    val exitDate: Long? = null,
    val duration: Int = 0,
    val price: Double = 0.0,
    val priceStars: Double = 0.0,
    val status: String? = null
)
