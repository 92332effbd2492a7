package com.zalderia.booking

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.zalderia.barslona.R

/**
 * Request codes that the screens' onRequestPermissionsResult handlers switch on.
 */
const val LOCATION_PERMISSION_REQUEST = 1001
const val BACKGROUND_LOCATION_PERMISSION_REQUEST = 1002
const val CAMERA_PERMISSION_REQUEST = 1003

private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Fragment.hasLocationPermission(): Boolean = requireContext().isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

fun Fragment.isLocationGranted(): Boolean = hasLocationPermission()

fun Fragment.isLocationPermissionGranted(): Boolean = hasLocationPermission()

/**
 * Before Android 10 the foreground permission also covers the background.
 */
fun Fragment.hasBackgroundPermission(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        requireContext().isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    } else {
        hasLocationPermission()
    }

fun Fragment.isBackgroundLocationGranted(): Boolean = hasBackgroundPermission()

fun Fragment.hasCameraPermission(): Boolean = requireContext().isGranted(Manifest.permission.CAMERA)

fun Fragment.shouldShowLocationRationale(): Boolean =
    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * Denied with "don't ask again": the system shows no rationale and no dialog any more.
 */
fun Fragment.isNeverAskAgain(): Boolean = !hasLocationPermission() && !shouldShowLocationRationale()

fun Fragment.shouldRequestBackgroundLocation(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !hasBackgroundPermission() &&
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

fun Fragment.requestLocationPermission() {
    requestPermissions(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        LOCATION_PERMISSION_REQUEST
    )
}

/**
 * A request that is still pending counts as denied, so the system dialog is not stacked.
 */
fun Fragment.requestLocationPermission(isPending: Boolean, onDenied: () -> Unit) {
    if (isPending) onDenied() else requestLocationPermission()
}

/**
 * Only Android 10 and later have a separate background permission.
 */
fun Fragment.requestBackgroundLocationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            BACKGROUND_LOCATION_PERMISSION_REQUEST
        )
    }
}

fun Fragment.retryBackgroundLocationPermission() = requestBackgroundLocationPermission()

/**
 * Without the permission it is requested; with it, the device's location settings are checked
 * for request and onReady runs once they fit.
 */
fun Fragment.checkLocationPermission(request: LocationRequest, onReady: () -> Unit) {
    if (!hasLocationPermission()) {
        requestLocationPermission()
        return
    }
    LocationServices.getSettingsClient(requireActivity())
        .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(request).build())
        .addOnSuccessListener { onReady() }
}

fun appSettingsIntent(context: Context): Intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

object AppSettingsIntents {
    fun getAppSettingsIntent(context: Context): Intent = appSettingsIntent(context)
}

/**
 * Explains why location is needed before asking. When asking is no longer allowed, it offers the
 * app settings instead. onAsked runs once the user agrees.
 */
fun Fragment.showBackgroundLocationRationale(shouldAsk: Boolean, onAsked: () -> Unit) {
    if (shouldAsk) {
        showDoubleActionDialog(
            messageTextRes = R.string.geo_notification,
            positiveTextRes = R.string.action_continue,
            negativeTextRes = R.string.action_cancel,
            positiveAction = {
                onAsked()
                requestLocationPermission()
            },
            negativeAction = {},
        )
    } else {
        showSettingsRationale(onAsked)
    }
}

/**
 * Offers the app's system settings; onGoToSettings runs just before they open.
 */
fun Fragment.showSettingsRationale(onGoToSettings: () -> Unit) {
    showDoubleActionDialog(
        messageTextRes = R.string.geo_push_msg_if_never_ask_location_again,
        positiveTextRes = R.string.action_to_settings,
        negativeTextRes = R.string.action_cancel,
        positiveAction = {
            onGoToSettings()
            startActivity(appSettingsIntent(requireContext()))
        },
        negativeAction = {},
    )
}

object PermissionUtils {

    fun hasLocationPermission(context: Context): Boolean = context.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    fun hasCameraPermission(fragment: Fragment): Boolean = fragment.hasCameraPermission()

    fun requestCameraPermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
    }

    fun isGranted(fragment: Fragment): Boolean = fragment.hasCameraPermission()

    /**
     * Denied with "don't ask again", so only the app settings can grant it.
     */
    fun isPermanentlyDenied(fragment: Fragment): Boolean =
        !fragment.hasCameraPermission() && !fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
}

/**
 * Places are picked by distance only when the location may be read.
 */
fun Fragment.isSelectable(): Boolean = hasLocationPermission()

/**
 * Asks for location: with location switched off on the device, its settings open; otherwise the
 * permission is requested. Declining runs onCancel.
 */
fun Fragment.showLocationDialog(isLocationEnabled: Boolean?, onCancel: () -> Unit) {
    showDoubleActionDialog(
        messageTextRes = R.string.geo_notification,
        positiveTextRes = R.string.action_continue,
        negativeTextRes = R.string.action_cancel,
        positiveAction = {
            if (isLocationEnabled == false) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else {
                requestLocationPermission()
            }
        },
        negativeAction = onCancel,
    )
}
