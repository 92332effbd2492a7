/*
 * Hosts the main screen. onCreate sets the theme and shared-element transition options before
 * super.onCreate, then inflates the layout and sets up the toolbar and nav graph. It stops there
 * for the intro theme. Otherwise it runs startup (install-referrer query and Play Services check),
 * registers the location-provider receiver and observes the view model's menu result to build the
 * bottom menu or show a blocking error. Between onStart and onStop the activity sits on the
 * main-thread bus, where eventPush turns reservation messages into a dialog, a deep link or both.
 * Back presses take a path chosen by the visible auth fragment and by bottomNavEnabled.
 */
package com.zalderia.ui.activities

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zalderia.App
import com.zalderia.AuthNavActions
import com.zalderia.UserSession
import com.zalderia.booking.FeatureFlags
import com.zalderia.analytics.PrefKey
import com.zalderia.barslona.R
import com.zalderia.data.location.LocationPrefs
import com.zalderia.data.referrer.ReferrerStore
import com.zalderia.binding.MainScreenBinding as ActivityMainBinding
import com.zalderia.dialogs.PushDialog
import com.zalderia.mainthread.MainThreadSubjectHolder
import com.zalderia.mainthread.ReservationState
import com.zalderia.menu.RedirectActivity
import com.zalderia.ui.main.MainActivityViewModel
import com.zalderia.service.geopush.GeoPushWorker
import com.zalderia.service.geopush.LocationProviderChangedReceiver
import com.zalderia.staff.api.requests.PushIdRequest
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.ui.auth.bankcard.AuthBankCardFragment
import com.zalderia.ui.auth.finish.AuthFinishFragment
import com.zalderia.ui.auth.loadexistingcard.AuthLoadExistingCardFragment
import com.zalderia.ui.auth.start.AuthStartFragment
import com.zalderia.ui.widgets.NavigationMenuItems
import com.zalderia.booking.PermissionUtils
import com.zalderia.utils.ThemeUtils
import com.zalderia.utils.deeplink.DeepLinkHandler
import com.zalderia.utils.push.PushNavigation
import com.zalderia.booking.showErrorAlert
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.jaeger.library.StatusBarUtil
import com.squareup.otto.Subscribe
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.android.ext.android.inject

class MainActivity : RedirectActivity(), InstallReferrerStateListener {

    /**
     * Lazy so the binding is first read when the view is used, not at construction when no layout
     * exists yet.
     */
    override val bottomNavigationView: BottomNavigationView by lazy {
        binding.bottomNavigation
    }

