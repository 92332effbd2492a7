/*
 * Thin view-model over two Koin-injected preference stores. It reads and writes push and location
 * settings for ProfileSettingsFragment and holds no state of its own.
 */
package com.zalderia.ui.profile.settings

import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.data.location.LocationPrefs
import com.zalderia.data.push.PushPrefs
import org.koin.core.component.inject

class ProfileSettingsViewModel : BaseViewModel() {

    private val pushPrefs by inject<PushPrefs>()
    private val locationPrefs by inject<LocationPrefs>()

    val isPushEnabled: Boolean get() = pushPrefs.isEnabled

    fun setPushNotificationEnabled(enabled: Boolean) {
        pushPrefs.setEnabled(enabled)
    }

    /**
     * The flag is stored as the pending setting that isPendingLocationSetting() reads back. The
     * fragment sets it before opening system settings and clears it in onResume.
     */
    fun setLocationAskedFlag(flag: Boolean) {
        locationPrefs.setPendingSetting(flag)
    }

    fun isPendingLocationSetting(): Boolean = locationPrefs.hasPendingSetting

    fun isLocationEnabled(): Boolean = locationPrefs.isEnabled

    fun shouldAskLocation(): Boolean = locationPrefs.shouldAsk

    fun resetLocationPrompt() {
        locationPrefs.reset()
    }

    fun setGeoPushEnabled(enabled: Boolean) {
        locationPrefs.setEnabled(enabled)
    }
}
