/*
 * Base class for screens hosted in MainActivity. It turns the view model's DialogModel messages
 * into toasts and dialogs, and sends each ApiError to a callback chosen by its exception type. It
 * also wraps navigation calls so that an IllegalArgumentException is logged instead of thrown, and
 * it offers keyboard, dial and email helpers. The messages are observed from onViewCreated on the
 * view lifecycle, so they only reach a live view. An authentication error clears app data and
 * offers a restart, whatever callbacks the caller passed.
 */
package com.zalderia.ui.base.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.zalderia.App
import com.zalderia.barslona.BuildConfig
import com.zalderia.barslona.R
import com.zalderia.booking.DeviceInfo
import com.zalderia.booking.Helper
import com.zalderia.booking.extensions.FragmentInjector
import com.zalderia.booking.extensions.exhaustive
import com.zalderia.booking.showDoubleActionFragmentDialog
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.booking.showTripleActionDialog
import com.zalderia.network.error.ApiError
import com.zalderia.network.error.ExceptionType
import com.zalderia.UserSession
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.activities.MainActivity
import com.zalderia.menu.MenuRouter
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.DialogModel
import com.zalderia.ui.base.viewmodel.FragmentViewModel
import com.zalderia.ui.base.viewmodel.LoadableObserver
import org.koin.core.component.KoinComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Subclasses pass their layout resource, which the Fragment constructor inflates as this screen's
 * view.
 */