    override val toolbar: Toolbar? by lazy {
        binding.toolbar
    }

    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind, R.id.layout_main)

    override val appComponent: MainActivityViewModel by viewModels()
    private val pushSettings: PreferenceManager by inject()
    private val geoPushSettings: LocationPrefs by inject()
    private val referrerStore: ReferrerStore by inject()
    /**
     * Created only in setupStartup when the view model is not connected; it stays null otherwise.
     */
    private var installReferrerClient: InstallReferrerClient? = null
    /**
     * Stays null when onCreate returns early for the intro theme, which is why onDestroy
     * unregisters it through a null check.
     */
    private var locationProviderReceiver: LocationProviderChangedReceiver? = null

    /**
     * Set by the first back press on an empty back stack and cleared 2000 ms later; a second press
     * inside that window finishes the activity.
     */
    private var backPressedOnce = false

    override fun onCreate(savedInstance: Bundle?) {
        // Theme and window feature calls come before super.onCreate and setContentView, since
        // Android rejects requestFeature once content has been added.
        handleTheme()
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.setSharedElementsUseOverlay(false)

        super.onCreate(savedInstance)
        setContentView(R.layout.activity_main)

        StatusBarUtil.setTransparent(this)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        setSupportActionBar(toolbar)
        setupNavGraph()
        overridePendingTransition(R.anim.ac_main_slide_in, R.anim.ac_slide_out)
        // With the intro theme no referrer query, receiver, menu observer or analytics update
        // happens.
        if (ThemeUtils.isIntroTheme()) return
        setupStartup()

        // A receiver follows location providers being turned on or off until onDestroy.
        locationProviderReceiver = LocationProviderChangedReceiver()
        registerReceiver(locationProviderReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))

        // A null menu item on success is treated like an error: both show the non-cancellable init
        // error dialog.
        appComponent.loadableResult.observe(this, Observer { menuItems ->
            observeLoadable(menuItems, onSuccess = { menuItem ->
                if (menuItem != null)
                    handleLoadedItem(menuItem)
                else
                    showInitError()
            }, onError = { _ ->
                showInitError()
            })
        })
        updateAnalyticsProperties()
    }

    /**
     * Called by the bus registered in onStart; only SlotDetails is acted on and other
     * ReservationState values are ignored.
     */
    @Subscribe
    fun eventPush(newEvent: ReservationState) {
        when (newEvent) {
            is ReservationState.SlotDetails -> {
                // A message without a title is skipped entirely
                if (!(newEvent.firstText == null && !newEvent.thirdText.isNullOrEmpty())) {
                    // With a non-empty thirdText the deep link runs only from the dialog's
                    // callback; otherwise it runs at once. In both cases number must be non-null
                    // and PushNavigation.isAvailable true.
                    if (!newEvent.thirdText.isNullOrEmpty()) {
                        PushDialog.show(this, newEvent.secondText.toString(), newEvent.thirdText.toString()) {
                            if (newEvent.number != null && PushNavigation.isAvailable) {
                                DeepLinkHandler.handle(applicationContext, this, appComponent, newEvent.number)
                            }
                        }
                    } else {
                        if (newEvent.number != null && PushNavigation.isAvailable) {
                            DeepLinkHandler.handle(applicationContext, this, appComponent, newEvent.number)
                        }
                    }
                }
                // Runs for every SlotDetails, including the skipped ones.
                appComponent.onPushEventHandled()
            }
            else -> Unit
        }
    }

    // Push messages arrive on the bus while the screen is started
    override fun onStart() {
        super.onStart()
        MainThreadSubjectHolder.getInstance().register(this)
    }

    override fun onStop() {
        MainThreadSubjectHolder.getInstance().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        locationProviderReceiver?.let(::unregisterReceiver)
        super.onDestroy()
    }

    /**
     * Does not call super directly; handleBackPress decides whether the default back behaviour
     * runs. The keyboard is hidden after that.
     */
    override fun onBackPressed() {
        handleBackPress()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Every resume re-checks location permission, so a permission revoked while the app was
        // away cancels the geo-push worker.
        if (PermissionUtils.hasLocationPermission(this)) GeoPushWorker.schedule(this, false) else GeoPushWorker.cancel()
    }

    /**
     * Result of the startConnection call made in setupStartup.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        handleReferrerResponse(responseCode)
    }

    override fun onInstallReferrerServiceDisconnected() {
        Log.i("referrer", "onInstallReferrerServiceDisconnected")
    }

    override fun onPushTokenReceived(fcmToken: String) {
        val pushIdRequest = PushIdRequest()
        pushIdRequest.key = fcmToken
        pushIdRequest.type = "android"
        // The token is sent both inside the request, with type "android", and as a separate
        // argument.
        appComponent.postPushId(pushIdRequest, fcmToken)
    }

    /**
     * Uses hasActiveSession, a different check from the isConnected used in startup and analytics.
     */
    fun isUserAuthorized(): Boolean = this.appComponent.hasActiveSession()

    private fun handleTheme() {
        if (ThemeUtils.isIntroTheme()) {
            setTheme(R.style.AppTheme_IntroNew)
        } else {
            setTheme(R.style.AppTheme_Main)
        }
    }

    private fun handleLoadedItem(menuItem: NavigationMenuItems) {
        setupBottomMenu(menuItem)
    }

    private fun showInitError() {
        showErrorDialog()
    }

    private fun handleBackPress() {
        val primaryFragment = getPrimaryFragment()
        primaryFragment?.let {
            when {
                // With bottom navigation disabled, this returns to the main screen and restores
                // the menu icon, skipping the back-stack step. With it enabled, finish() is called
                // and execution falls through.
                it is AuthStartFragment -> {
                    if (!bottomNavEnabled) {
                        navigateTo(AuthNavActions.toMainScreen())
                        setHomeIcon(R.drawable.ic_menu)
                        return
                    } else {
                        finish()
                    }
                }
                // Always returns after redirecting or closing the whole task, so no child popping
                // or back-stack check follows.
                it is AuthFinishFragment -> {
                    if (FeatureFlags.isEnabled)
                        redirectTo() else finishAffinity()
                    return
                }
                // Goes back to the auth start screen only when bottom navigation is on; otherwise
                // execution falls through to child popping and the back-stack count.
                it is AuthBankCardFragment || it is AuthLoadExistingCardFragment -> {
                    if (bottomNavEnabled) {
                        navigateTo(AuthNavActions.toAuthStartScreen())
                    }
                }
                bottomNavEnabled -> super.onBackPressed()
            }
            // Child fragments are popped only when bottom navigation is disabled.
            val childFragmentManager = if (!bottomNavEnabled) it.childFragmentManager else null
            childFragmentManager?.also(::popChildFragments)
        }

        if (!bottomNavEnabled) {
            // A missing nav host counts as 0, which leads to the double-press exit path.
            val count = navHostFragmentManager?.backStackEntryCount ?: 0
            handleBackStack(count)
        }
    }

    /**
     * Example: a count of 0 on the first press shows the toast and sets the flag, and a second
     * press within 2 s finishes the activity. A count of 2 uses the default back behaviour.
     */
    private fun handleBackStack(backStackCount: Int) {
        if (backStackCount < 1) {
            if (!backPressedOnce) {
                backPressedOnce = true
                Toast.makeText(this, R.string.click_back_again, Toast.LENGTH_SHORT).show()
                Handler().postDelayed({ backPressedOnce = false }, 2000L)
            } else {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Does nothing when the child manager's stack is empty. Otherwise each visible child pops the
     * manager it belongs to once, so two visible children pop twice.
     */
    private fun popChildFragments(it: FragmentManager) {
        if (it.backStackEntryCount <= 0) return
        it.fragments.forEach { fragment ->
            val parentManager = fragment.fragmentManager
            if (fragment.isVisible && parentManager != null)
                parentManager.popBackStackImmediate()
        }
    }

    /**
     * Only OK reads the referrer, stores it and ends the connection, and any exception along the
     * way is printed and swallowed. The other codes only log.
     */
    private fun handleReferrerResponse(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val referrerDetails = installReferrerClient!!.installReferrer
                    Log.i("referrer", "InstallReferrer conneceted " + referrerDetails.installReferrer)
                    referrerStore.save(referrerDetails.installReferrer)
                    installReferrerClient!!.endConnection()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Log.i("referrer", "InstallReferrer not supported")
            }

            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Log.i("referrer", "Unable to connect to the service")
            }

            else -> Log.i("referrer", "responseCode not found.")
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null token, when nothing has focus, is passed on as is.
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    private fun updateAnalyticsProperties() {
        // Nothing is recorded when no tracker is available; values are read fresh on each call.
        App.getAnalyticsTracker()?.run {
            val preferences = UserSession.getRegistrationPhone()
            set(PrefKey.USER_PHONE_NUMBER, preferences)
            set(PrefKey.USER_IS_AUTH, this@MainActivity.appComponent.isConnected)
            set(PrefKey.BANK_CARD_IS_ADDED, pushSettings.hasBankCard())
            set(PrefKey.FCM_PUSH_IS_CHECKED, pushSettings.isFcmChecked())
            set(PrefKey.GEO_PUSH_IS_CHECKED, geoPushSettings.isGeoChecked())
        }
    }

    /**
     * The referrer answer arrives asynchronously in onInstallReferrerSetupFinished. Without Play
     * Services a toast is shown and the activity finishes before continueStartup runs.
     */
    private fun setupStartup() {
        if (!appComponent.isConnected) {
            installReferrerClient = InstallReferrerClient.newBuilder(this).build()
            installReferrerClient!!.startConnection(this)
        }
        if (isPlayServicesAvailable()) {
            continueStartup()
        } else {
            Toast.makeText(applicationContext, R.string.play_services_info, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private fun showErrorDialog() {
        // The dialog cannot be dismissed; its button retries through redirectTo.
        showErrorAlert(redirectedMessage = R.string.error_init, buttonText = R.string.news_refresh, positive = {
            redirectTo()
        }, cancellable = false)
    }
}
