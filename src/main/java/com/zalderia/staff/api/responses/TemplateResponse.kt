package com.zalderia.staff.api.responses

/** Envelope of the newer endpoints: the payload in data, or an error code and message. */
data class TemplateResponse<T>(
    val data: T? = null,
    val code: Int = 0,
    val message: String? = null
)
