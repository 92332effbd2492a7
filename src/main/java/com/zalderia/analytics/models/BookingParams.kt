/*
 * Analytics params for a booking; the data-class toString used in logs lists every field.
 */
package com.zalderia.analytics.models

data class BookingParams(
    val placeId: Any?,
    val placeTitle: String?,
    val placeAddress: String?,
    val firstName: String,
    val phoneNumber: String,
    val date: String,
    val time: String,
    val numberOfPersons: Int
)
