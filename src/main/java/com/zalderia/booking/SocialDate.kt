/*
 * Re-parses a string with the day.month.year pattern and formats it back: blank when parsing
 * yields null, null after a ParseException.
 */
package com.zalderia.booking

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

fun createDateFormat(): SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

fun String.toSocialDateStringOrEmpty(): String? {
    return try {
        // Parsing is lenient by default, so an overflowing day rolls over: 32.01.2020 comes back
        // as 01.02.2020.
        createDateFormat().parse(this)?.let {
            createDateFormat().format(it)
        }?: ""
    } catch (e: ParseException) {
        Log.e(Int::class.java.simpleName, "Failed to parse date. Format should be \"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'\"")
        null
    }
}
