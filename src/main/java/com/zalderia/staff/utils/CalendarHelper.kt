package com.zalderia.staff.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as ISO 8601 text in UTC, e.g. 2024-05-01T12:30:00.000Z. Null stays null both ways.
 */
object CalendarHelper {

    private fun isoFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Throws ParseException for text that is not in that format.
     */
    fun parseISOFormat(text: String?): Date? = if (text.isNullOrEmpty()) null else isoFormat().parse(text)

    fun toISOFormat(date: Date?): String? = date?.let { isoFormat().format(it) }
}
