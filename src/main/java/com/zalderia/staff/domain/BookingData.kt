/*
 * Carries the details of one booking request: title, address, contact name and phone, date, time,
 * party size and place id.
 */
package com.zalderia.staff.domain

data class BookingData(
    val title: String,
    val address: String,
    val firstName: String,
    val phoneNumber: String,
    val date: String,
    val time: String,
    val numberOfPersons: Int,
    val placeId: Int
) {
    companion object {
        const val DEFAULT_TITLE = "Мобильное приложение BMS"
    }
}
