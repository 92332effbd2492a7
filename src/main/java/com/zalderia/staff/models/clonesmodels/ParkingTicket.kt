package com.zalderia.staff.models.clonesmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A parking ticket: its stay, its price in money and in stars, and what is withdrawn from bonuses
 * and from the bank card when it is paid.
 */
@Parcelize
data class ParkingTicket(
    val number: String = "",
    val entryDate: Date? = null,
    val exitDate: Date? = null,
    val duration: Int = 0,
    val price: Double = 0.0,
    val priceStars: Double = 0.0,
    var bonusesWithdraw: Double = 0.0,
    var totalWithdraw: Double = 0.0,
    val status: TicketStatus? = null
) : Parcelable {

    enum class TicketStatus {
        ACTIVATE,
        NOT_ACTIVATE,
        NOT_VALID
    }

    /** Error codes of the ticket service. */
    enum class TicketErrorCode(val code: Int) {
        NOT_ENOUGH_FUNDS(1),
        INCORRECT_BARCODE(2),
        CALCULATING_BONUSES_ERROR(3),
        BARCODE_EXPIRED(4),
        ZEO_SUM(5)
    }

    companion object {
        fun convertCode(code: Int?): TicketErrorCode? = TicketErrorCode.values().find { it.code == code }
    }
}
