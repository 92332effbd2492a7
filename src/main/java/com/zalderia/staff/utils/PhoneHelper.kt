/*
 * Validates phone numbers by digit count alone.
 */
package com.zalderia.staff.utils

object PhoneHelper {

    @JvmStatic
    fun isValidPhone(phone: String): Boolean {
        val digits = removeNonDigits(phone)
        // Formatting is ignored, so "+7 (912) 345-67-89" yields 11 digits and passes.
        return digits.length == 11
    }

    fun removeNonDigits(string: String): String {
        return string.replace("\\D+".toRegex(), "")
    }
}
