package com.zalderia.staff.api.responses

/** Answer to a scanned receipt: state "success" with the stars credited, else an error code. */
data class StarsEarnResponse(
    val state: String? = null,
    val code: Int = 0,
    val message: String? = null,
    val detailedMessage: String? = null,
    val stars: Double = 0.0
)
