package com.zalderia.staff.utils

class Validators {

    companion object {

        fun isInRange(value: Int): Boolean {
            return value >= 1 && value <= 56
        }

        /**
         * True for the error codes a card request answers with, the same range as isInRange.
         */
        fun validatePhoneType(code: Int): Boolean = isInRange(code)

    }

    object RangeValidator {
        fun isInRange(value: Int): Boolean = Validators.isInRange(value)
    }

}
