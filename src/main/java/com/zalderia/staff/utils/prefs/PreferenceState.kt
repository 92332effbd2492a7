/*
 * Wraps one key of PreferenceManager as a property: a read takes the stored map entry, or default
 * when it is absent, and a write picks the typed setter by the value's runtime class.
 */
package com.zalderia.staff.utils.prefs

/**
 * One preference as a read/write value. Supports the types PreferenceManager stores.
 */
class PreferenceState<T>(
    private val preferences: PreferenceManager,
    private val key: String,
    private val default: T
) {

    @Suppress("UNCHECKED_CAST")
    var value: T
        get() = preferences.preferences.all[key] as? T ?: default
        set(value) {
            when (value) {
                is Boolean -> preferences.putBoolean(key, value)
                is Int -> preferences.putInt(key, value)
                is Long -> preferences.putLong(key, value)
                is String -> preferences.putString(key, value)
                // Removing the key makes the next read return default.
                null -> preferences.remove(key)
                else -> preferences.putObject(key, value)
            }
        }
}
