package com.zalderia.booking.util

import android.util.Log

/**
 * Logs the error message that is about to be shown.
 */
object ErrorDisplay {
    fun show(message: Any?) {
        Log.w("ErrorDisplay", message.toString())
    }
}
