/*
 * Stateless helpers for screens: toasts, a confirmation dialog, field errors, toolbar setup, email
 * and phone checks and the device id. Helper and MessageHelper hold the context they show toasts
 * in; the objects take what they need per call.
 */
package com.zalderia.booking

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.Patterns
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.zalderia.App
import com.zalderia.barslona.R
import com.zalderia.staff.utils.PhoneHelper

/**
 * Toasts for a screen.
 */
class Helper(private val context: Context) {

    fun showToast(message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    /**
     * args become format arguments: a string "%1$d left" with arrayOf(3) shows "3 left"; null
     * shows the string unformatted.
     */
    fun showToastRes(@StringRes res: Int, args: Array<Any>? = null) =
        showToast(if (args == null) context.getString(res) else context.getString(res, *args))
}

/**
 * Short messages for a screen.
 */
class MessageHelper(private val context: Context) {

    /**
     * Long duration, where Helper uses short.
     */
    fun showMessage(@StringRes messageRes: Int) = Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
}

object DialogHelper {

    /**
     * Asks before leaving the app for link; onConfirm runs on agreement.
     */
    fun confirm(activity: Activity, link: String, onConfirm: () -> Unit) {
        // The negative button has no listener, so it only dismisses the dialog.
        MaterialAlertDialogBuilder(activity)
            .setMessage(link)
            .setPositiveButton(R.string.action_continue) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }
}

object InputErrorHelper {

    fun showError(fragment: Fragment, layout: TextInputLayout, message: String) {
        layout.error = message
        // The error is set in any case; focus is requested only while the fragment is added.
        if (fragment.isAdded) layout.requestFocus()
    }
}

/**
 * The toolbar of the host activity: the up icon, and the title where one is given.
 */
object ToolbarHelper {

    fun setupToolbar(activity: AppCompatActivity, @DrawableRes navIcon: Int) {
        // Without an action bar, supportActionBar is null and nothing changes.
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(navIcon)
        }
    }

    fun setupToolbar(activity: AppCompatActivity, @StringRes titleRes: Int, @DrawableRes navIcon: Int) {
        setupToolbar(activity, navIcon)
        // Runs after the icon setup and is skipped the same way when there is no action bar.
        activity.supportActionBar?.setTitle(titleRes)
    }

    fun setup(activity: AppCompatActivity, @StringRes titleRes: Int, @DrawableRes navIcon: Int) =
        setupToolbar(activity, titleRes, navIcon)
}

class EmailValidator {
    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

object PhoneValidator {
    fun isValid(phone: String): Boolean = PhoneHelper.isValidPhone(phone)
}

object DeviceInfo {

    /**
     * orEmpty turns a null result into an empty string.
     */
    @Suppress("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(App.getAppContext().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}

/**
 * Table booking that screens can inject; no screen calls it yet.
 */
class BookingService
