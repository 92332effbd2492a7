package com.zalderia.staff.models

/** The card's salt (rest/cards/mycard/salt) from which one-time codes are made; code 57: none. */
data class Salt(
    val code: Int = 0,
    val text: String = ""
)
