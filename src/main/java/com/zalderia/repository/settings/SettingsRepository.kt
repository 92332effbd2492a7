/*
 * Contract for reading and writing a single on/off setting.
 */
package com.zalderia.repository.settings

interface SettingsRepository {
    fun isEnabled(): Boolean
    fun setEnabled(enable: Boolean)
}
