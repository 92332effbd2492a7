package com.zalderia.staff.api.requests

/** A rating of the app with its text; recall asks to be called back. */
data class FeedbackRequest(
    val rating: Float,
    val text: String,
    val recall: Boolean
)
