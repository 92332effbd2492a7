package com.zalderia.staff.models

import java.util.Date

/** When the last geo push was shown and which places were pushed that day. */
data class GeoPushNotificationStatus(
    val lastNotified: Date?,
    val placesPushedToday: List<Int>
)
