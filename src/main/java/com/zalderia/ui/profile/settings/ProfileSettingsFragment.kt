/*
 * Shows the notification settings: an info row, a push switch and a geo-push switch, each with a
 * hint sheet. The switch states are read from and written to ProfileSettingsViewModel. Turning
 * geo-push on drives the location permission flow, and the permission result decides whether
 * GeoPushWorker is scheduled or cancelled. The switch listeners are attached only in onResume,
 * after bindSettings has set the first states, so those first states are not written back.
 */
package com.zalderia.ui.profile.settings

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.PrefKey
import com.zalderia.barslona.R
import com.zalderia.booking.appSettingsIntent
import com.zalderia.booking.hasLocationPermission
import com.zalderia.booking.isNeverAskAgain
import com.zalderia.booking.requestBackgroundLocationPermission
import com.zalderia.booking.requestLocationPermission
import com.zalderia.booking.shouldShowLocationRationale
import com.zalderia.booking.showBackgroundLocationRationale
import com.zalderia.booking.showBottomSheetDialogRes
import com.zalderia.booking.showDoubleActionFragmentDialog
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.binding.NotificationLayoutsBinding
import com.zalderia.service.geopush.GeoPushWorker
import com.google.android.material.switchmaterial.SwitchMaterial

class ProfileSettingsFragment : BaseFragment2(R.layout.fragment_profile_settings) {

    override val viewModel by viewModels<ProfileSettingsViewModel>()

    private val binding by viewBinding(NotificationLayoutsBinding::bind)

    /**
     * Held only between onViewCreated and onDestroyView. Outside that window they are null and
     * every ?. call does nothing.
     */
    private var pushSwitch: SwitchMaterial? = null
    private var geoSwitch: SwitchMaterial? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pushSwitch = binding.pushNotification.notificationSwitch
        geoSwitch = binding.geoNotification.notificationSwitch
        bindSettings()
    }

    override fun onResume() {
        super.onResume()
        // A new listener replaces the old one on each resume. Setting isChecked in code fires it
        // when the state changes, so the assignments below also record the tracker pref and update
        // the stored settings.
        pushSwitch?.setOnCheckedChangeListener { _, isChecked ->
            App.getTracker()?.setPref(PrefKey.FCM_PUSH_IS_CHECKED, isChecked)
            viewModel.setPushNotificationEnabled(isChecked)
        }
        geoSwitch?.setOnCheckedChangeListener { _, isChecked ->
            App.getTracker()?.setPref(PrefKey.GEO_PUSH_IS_CHECKED, isChecked)
            onGeoPushToggled(isChecked)
        }
        // Without permission, clearing a checked switch fires the listener with false, which
        // cancels GeoPushWorker.
        if (!hasLocationPermission()) {
            geoSwitch?.isChecked = false
        } else if (viewModel.isPendingLocationSetting()) {
            geoSwitch?.isChecked = true
            viewModel.setLocationAskedFlag(false)
        }
    }

    /**
     * The listeners are cleared before the switch fields are dropped, so the destroyed views keep
     * no lambdas that point back at this fragment.
     */
    override fun onDestroyView() {
        pushSwitch?.setOnCheckedChangeListener(null)
        geoSwitch?.setOnCheckedChangeListener(null)
        pushSwitch = null
        geoSwitch = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Unchecking the switch on denial fires its listener with false, which stores geo-push
            // as off and cancels the worker before either dialog is shown.
            1001 -> {
                if (hasLocationPermission()) {
                    setGeoPushEnabled(true)
                } else {
                    geoSwitch?.isChecked = false
                    if (isNeverAskAgain()) {
                        showLocationSettingsDialog()
                    } else {
                        showLocationDeniedDialog()
                    }
                }
            }
            // Asks again only when shouldShowLocationRationale() holds. Otherwise nothing happens.
            1002 -> {
                if (shouldShowLocationRationale()) {
                    requestLocationPermission()
                }
            }
        }
    }

    private fun bindSettings() {
        binding.infoNotification.notificationText.setText(R.string.registration_notice_stocks)
        binding.pushNotification.notificationText.setText(R.string.registration_notice_push)
        binding.geoNotification.notificationText.setText(R.string.registration_notice_geo)

        binding.infoNotification.hintImage.setOnClickListener {
            showBottomSheetDialogRes(R.string.stocks_title, messageRes = R.string.stocks_notification)
        }

        binding.pushNotification.hintImage.setOnClickListener {
            showBottomSheetDialogRes(R.string.push_title, messageRes = R.string.push_notification)
        }

        binding.geoNotification.hintImage.setOnClickListener {
            showBottomSheetDialogRes(R.string.geo_title, messageRes = R.string.geo_notification)
        }
        // The listeners are not attached yet, so these assignments only show the stored state and
        // trigger no writes.
        pushSwitch?.isChecked = viewModel.isPushEnabled
        geoSwitch?.isChecked = viewModel.isLocationEnabled()
    }

    private fun onGeoPushToggled(enabled: Boolean) {
        // Turning off, or turning on with permission already granted, applies at once. Turning on
        // without permission goes to the rationale prompt instead, and the switch stays checked
        // until a permission result or the next resume changes it.
        if (!enabled || hasLocationPermission()) {
            setGeoPushEnabled(enabled)
        } else {
            showBackgroundLocationRationale(viewModel.shouldAskLocation()) {
                viewModel.resetLocationPrompt()
            }
        }
    }

    /**
     * The setting is stored first, then the worker is scheduled or cancelled to match.
     */
    private fun setGeoPushEnabled(enabled: Boolean) {
        viewModel.setGeoPushEnabled(enabled)
        if (enabled) {
            // requestBackgroundLocationPermission is passed as a callback, so GeoPushWorker
            // decides whether to ask for background location.
            GeoPushWorker.schedule(requireContext(), true) {
                requestBackgroundLocationPermission()
            }
        } else {
            GeoPushWorker.cancel()
        }
    }

    /**
     * Shown after a denial that can still be asked again. "Repeat" reopens the same rationale flow
     * that onGeoPushToggled uses.
     */
    private fun showLocationDeniedDialog() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.geo_push_msg_if_location_denied,
            positiveRes = R.string.action_repeat,
            positiveAction = {
                showBackgroundLocationRationale(
                    viewModel.shouldAskLocation()
                ) {
                    viewModel.resetLocationPrompt()
                }
            },
            negativeRes = R.string.action_cancel,
            negativeAction = {}
        )
    }

    /**
     * Shown when the system will no longer prompt. Before it opens app settings, it marks a
     * pending location setting that onResume checks after the user returns.
     */
    private fun showLocationSettingsDialog() {
        showDoubleActionFragmentDialog(
            messageRes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                R.string.geo_push_msg_if_never_ask_location_again
            else
                R.string.geo_push_msg_if_never_ask_location_again_pre_q,
            positiveRes = R.string.action_to_settings,
            positiveAction = {
                viewModel.setLocationAskedFlag(true)
                startActivity(appSettingsIntent(requireContext()))
            },
            negativeRes = R.string.action_cancel,
            negativeAction = {}
        )
    }
}
