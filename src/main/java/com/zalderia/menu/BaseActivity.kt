/*
 * Shared base for activities. Its toolbar helpers do nothing when the subclass has no toolbar. It
 * also checks for the Play Services package, hands the Firebase push token to an overridable hook,
 * maps a Loadable's status to success or error callbacks, and relaunches the same activity class
 * on a fresh task.
 */
package com.zalderia.menu

import android.content.Intent
import android.content.pm.PackageManager
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.google.firebase.messaging.FirebaseMessaging
import com.zalderia.UserSession
import com.zalderia.network.error.ApiError
import com.zalderia.staff.models.Loadable

/**
 * Base of the app's activities: toolbar helpers, the Play Services check with the push token,
 * and restarting the activity.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Null is allowed; every toolbar helper goes through ?., so calls are ignored when there is no
     * toolbar.
     */
    abstract val toolbar: Toolbar?

    protected val userSession = UserSession

    fun setToolbarTitle(title: CharSequence) {
        toolbar?.title = title
    }

    fun setToolbarVisible(visible: Boolean = true) {
        toolbar?.isVisible = visible
    }

    fun setNavigationIcon(@DrawableRes iconRes: Int?) {
        // Passing null clears the icon, and a resource id sets it.
        if (iconRes == null) toolbar?.navigationIcon = null else toolbar?.setNavigationIcon(iconRes)
    }

    fun setHomeIcon(@DrawableRes iconRes: Int) = setNavigationIcon(iconRes)

    /**
     * Called with the push token once continueStartup has it.
     */
    open fun onPushTokenReceived(fcmToken: String) {}

    /**
     * This only checks that the package is installed, with flags 0, not its version.
     */
    fun isPlayServicesAvailable(): Boolean = try {
        packageManager.getPackageInfo(PLAY_SERVICES_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun continueStartup() {
        // Only success is listened for, so when no token arrives onPushTokenReceived is never
        // called.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { onPushTokenReceived(it) }
    }

    fun <T> observeLoadable(loadable: Loadable<T>, onSuccess: (T?) -> Unit, onError: (ApiError?) -> Unit) {
        when (loadable.status) {
            // LOADING calls neither callback.
            Loadable.Status.LOADING -> Unit
            Loadable.Status.COMPLETED -> onSuccess(loadable.data)
            Loadable.Status.COMPLETED_WITH_ERROR -> onError(loadable.exception)
        }
    }

    /**
     * Starts this activity again on a new task, with the given intent action if any.
     */
    fun redirectTo(action: String? = null) {
        // CLEAR_TASK together with NEW_TASK removes the task's existing activities before the new
        // instance starts; finish then ends this instance.
        startActivity(
            Intent(this, javaClass).setAction(action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    fun restartApp() = redirectTo()

    private companion object {
        const val PLAY_SERVICES_PACKAGE = "com.google.android.gms"
    }
}