abstract class BaseFragment(
    resId: Int
) : Fragment(resId), KoinComponent {

    /**
     * The default is a FragmentViewModel scoped to this fragment. Subclasses override it with
     * their own BaseViewModel, and that model's messageLiveData is the one observed in
     * onViewCreated.
     */
    protected open val viewModel: BaseViewModel by viewModels<FragmentViewModel>()

    /**
     * Needs an attached host that is a MainActivity. Because it is lazy, the first read fixes the
     * value for this fragment instance.
     */
    protected val mainFlag: Boolean by lazy { (requireActivity() as MainActivity).isUserAuthorized() }

    /**
     * Lazy because requireContext only works once the fragment is attached. One Helper per
     * fragment backs every toast method below.
     */
    protected val helper: Helper by lazy { Helper(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both injector calls run after super.onCreate and before onViewCreated, which reads
        // viewModel.
        FragmentInjector.injectDependencies(this, 2)
        FragmentInjector.injectViewModels(this, 2)
    }

    override fun onResume() {
        super.onResume()
        // The screen name is the runtime subclass's simple name, so a subclass named LoginFragment
        // is reported as "LoginFragment". When getTracker() returns null, nothing is tracked.
        App.getTracker()?.trackScreen(this.javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack observers. The method reference resolves to the private
        // showMessage(DialogModel) overload by its parameter type.
        viewModel.messageLiveData.observe(viewLifecycleOwner, LoadableObserver(::showMessage))
    }

    /**
     * The activity's viewModel acts as the MenuRouter, which again requires a MainActivity host.
     */
    protected fun getMainNavigator(): MenuRouter = (requireActivity() as MainActivity).viewModel

    /**
     * A null error does nothing. Each of the four known types goes to at most one handler, and a
     * handler left null means that type is silently dropped. Any other type is ignored.
     */
    protected fun handleCustomException(
        apiError: ApiError?,
        onInternetError: (() -> Unit)? = null,
        onApiError: ((Int, String) -> Unit)? = null,
        onAnyError: (() -> Unit)? = null
    ) {
        apiError?.let { error ->
            when (error.exceptionType) {
                ExceptionType.INTERNET_EXCEPTION -> onInternetError?.invoke()

                ExceptionType.API_EXCEPTION -> onApiError?.invoke(
                    error.code,
                    error.message
                )

                // Unlike the other branches, this ignores the callbacks and always clears data and
                // shows the restart dialog.
                ExceptionType.AUTH_EXCEPTION -> showRestartMessage()

                ExceptionType.ANY_EXCEPTION -> onAnyError?.invoke()

                else -> Unit
            }
        }
    }

    /** handleCustomException under the names that screens call it by. */
    protected fun handleApiError(
        error: ApiError?,
        onNetworkError: (() -> Unit)? = null,
        onOthers: ((Int, String?) -> Unit)? = null,
        onConnection: (() -> Unit)? = onNetworkError,
        onIllegal: ((Int, String?) -> Unit)? = onOthers
    ) = handleError(error, onConnection, onIllegal)

    /** An API error and any other failure both go to backendError, with the error's code. */
    @JvmName("handleErrorWith")
    protected fun handleError(
        error: ApiError?,
        connectionError: (() -> Unit)? = null,
        backendError: ((Int, String?) -> Unit)? = null
    ) = handleCustomException(error, connectionError, backendError) {
        // Example: an ANY_EXCEPTION with code 500 and message "x" calls backendError(500, "x"),
        // just as an API_EXCEPTION with the same values would.
        error?.let { backendError?.invoke(it.code, it.message) }
    }

    /**
     * Unlike handleCustomException, all three callbacks are required here, and onOtherCodes
     * receives the ANY_EXCEPTION case.
     */
    protected fun showCustomExceptionDialog(
        error: ApiError?,
        onConnection: () -> Unit,
        onErrorCode: (Int, String?) -> Unit,
        onOtherCodes: () -> Unit
    ) = handleCustomException(error, onConnection, onErrorCode, onOtherCodes)

    /**
     * Only internet failures reach a handler. API and ANY exceptions are dropped, while AUTH still
     * triggers the restart flow.
     */
    protected fun showApiError(error: ApiError?, noConnectionHandler: () -> Unit) =
        handleCustomException(error, noConnectionHandler)

    protected fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

        // When nothing has focus, the token passed on is null.
        val view = requireActivity().currentFocus
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    protected fun hideKeyboardOnClick(layout: ViewGroup) {
        // Only clicks on the layout itself fire this, not clicks on children that handle their own
        // clicks.
        layout.setOnClickListener { hideKeyboard() }
    }

    protected fun callPhoneNumber(phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        val uri = "tel:$phoneNumber".toUri()
        startActivity(Intent(Intent.ACTION_DIAL, uri))
    }

    protected fun navigateTo(@IdRes actionId: Int) = navigateToId(actionId)

    /**
     * Only an IllegalArgumentException from navigate is caught and logged; any other exception
     * still propagates to the caller.
     */
    protected fun navigateToId(@IdRes actionId: Int) {
        val navController = findNavController()
        try {
            navController.navigate(actionId)
        } catch (e: IllegalArgumentException) {
            Log.e("BaseFragment", "Failed to open fragment", e)
        }
    }

    /**
     * Same logging-instead-of-throwing rule as navigateToId, applied to a deep link URI.
     */
    protected fun navigateToDeepLink(deepLink: Uri) {
        val navController = findNavController()
        try {
            navController.navigate(deepLink)
        } catch (e: IllegalArgumentException) {
            Log.e("BaseFragment", "Failed to open fragment", e)
        }
    }

    /**
     * Same rule again, for generated NavDirections.
     */
    protected fun navigateToDirection(direction: NavDirections) {
        val navController = findNavController()
        try {
            navController.navigate(direction)
        } catch (e: IllegalArgumentException) {
            Log.e("BaseFragment", "Failed to open fragment", e)
        }
    }

    protected fun openUrl(url: String) {
        // How the URL is opened is decided entirely by the router.
        getMainNavigator().openUrl(url)
    }

    protected fun focusAndShowKeyboard(viewToFocus: View) {
        viewToFocus.requestFocus()
        val imm =
            requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first so that the view receiving the keyboard is the one holding
        // focus.
        imm.showSoftInput(viewToFocus, InputMethodManager.SHOW_IMPLICIT)
    }

    protected fun showKeyboard(viewToFocus: View) = focusAndShowKeyboard(viewToFocus)

    protected fun sendMail(recipientEmail: String) = sendEmail(recipientEmail)

    protected fun sendEmail(recipientEmail: String, subject: String? = null) {
        // A blank registration phone is replaced by the not-logged-in text, so the email body
        // never shows an empty phone field.
        val phoneNumber = UserSession.getRegistrationPhone().let {
            if (it.isBlank())
                getString(R.string.error_not_logged_in)
            else it
        }
        // The template receives seven positional values in this order: package, version name,
        // version code, device id, phone, OS release and the current time as dd-MM-yyyy HH:mm:ss.
        val message = getString(R.string.main_message_text)
            .format(
                requireContext().packageName,
                BuildConfig.VERSION_NAME,
                BuildConfig.VERSION_CODE,
                DeviceInfo.getDeviceId(),
                phoneNumber,
                Build.VERSION.RELEASE,
                SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())
            )

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The mailto: scheme with ACTION_SENDTO limits the handlers to email apps. The
            // recipient goes in as a one-element array, which is how EXTRA_EMAIL is read.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipientEmail))
            putExtra(Intent.EXTRA_TEXT, message)
            // A null or whitespace-only subject, such as "  ", adds no subject extra at all.
            if (!subject.isNullOrBlank()) {
                putExtra(Intent.EXTRA_SUBJECT, subject)
            }
        }
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.main_message_title)
            )
        )
    }

    /**
     * Maps each DialogModel subtype to one dialog helper. Note that ConfirmDialogModel's
     * neutralAction is passed as dismissAction, and TripleDialogModel's dismissAction is passed as
     * cancelAction.
     */
    private fun showMessage(data: DialogModel) {
        // exhaustive makes the compiler reject this when a DialogModel subtype is left unhandled.
        when (data) {
            is DialogModel.ResIdMessage -> showToast(data.messageRes, data.args)

            is DialogModel.ErrorDialogModel -> showSingleActionFragmentDialog(
                titleRes = data.titleRes,
                titleArgs = data.titleArgs,
                messageRes = data.messageRes,
                messageArgs = data.messageArgs,
                okRes = data.okRes,
                action = data.action,
                secondaryAction = data.secondaryAction,
                cancelable = data.cancelable
            )

            is DialogModel.ConfirmDialogModel -> showDoubleActionFragmentDialog(
                titleRes = data.titleRes,
                titleArgs = data.titleArgs,
                messageRes = data.messageRes,
                messageArgs = data.messageArgs,
                positiveRes = data.positiveRes,
                negativeRes = data.negativeRes,
                positiveAction = data.positiveAction,
                negativeAction = data.negativeAction,
                dismissAction = data.neutralAction,
                cancelable = data.cancelable
            )

            is DialogModel.TripleDialogModel -> showTripleActionDialog(
                titleTextRes = data.titleRes,
                titleArgs = data.titleArgs,
                messageTextRes = data.messageRes,
                messageArgs = data.messageArgs,
                positiveTextRes = data.positiveRes,
                negativeTextRes = data.negativeRes,
                neutralTextRes = data.neutralRes,
                positiveAction = data.positiveAction,
                negativeAction = data.negativeAction,
                neutralAction = data.neutralAction,
                cancelAction = data.dismissAction,
                cancelable = data.cancelable
            )
        }.exhaustive
    }

    /**
     * Data is cleared before the dialog appears, so it is gone even if OK is never tapped. The
     * restart itself only runs from the OK action, which looks up the activity again at tap time.
     */
    private fun showRestartMessage() {
        val activity = requireActivity() as MainActivity
        activity.appComponent.clearData()
        showSingleActionFragmentDialog(
            messageRes = R.string.message_before_restart,
            okRes = R.string.ok,
            action = { (requireActivity() as MainActivity).restartApp() }
        )
    }

    protected fun showToast(@StringRes res: Int, args: Array<Any>? = null) {
        helper.showToastRes(res, args)
    }

    protected fun showSimpleToast(msg: String) {
        helper.showToast(msg)
    }

    /**
     * The overloads are picked by argument type: an Int shows a string resource, a String shows
     * its literal text. showError(Int) behaves exactly like showMessage(Int).
     */
    protected fun showMessage(@StringRes res: Int) = showToast(res)

    protected fun showMessage(msg: String) = showSimpleToast(msg)

    protected fun showError(@StringRes res: Int) = showToast(res)

    /**
     * Dispatches on status. A loading callback is optional, and any status besides the three
     * listed is ignored. COMPLETED casts data to T, so a null data value reaches successAction as
     * is. COMPLETED_WITH_ERROR expects exception to be set.
     */
    protected fun <T> updateUi(
        loadableResult: Loadable<T>,
        loadingAction: (() -> Unit)? = null,
        successAction: (data: T) -> Unit,
        errorAction: (error: ApiError) -> Unit
    ) {
        when (loadableResult.status) {
            Loadable.Status.LOADING -> {
                loadingAction?.invoke()
            }

            Loadable.Status.COMPLETED -> {
                successAction(loadableResult.data as T)
            }

            Loadable.Status.COMPLETED_WITH_ERROR -> {
                errorAction(loadableResult.exception!!)
            }

            else -> Unit
        }
    }

    /**
     * Same as updateUi, except the success callback is typed to accept a null value.
     */
    protected fun <T> handleLoadable(
        loadable: Loadable<T>,
        onLoading: (() -> Unit)? = null,
        onSuccess: (T?) -> Unit,
        onError: (ApiError) -> Unit
    ) = updateUi(loadable, onLoading, onSuccess, onError)

    /**
     * The error callback comes before the content callback here, and no loading callback is
     * passed.
     */
    protected fun <T> showLoadable(state: Loadable<T>, showError: (ApiError) -> Unit, showContent: (T?) -> Unit) =
        updateUi(state, null, showContent, showError)
}
