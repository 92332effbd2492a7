package com.zalderia.staff.utils

fun isSuccessStatus(status: String?): Boolean {
    return "success" == status?.lowercase()
}

fun String.removeNonDigitalSymbols(): String {
    return replace("\\D+".toRegex(), "")
}

object TextUtils {
    fun isSuccessStatus(status: String?): Boolean = com.zalderia.staff.utils.isSuccessStatus(status)
}
