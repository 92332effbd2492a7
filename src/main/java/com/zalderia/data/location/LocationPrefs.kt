package com.zalderia.data.location

import com.zalderia.geopush.GeoPushStorage
import com.zalderia.staff.utils.prefs.PreferenceManager

/**
 * The geo-push switch and the location prompt's state. A pending setting is a switch-on that
 * waits for the user to come back from the system settings.
 */
class LocationPrefs(private val preferences: PreferenceManager) {

    private val storage = GeoPushStorage(preferences)

    val isEnabled: Boolean
        get() = storage.isGeoPushEnabled()

    val hasPendingSetting: Boolean
        get() = preferences.getBoolean(PENDING_SETTING, false)

    /**
     * The in-app explanation is offered until the user has been asked once.
     */
    val shouldAsk: Boolean
        get() = !preferences.getBoolean(LOCATION_DIALOG_WAS_SHOWN, false)

    fun isGeoChecked(): Boolean = isEnabled

    fun setEnabled(enabled: Boolean) = storage.setGeoPushEnabled(enabled)

    fun setPendingSetting(pending: Boolean) = preferences.putBoolean(PENDING_SETTING, pending)

    fun reset() = preferences.putBoolean(LOCATION_DIALOG_WAS_SHOWN, true)

    companion object {
        private const val PENDING_SETTING = "locationPendingSetting"
        private const val LOCATION_DIALOG_WAS_SHOWN = "LOCATION_DIALOG_WAS_SHOWN"
    }
}
