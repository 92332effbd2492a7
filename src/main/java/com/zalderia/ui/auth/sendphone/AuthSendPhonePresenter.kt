/*
 * Checks a send-phone request and drives an AuthSendPhoneView through it using
 * registrationUseCase. onSendPhoneNumberClicked first stores the number, clearing the SMS timer
 * when the number changed, then picks one view callback. The view's onSendCodeRequested in turn
 * calls requestSmsCode, which gates the request on a 60-second window and keeps the button
 * unclickable until the request ends.
 */
package com.zalderia.ui.auth.sendphone

import com.zalderia.App
import com.zalderia.base.core.coroutines.launch
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.utils.ConnectivityHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthSendPhonePresenter : BasePresenter<AuthSendPhoneView>() {

    fun onSendPhoneNumberClicked(checked: Boolean, isValid: Boolean, phoneNumber: String) {
        launch {
            // The storage work runs off the main thread and finishes before the branch below, so
            // the number is saved whatever the outcome.
            withContext(Dispatchers.Default) {
                val savedPhone = registrationUseCase.phoneNumber()
                // A different number invalidates the pending SMS timer
                if (phoneNumber != savedPhone) {
                    registrationUseCase.clearSmsTime()
                }
                registrationUseCase.updatePhoneNumberAuthData(phone = phoneNumber)
            }
            // Consent is checked before validity: checked=false with isValid=true still shows the
            // terms error, while checked=true with isValid=false shows the phone error.
            if (checked && isValid) {
                if (!ConnectivityHelper.isNetworkAvailable(App.appContext)) {
                    showNetworkUnavailableError()
                } else {
                    viewState.onSendCodeRequested()
                }
            } else if (checked) {
                viewState.showIncorrectPhoneError()
            } else {
                viewState.showAgreeToTermsError()
            }
        }
    }

    fun requestSmsCode(phoneNumber: String) {
        // TimeUnit turns 60 seconds into 60000 ms for the window.
        val onCooldown = registrationUseCase.isSmsCooldownOver(
            millis = TimeUnit.SECONDS.toMillis(60L)
        )
        // A request is sent only when the use case returns true; otherwise the user gets a
        // try-later toast.
        if (onCooldown) {
            viewState.disableSendButton()
            launch {
                withContext(Dispatchers.Default) {
                    registrationUseCase.requestSmsCodeAsync(
                        phoneNumber = phoneNumber,
                        errorHandler = object : RequestErrorHandler {
                            override suspend fun anyNetworkError() {
                                // Both a network failure and success switch to Main and re-enable
                                // the button, so a network failure does not leave it unclickable.
                                withContext(Dispatchers.Main) {
                                    viewState.enableSendButton()
                                }
                            }
                        },
                        onSuccess = {
                            withContext(Dispatchers.Main) {
                                viewState.enableSendButton()
                            }
                        }
                    )
                }
            }
        } else {
            viewState.showCantResendToast()
        }
    }
}
