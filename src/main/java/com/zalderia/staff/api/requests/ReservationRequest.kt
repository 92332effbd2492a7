package com.zalderia.staff.api.requests

/** A table booking at a place. */
data class ReservationRequest(
    val title: String,
    val address: String,
    val firstName: String,
    val phoneNumber: String,
    val date: String,
    val time: String,
    val numberOfPersons: Int,
    val placeId: Int
)
