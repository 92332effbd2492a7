package com.zalderia.analytics

import android.util.Log
import java.util.Locale

/**
 * Writes events to the log under the "analytics" tag and keeps the user properties, which go
 * with every later event.
 */
class AnalyticsTrackerImpl : AnalyticsTracker {

    private val userProperties = linkedMapOf<String, Any?>()

    override fun track(event: Enum<*>, params: Any?) {
        Log.i(TAG, "event ${event.name.lowercase(Locale.ROOT)} params=$params user=$userProperties")
    }

    override fun setPref(key: PrefKey, value: Any?) {
        userProperties[key.name.lowercase(Locale.ROOT)] = value
    }

    override fun trackScreen(screenName: String) {
        Log.i(TAG, "screen $screenName user=$userProperties")
    }

    private companion object {
        const val TAG = "analytics"
    }
}
