/*
 * Handles the phone and name entry step: it stores the entered data, requests an SMS code only
 * when isSmsCooldownOver accepts a 60-second limit, loads the saved user into the view and opens
 * code entry when the network is up. Repository work runs on Dispatchers.IO and view updates
 * return to the main dispatcher. Two job fields, checked with isJobInactive, keep repeated calls
 * from starting a second message or navigation while one is still active.
 */
package com.zalderia.ui.auth.createcard

import com.zalderia.App
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.base.mvp.repository
import com.zalderia.base.core.coroutines.launch
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.ConnectivityHelper
import com.zalderia.staff.utils.PhoneHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class CreateCardPresenter :
    BasePresenter<AuthCreateCardView>() {

    /**
     * Navigation job; a new one is launched only once this one is inactive, so the code screen is
     * not opened twice.
     */
    private var checkCodeJob: Job? = null
    /**
     * Message job; a new message is shown only once the previous launch is inactive.
     */
    private var errorDialogJob: Job? = null

    fun showError(msg: String) {
        if (isJobInactive(errorDialogJob)) {
            errorDialogJob = launch {
                view.showMessage(msg)
            }
        }
    }

    fun refreshAuthData(phoneNumber: String, firstName: String) {
        launch {
            withContext(Dispatchers.IO) {
                repository.apply {
                    // A changed phone number resets the SMS cooldown
                    if (phoneNumber != getPhoneNumber().toString()) {
                        clearSmsTime()
                    }
                    updatePhoneNumberAuthData(phoneNumber)
                    updateFirstNameAuthData(firstName)
                }
            }
        }
    }

    fun requestSmsCode(phoneNumber: String, firstName: String) {
        val timeoutSec = 60L
        // 60 seconds becomes 60000 milliseconds, the unit passed to isSmsCooldownOver.
        val timeoutMil = TimeUnit.SECONDS.toMillis(timeoutSec)
        repository.apply {
            // Hides the spinner before the cooldown check, so a rejected request leaves no loading
            // shown.
            view.hideLoading()

            if (!isSmsCooldownOver(timeoutMil)) {
                view.showCantResendToast()
                return
            }
            view.showLoading()
            launch {
                withContext(Dispatchers.IO) {
                    // Both the error handler and the trailing lambda switch to Dispatchers.Main
                    // before calling view.showError, since they run inside the IO block.
                    requestSmsCodeAsync(
                        phoneNumber = PhoneHelper.removeNonDigits(phoneNumber),
                        errorHandler = object : RequestErrorHandler {
                        override suspend fun anyNetworkError() {
                            withContext(Dispatchers.Main) {
                                view.showError()
                            }
                        }
                    }) {
                        withContext(Dispatchers.Main) {
                            view.showError()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the Job so callers can wait for or cancel the load.
     */
    fun requestUserData(): Job {
        return launch {
            var user = withContext(Dispatchers.IO) { repository.getUser() }

            // With no stored user, an empty User is shown, so the view always gets a non-null
            // object.
            if (user == null) {
                user = User()
            }
            view.showUser(user)
        }
    }

    fun openCheckCodeScreen() {
        // With no connectivity, showNetworkUnavailable reports it and no navigation job is
        // started.
        if (!ConnectivityHelper.isNetworkAvailable(App.getInstance())) {
            showNetworkUnavailable()
            return
        }

        if (isJobInactive(checkCodeJob)) {
            checkCodeJob = launch {
                view.openCheckCodeScreen()
            }
        }
    }
}
