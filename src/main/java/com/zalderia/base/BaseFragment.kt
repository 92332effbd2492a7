/*
 * Base screen for the app's Moxy MVP fragments: it inflates the layout passed to the constructor,
 * then runs the onViewReady hook once the view exists. Loading is shown as a LoadingDialog, which
 * is kept in progressDialog until hideLoading or onDestroy dismisses it. Between onStart and
 * onStop the fragment is registered with MainThreadSubjectHolder. All router getters resolve on
 * every access to the view model of the host MainActivity. The navigation helpers swallow
 * IllegalArgumentException, so an unknown destination is ignored rather than crashing.
 */
package com.zalderia.base

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.zalderia.App
import com.zalderia.barslona.R
import com.zalderia.booking.BookingService
import com.zalderia.booking.MessageHelper
import com.zalderia.booking.ToolbarHelper
import com.zalderia.booking.extensions.FragmentInjector
import com.zalderia.booking.showSingleActionTextDialog
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.base.mvp.view.LoadingIndicator
import com.zalderia.mainthread.MainThreadSubjectHolder
import com.zalderia.menu.MenuRouter
import com.zalderia.staff.utils.PhoneHelper
import com.zalderia.timepicker.LoadingDialog
import com.zalderia.ui.activities.MainActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseFragment(
    private val layoutId: Int
) : moxy.MvpAppCompatFragment(),
    LoadingIndicator,
    ErrorView,
    KoinComponent {

    /**
     * The dialog from the last showLoading call, or null when none is tracked; hideLoading clears
     * it, so the next showLoading builds a new one.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Lazy because requireContext throws before the fragment is attached, so the first use must
     * come after attachment.
     */
    protected val messageHelper by lazy {
        MessageHelper(requireContext())
    }

    /**
     * Koin's inject() delegate resolves the service on first access, not at construction.
     */
    protected val service: BookingService by inject()

    protected fun getLocationManager(): LocationManager =
        requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager


    /**
     * Throws ClassCastException if the host activity is not MainActivity; nothing is cached, so
     * each call reads the activity again.
     */
    protected fun getNavigator(): MenuRouter =
        (requireActivity() as MainActivity).getViewModel()

    protected val menuRouter: MenuRouter
        get() = getNavigator()

    protected val router: MenuRouter
        get() = getNavigator()

    protected val navigator: MenuRouter
        /**
         * The property's default JVM getter would be getNavigator(), which clashes with the
         * function above, so the getter is renamed.
         */
        @JvmName("navigatorRouter") get() = getNavigator()

    open fun hideKeyboard() {
        // Uses the window token of the activity's focused view; when nothing has focus, the token
        // passed is null.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
    }

    protected fun dialPhone(phoneNumber: String) {
        // For "555" the URI is "tel:555"; ACTION_DIAL opens the dialer with the number filled in
        // and does not place the call.
        val inputNumber = "tel:$phoneNumber"
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(inputNumber))
        startActivity(intent)
    }

    protected fun navigateTo(id: Int) {
        try {
            // The IllegalArgumentException that navigate throws when the id is unknown from the
            // current destination is dropped, so the call does nothing.
            findNavController().navigate(id)
        } catch (ignore: IllegalArgumentException) {
        }
    }

    protected fun navigateToDirection(direction: NavDirections) {
        // findNavController sits outside the try, so its failure still propagates; only the
        // navigate error is ignored.
        val navController = findNavController()
        try {
            navController.navigate(direction)
        } catch (ignore: IllegalArgumentException) {
        }
    }

    protected fun navigate(id: Int) = navigateTo(id)

    protected fun navigate(direction: NavDirections) = navigateToDirection(direction)

    protected fun navigateTo(direction: NavDirections) = navigateToDirection(direction)

    /**
     * Same behaviour as navigateTo(id); no extra checks are added.
     */
    protected fun safeNavigate(id: Int) = navigateTo(id)

    /** Leaves the screen for the previous one in the back stack. */
    open fun closeScreen() {
        // The Boolean result is ignored, so with an empty back stack nothing happens.
        findNavController().popBackStack()
    }

    /** A tap on the layout outside the inputs closes the keyboard. */
    protected fun setupLayout(layout: View) {
        // Replaces any click listener already set on this view.
        layout.setOnClickListener { hideKeyboard() }
    }

    protected fun setupContainer(container: View) = setupLayout(container)

    protected fun setupRootLayout(layout: View) = setupLayout(layout)

    /** The code input gets the focus and the keyboard as soon as the screen shows. */
    protected fun setupCodeInput(input: View) = showKeyboardFor(input)

    protected fun isPhoneNumberValid(phone: String) = PhoneHelper.isValidPhone(phone)

    override fun onResume() {
        super.onResume()
        val fragmentManager = requireActivity().supportFragmentManager
        // Logs the back stack count of the activity's fragment manager on every resume.
        Log.i("FRAGMENTSCOUNT", fragmentManager.backStackEntryCount.toString() + "")
    }

    open fun showKeyboardFor(viewToFocus: View) {
        // Focus is requested first so the input method has a focused view to attach to.
        viewToFocus.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(viewToFocus, InputMethodManager.SHOW_IMPLICIT)
    }

    protected fun setToolbarForFragmentFromMainScreen(activity: MainActivity, navIcon: Int = R.drawable.ic_back) {
        ToolbarHelper.setupToolbar(activity, navIcon)
    }

    protected fun showError(msgResId: Int) {
        // Shows the resource text through MessageHelper, unlike showErrorAlert, which opens a
        // one-button dialog.
        messageHelper.showMessage(msgResId)

    }

    protected fun showErrorAlert(message: String) {
        showSingleActionTextDialog(message)
    }

    override fun showConnectionError() {
        // Posting to the view's queue runs the message on the main thread; with no view, view is
        // null and nothing is shown.
        view?.post {
            messageHelper.showMessage(R.string.error_connection)
        }
    }

    override fun hideLoading() {
        progressDialog?.let {
            // Dismisses if the dialog is visible or still attached to a fragment manager; the
            // state-loss variant avoids a throw after state has been saved.
            if (it.dialog?.isShowing == true || it.fragmentManager != null) {
                it.dismissAllowingStateLoss()
            }
        }
        // Cleared in every case, including when nothing was dismissed.
        progressDialog = null
    }

    override fun showLoading() {
        val dialog = progressDialog
        // A visible dialog is reused, so repeated calls do not stack dialogs.
        if (dialog?.dialog?.isShowing == true) return

        val loadingDialog = LoadingDialog()
        if (loadingDialog.dialog?.isShowing == true) {
            progressDialog = loadingDialog
            return
        } else {
            if (!loadingDialog.isAdded) {
                loadingDialog.showFor(this)
            }
            // Stored so hideLoading and onDestroy can dismiss it later.
            progressDialog = loadingDialog
        }

    }

    override fun onStart() {
        try {
            // A NullPointerException from the Moxy start is logged and swallowed, so registration
            // and tracking below still run.
            super.onStart()
        } catch (e: NullPointerException) {
            Log.d("MOXY_ERROR", e.toString())
        }

        // Paired with unregister in onStop, so events reach the fragment only while it is started.
        MainThreadSubjectHolder.getInstance().register(this)
        // The screen name is the runtime subclass's simple name; nothing is tracked when the
        // tracker is null.
        App.analyticsTracker?.trackScreen(javaClass.simpleName)
    }

    override fun onStop() {
        super.onStop()
        MainThreadSubjectHolder.getInstance().unregister(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied on every creation, including re-creation after a configuration change.
        FragmentInjector.applyEnterTransition(this, 2)
        FragmentInjector.applyExitTransition(this, 2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses override onViewReady rather than onViewCreated; it runs after every
        // onViewCreated chain above it has finished.
        onViewReady()
    }

    protected open fun onViewReady() {}

    override fun onDestroy() {
        // The dialog is dismissed before the fragment's own teardown.
        hideLoading()
        super.onDestroy()
    }

}
