/*
 * Closed set of reservation states: idle, slot details with three optional texts and a number, or
 * a chosen Place.
 */
package com.zalderia.mainthread

import com.zalderia.staff.room.tables.Place

sealed class ReservationState {
    object Idle : ReservationState()

    class SlotDetails(
        val firstText: String?,
        val secondText: String?,
        val thirdText: String?,
        val number: Int?
    ) : ReservationState()

    class PlaceSelected(val place: Place) : ReservationState()
}
