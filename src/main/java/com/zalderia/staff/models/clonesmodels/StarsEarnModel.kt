package com.zalderia.staff.models.clonesmodels

/** Stars credited for a scanned receipt. */
data class StarsEarnModel(val stars: Double) {

    /** Error codes of the stars service. */
    enum class StarsErrorCode(val code: Int) {
        OUT_OF_DATE(1),
        STAR_BILL_DUPLICATE(2),
        TARGET_PROMOTER_NOT_FOUND(3),
        CLIENT_NOT_FOUND(4),
        NOT_ENOUGH_STARS(5),
        SMALL_SUM(6),
        INCORRECT_QR_REQUEST(7),
        BILL_DAY_REACHED(8),
        BILL_WEEK_REACHED(9),
        BILL_MONTH_REACHED(10),
        BILL_SCHEDULED(11)
    }

    companion object {
        fun convertCode(code: Int?): StarsErrorCode? = StarsErrorCode.values().find { it.code == code }

        /** A code the stars service defines, as opposed to an internal failure. */
        fun isDefiniteError(code: Int?): Boolean = convertCode(code) != null
    }
}
