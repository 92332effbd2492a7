/*
 * Analytics params for a place: fromPlace takes id and title, and mapper wraps fromPlace as a
 * ParamsMapper.
 */
package com.zalderia.analytics.models

import com.zalderia.staff.room.tables.Place

data class PlaceParams(val placeId: Any?, val placeTitle: String?) {
    companion object {
        fun fromPlace(place: Place) = PlaceParams(place.id, place.title)

        val mapper = ParamsMapper(::fromPlace)
    }
}
