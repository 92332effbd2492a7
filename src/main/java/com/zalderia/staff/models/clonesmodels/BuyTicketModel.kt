package com.zalderia.staff.models.clonesmodels

/** Result of paying a parking ticket with bonuses (and the bank card). */
data class BuyTicketModel(
    val status: String,
    val message: String?
) {
    /** Error codes of a ticket purchase; the first five are those of the ticket service. */
    enum class BuyTicketErrorCode(val code: Int) {
        NOT_ENOUGH_FUNDS(1),
        INCORRECT_BARCODE(2),
        CALCULATING_BONUSES_ERROR(3),
        BARCODE_EXPIRED(4),
        ZEO_SUM(5),
        NOT_ENOUGH_STARS(6)
    }

    companion object {
        fun convertCode(code: Int?): BuyTicketErrorCode? = BuyTicketErrorCode.values().find { it.code == code }
    }
}
