package com.zalderia.staff.utils.preferences

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.zalderia.staff.utils.prefs.PreferenceManager

/**
 * Emits the value stored under key, and again each time it changes while observed.
 */
class PreferenceLiveData<T>(
    private val preferenceManager: PreferenceManager,
    private val key: String,
    private val default: T
) : LiveData<T>() {

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) value = read()
    }

    @Suppress("UNCHECKED_CAST")
    private fun read(): T = preferenceManager.preferences.all[key] as? T ?: default

    override fun onActive() {
        super.onActive()
        // Registered before reading, so a value stored in between is not missed.
        preferenceManager.preferences.registerOnSharedPreferenceChangeListener(listener)
        value = read()
    }

    override fun onInactive() {
        preferenceManager.preferences.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}
