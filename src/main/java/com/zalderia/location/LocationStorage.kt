/*
 * Caches the user's latest coordinates in preferences along with the time they were saved, and
 * getLastLocation treats a save older than MAX_DIFF as no location. saveLocation writes the
 * coordinates before the timestamp, and clearLocation removes all three keys, so a null result
 * follows either an expired or a cleared save.
 */
package com.zalderia.location

import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.utils.prefs.PreferenceManager

class LocationStorage (private val preferenceManager: PreferenceManager) {

    /**
     * Returns the last saved location if it was saved within the last 10 min.
     *
     * @return last location got or null
     */
    fun getLastLocation(): UserLocation? {
        var location: UserLocation? = null

        if (preferenceManager.contains(LAST_UPDATED_KEY)) {
            val lastUpdateMs = preferenceManager.getLong(LAST_UPDATED_KEY, -1L)
            val diff = System.currentTimeMillis() - lastUpdateMs
            // Example: a save 9 minutes ago gives a diff of 540000 ms, within the 600000 ms limit,
            // so it is returned; a save 11 minutes ago, or a stored time later than now that gives
            // a negative diff, returns null. Missing coordinates read as -1.0.
            if (diff >= 0 && diff <= MAX_DIFF) {
                location = UserLocation(preferenceManager.getDouble(LAT_KEY, -1.0), preferenceManager.getDouble(LNG_KEY, -1.0))
            }
        }

        return location
    }

    fun clearLocation() {
        preferenceManager.remove(LAST_UPDATED_KEY)
        preferenceManager.remove(LAT_KEY)
        preferenceManager.remove(LNG_KEY)
    }

    fun saveLocation(location: UserLocation) {
        preferenceManager.putDouble(LAT_KEY, location.lat)
        preferenceManager.putDouble(LNG_KEY, location.lng)
        preferenceManager.putLong(LAST_UPDATED_KEY, System.currentTimeMillis())
    }

    companion object {

        private const val LAST_UPDATED_KEY = "LAST_UPDATED_KEY"
        private const val LAT_KEY = "LAT_KEY"
        private const val LNG_KEY = "LNG_KEY"
        private const val MAX_DIFF = (10 * 60 * 1000).toLong()
    }
}
