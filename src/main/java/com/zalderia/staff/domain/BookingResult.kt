package com.zalderia.staff.domain

/** The state the reservation service gave the booking. */
data class BookingResult(val state: String)
