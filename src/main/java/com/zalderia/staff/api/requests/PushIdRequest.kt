package com.zalderia.staff.api.requests

/** The push token of this device (key) and its platform (type). */
data class PushIdRequest(
    var key: String = "",
    var type: String = ""
)
