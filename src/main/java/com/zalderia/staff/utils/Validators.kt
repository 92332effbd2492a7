package com.zalderia.staff.utils

class Validators {

    companion object {

        fun isInRange(value: Int): Boolean {
            return value >= 1 && value <= 56
        }

    }

}
