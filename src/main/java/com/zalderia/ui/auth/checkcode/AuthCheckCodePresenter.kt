/*
 * Handles the SMS-code step of sign-in. sendRegCode logs in with the stored user's digits-only
 * phone number and the entered code. handlePasswordResponse then saves the returned credentials
 * and starts checkCard, which creates a card through the repository. A card code of 3 sends the
 * flow to continueRegistration, which chooses between the bank-card screen, the existing-card
 * screen and onUserLoaded; any other code reloads the salt and opens the main screen. Each action
 * has its own Job field, so a second call while one is running is ignored.
 */
package com.zalderia.ui.auth.checkcode

import android.content.Context
import com.zalderia.App
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.analytics.PrefKey
import com.zalderia.barslona.R
import com.zalderia.staff.api.responses.PasswordResponse
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.domain.Card
import com.zalderia.staff.room.tables.User
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.staff.utils.PhoneHelper
import com.zalderia.staff.utils.Validators
import com.zalderia.UserSession
import com.zalderia.booking.agreement.AgreementType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class AuthCheckCodePresenter(
    private val context: Context
) : BasePresenter<AuthCheckCodeView>() {

    /**
     * Assigned only in checkCard; onUserLoaded writes to it, so it must run after checkCard has
     * set it.
     */
    private lateinit var card: Card

    /**
     * A new coroutine for an action is launched only when isJobIdle reports that action's previous
     * job as idle.
     */
    private var smsJob: Job? = null
    private var sendRegCodeJob: Job? = null
    private var createCardJob: Job? = null
    private var checkCardJob: Job? = null

    private fun checkCard(user: User) {
        if (isJobIdle(checkCardJob)) {
            checkCardJob = launchCoroutine {
                card = withContext(Dispatchers.IO) {
                    (if (user.firstName == "") {
                        getCardRepository().createCardWithSocialInfo(null, null, this@AuthCheckCodePresenter)
                    } else {
                        val cardFirstName = Card()
                        cardFirstName.firstName = user.firstName
                        getCardRepository().createCardWithSocialInfo(cardFirstName, null, this@AuthCheckCodePresenter)
                    }) ?: Card().apply {
                        code = 3.toString()
                    }
                }

                // The code string is parsed as an integer, and 3 means the user still has to
                // finish registration.
                if (card.code.toInt() == 3) {
                    continueRegistration()
                } else {
                    // updateSalt throws when offline, so the name is then neither saved nor
                    // navigated past.
                    updateSalt()
                    UserSession.setUserName(card.firstName)
                    user.firstName = card.firstName

                    view().navigateToMain()
                }
            }
        }
    }

    /**
     * Returns the launched Job. A missing stored user falls back to an empty User, so
     * hasPlasticCard takes that object's default.
     */
    suspend fun continueRegistration(): Job = launchCoroutine {
        val user = withContext(Dispatchers.IO) {
            getCardRepository().getUser()
        } ?: User()

        // An accepted agreement is checked first and skips the card questions whether or not a
        // plastic card exists.
        if (AgreementType.isAccepted()) {
            getPreferenceManager().setNewUserVisible(false)
            openMainScreen()
        } else {
            if (user.hasPlasticCard) {
                getPreferenceManager().setExistingCardVisible(false)
                openCardScreen()
            } else {
                getPreferenceManager().setExistingCardVisible(true)
                getPreferenceManager().setNewUserVisible(true)
                onUserLoaded(user)
            }
        }
    }

    override suspend fun anyNetworkError() {
        withContext(Dispatchers.Main) {
            view().showLoading(false)
        }
    }

    override suspend fun networkUnavailableError() {
        super.networkUnavailableError()
        withContext(Dispatchers.Main) {
            view().showLoading(false)
        }
    }

    /**
     * Reports -1 as a generic failure, the same code onUserLoaded shows for a null response.
     */
    override suspend fun requestFailedError() {
        withContext(Dispatchers.Main) {
            view().showErrorCode(-1)
        }
    }

    /**
     * A null or empty password means the login was refused. Response code 1 means a wrong SMS
     * code, and any other code is shown as a server error.
     */
    private fun handlePasswordResponse(login: String, response: PasswordResponse, user: User) {
        if (!response.password.isNullOrEmpty()) {
            val credentials = UsernamePasswordCredentials(login, response.password)
            getCardRepository().saveCredentialsAndUser(credentials, user)
            // Credentials and user are saved before checkCard launches its own job.
            checkCard(user)

            App.getKoinApp()?.trackEvent(AnalyticsEvent.AUTH_USER)
            App.getKoinApp()?.setPref(PrefKey.USER_PHONE_NUMBER, login)
            App.getKoinApp()?.setPref(PrefKey.USER_IS_AUTH, true)
        } else {
            if (response.code != 1) {
                view().showErrorText(context.getString(R.string.error_server))
            } else {
                view().showIncorrectCode()
            }
        }
    }

    /**
     * Switches to IO itself, so callers on the main dispatcher can call it directly. When offline
     * it throws instead of reporting through the error handler.
     */
    suspend fun updateSalt() {
        withContext(Dispatchers.IO) {
            if (getNetworkChecker().isNetworkAvailable()) {
                getCardRepository().loadSalt(errorHandler = this@AuthCheckCodePresenter)
            } else {
                throw Exception("EXCEPTION IN SALT LOADING")
            }
        }
    }

    fun updateResendButton() {
        // The 60-second cooldown becomes 60000 ms; onCodeVerified receives true while the cooldown
        // is still running.
        val isCooldownOver = getCardRepository().isSmsCooldownOver(TimeUnit.SECONDS.toMillis(60L))
        view().onCodeVerified(!isCooldownOver)
    }

    fun requestSmsCode() {
        if (isJobIdle(smsJob)) {
            // The whole body runs on IO, and requestFailedError switches to Main itself.
            smsJob = launchCoroutine(context = Dispatchers.IO) {
                val user = getCardRepository().getUser() ?: run {
                    requestFailedError()
                    return@launchCoroutine
                }

                val login = PhoneHelper.removeNonDigits(user.phoneNumber)
                getCardRepository().requestSmsCodeAsync(login, this@AuthCheckCodePresenter)
            }
        }
    }

    fun sendRegCode(code: String) {
        if (isJobIdle(sendRegCodeJob)) {
            sendRegCodeJob = launchCoroutine {
                view().showLoading(true)

                val user = withContext(Dispatchers.IO) {
                    getCardRepository().getUser()
                } ?: run {
                    // With no stored user there is no phone number to log in with, so the flow
                    // leaves for the main screen.
                    view().navigateToMain()
                    return@launchCoroutine
                }

                val login = PhoneHelper.removeNonDigits(user.phoneNumber)
                // A null response is dropped here; failures are expected to reach the error
                // callbacks passed as this presenter.
                getCardRepository().loginWithPassword(login, code, this@AuthCheckCodePresenter)?.let { response ->
                    handlePasswordResponse(login, response, user)
                }
            }
        }
    }

    fun openMainScreen() {
        view().navigateToBankCard()
    }

    fun openCardScreen() {
        view().navigateToExistingCard()
    }

    fun onUserLoaded(userData: User) {
        if (isJobIdle(createCardJob)) {
            createCardJob = launchCoroutine(context = Dispatchers.IO) {
                card.firstName = userData.firstName

                // With no plastic card number, a profile card is created and its callback shows
                // the user on Main. Otherwise the card number and rrn are checked as well.
                val response = if (userData.plasticCardNumber.isEmpty()) {
                    getCardRepository().createCardWithProfile(card, this@AuthCheckCodePresenter) {
                        withContext(Dispatchers.Main) {
                            view().onUserLoaded(userData)
                        }
                    }
                } else {
                    getCardRepository().createCardWithCheckAndProfile(
                        card,
                        userData.plasticCardNumber,
                        userData.rrn,
                        errorHandler = this@AuthCheckCodePresenter
                    )
                }

                withContext(Dispatchers.Main) {
                    when {
                        response == null -> view().showErrorCode(-1)
                        // Codes inside RangeValidator's range are shown as errors; any other code
                        // reloads the salt and then shows the user.
                        Validators.RangeValidator.isInRange(response.code.toInt()) -> view().showErrorCode(response.code.toInt())
                        else -> {
                            updateSalt()
                            view().onUserLoaded(userData)
                        }
                    }
                }
            }
        }
    }

    fun showErrorMessage(msg: String) = view().showErrorText(msg)
}
