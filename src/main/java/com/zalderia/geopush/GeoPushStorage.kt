/*
 * Keeps geo-push settings and the last notification status in preferences, with every method
 * synchronized on the instance so calls from different threads run one at a time. The two boolean
 * flags read as false until set. The status spans three keys: saveStatus writes the timestamp and
 * the list of places pushed today, then sets STATUS_KEY, and getStatus returns null until that
 * marker exists.
 */
package com.zalderia.geopush

import com.zalderia.staff.models.GeoPushNotificationStatus
import com.zalderia.staff.utils.CalendarHelper
import com.zalderia.staff.utils.prefs.PreferenceManager
import java.text.ParseException

class GeoPushStorage(
        private val preferenceManager: PreferenceManager
) {
    @Synchronized
    fun isDialogWasShown(): Boolean {
        return preferenceManager.getBoolean(GEO_PUSH_DIALOG_WAS_SHOWN, false)
    }

    @Synchronized
    fun isGeoPushEnabled(): Boolean {
        return preferenceManager.getBoolean(GEO_PUSH_ENABLED, false)
    }

    @Synchronized
    fun getStatus(): GeoPushNotificationStatus? {
        // A missing place list is read as empty; a timestamp that fails to parse surfaces as an
        // unchecked RuntimeException wrapping the ParseException.
        try {
            if (!preferenceManager.contains(STATUS_KEY)) {
                return null
            }
            val placesPushedToday = preferenceManager.getIntList(STATUS_PLACED_PUSHED_TODAY_KEY) ?: ArrayList()
            return GeoPushNotificationStatus(
                    CalendarHelper.parseISOFormat(preferenceManager.getString(STATUS_LASTNOTIFIED_KEY, null)),
                    placesPushedToday
            )
        } catch (ex: ParseException) {
            throw RuntimeException("WTF?", ex)
        }

    }

    @Synchronized
    fun saveStatus(value: GeoPushNotificationStatus) {
        preferenceManager.putString(STATUS_LASTNOTIFIED_KEY, CalendarHelper.toISOFormat(value.lastNotified))
        preferenceManager.putIntList(STATUS_PLACED_PUSHED_TODAY_KEY, value.placesPushedToday)
        // Set last, so a status counts as stored only after both of its parts have been written.
        preferenceManager.putBoolean(STATUS_KEY, true)
    }

    @Synchronized
    fun markDialogShown() {
        preferenceManager.putBoolean(GEO_PUSH_DIALOG_WAS_SHOWN, true)
    }

    @Synchronized
    fun setGeoPushEnabled(enabled: Boolean) {
        preferenceManager.putBoolean(GEO_PUSH_ENABLED, enabled)
    }

    companion object {

        private const val GEO_PUSH_DIALOG_WAS_SHOWN = "GEO_PUSH_DIALOG_WAS_SHOWN"
        private const val GEO_PUSH_ENABLED = "GEO_PUSH_ENABLED"
        private const val STATUS_KEY = "STATUS_KEY"
        private const val STATUS_LASTNOTIFIED_KEY = "STATUS_LASTNOTIFIED_KEY"
        private const val STATUS_PLACED_PUSHED_TODAY_KEY = "STATUS_PLACED_PUSHED_TODAY_KEY"
    }
}
