package com.zalderia.staff.api.requests

/**
 * Pays a parking ticket: bonuses withdraws that many bonuses, the rest (cardAmount) is paid by the
 * bound bank card when credit is allowed.
 */
data class TicketRequest(
    val number: String,
    val bonuses: Double,
    val cardAmount: Double,
    val credit: Boolean
)
