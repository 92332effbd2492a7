/*
 * Checks status strings case-insensitively and strips non-digit characters from strings.
 */
package com.zalderia.staff.utils

object TextUtils {
    fun isSuccessStatus(status: String?): Boolean {
        return "success" == status?.lowercase()
    }
}

fun String.removeNonDigitalSymbols(): String {
    return replace("\\D+".toRegex(), "")
}
