package com.zalderia.staff.models

/** A partner point of rest/points: links a place to its partner network and its map firm. */
data class PlacePoint(
    val id: Int? = null,
    val networkId: Int? = null,
    val firmId: String? = null
)
