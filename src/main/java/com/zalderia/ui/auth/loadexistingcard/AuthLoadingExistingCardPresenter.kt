/*
 * Handles the card form. On a tap it loads the stored user, or a new User if none is stored, and
 * checks the card number and RRN lengths. It then creates the card, with the check or with the
 * profile only. A response code outside the error range counts as success, so the config is loaded
 * and its success callback navigates to finish. createCardJob and saltJob keep repeated calls from
 * starting parallel requests. The handler objects report failures to the view on the main thread,
 * and saltRetried limits a failed config load to one retry.
 */
package com.zalderia.ui.auth.loadexistingcard

import com.zalderia.base.mvp.BasePresenter
import com.zalderia.base.mvp.cardRepository
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.Validators
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class AuthLoadingExistingCardPresenter: BasePresenter<AuthLoadExistingCardView>() {

    private var createCardJob: Job? = null
    private var saltJob: Job? = null

    private val createCardWithDataErrorHandler = object : RequestErrorHandler {
        override suspend fun networkUnavailableError() {
            this@AuthLoadingExistingCardPresenter.networkUnavailableError()
        }

        override suspend fun requestFailedError() {
            // The handlers are suspend calls made from work running on Dispatchers.Default, so
            // view updates switch to the main thread.
            withContext(Dispatchers.Main) {
                viewState.showCreateCardError(-1)
            }
        }
    }

    private var saltRetried = false

    private val getSaltAfterRegistrationErrorHandler = object : RequestErrorHandler {
        override suspend fun networkUnavailableError() {
            this@AuthLoadingExistingCardPresenter.networkUnavailableError()
        }

        override suspend fun requestFailedError() {
            withContext(Dispatchers.Main) {
                // A failed config load still finishes when a build check value is stored;
                // otherwise it asks once more, then shows the error.
                saltJob = null
                if (saltRetried) viewState.showCreateCardError(-1) else checkBuildCheck()
                // This is set after the branch, so the first failure retries and every later
                // failure shows the generic -1 error.
                saltRetried = true
            }
        }
    }

    private fun createCardWithData(user: User) {
        // Returns early while an earlier creation is still unfinished, so repeated taps do not
        // send duplicate requests.
        if (!isJobFinished(createCardJob)) return

        val card = Card(firstName = user.firstName,
                lastName = user.surName,
                email = user.email)

            createCardJob =  launch(Dispatchers.Default) {


                // An empty card number means the user left both fields blank, so only the profile
                // is sent.
                val result = if (user.plasticCardNumber.isEmpty()) {
                    cardRepository.createCardWithProfile(card, createCardWithDataErrorHandler)
                }
                else {
                    cardRepository.createCardWithCheckAndProfile(card, user.plasticCardNumber, user.rrn, errorHandler = createCardWithDataErrorHandler)
                }

                    withContext(Dispatchers.Main) {
                        // A null result is treated as a failure and shown with the generic -1
                        // code.
                        if (result == null) {
                            viewState.showCreateCardError(-1)
                            return@withContext
                        }

                        val code = result.code.toInt()

                        // Codes reported by the server as card creation errors are shown to the user
                        if (Validators.isInRange(code)) {
                            viewState.showCreateCardError(code)
                        } else {
                            // Any other code means the card was created, so registration continues
                            // with the config load.
                            getSaltAfterRegistration()
                        }
                    }
                }

    }

    private fun getSaltAfterRegistration() {
        // When offline, no request starts and the network error is shown.
        if (networkState.isConnected()) {
            if (!isJobFinished(saltJob)) return

            saltJob = launch(Dispatchers.Default) {
                cardRepository.loadConfig({
                    viewState.navigateToFinish()
                }, getSaltAfterRegistrationErrorHandler)
            }
        } else {
            // This runs in a coroutine because networkUnavailableError is a suspend function.
            launch { networkUnavailableError() }
        }
    }

    // Loads the salt again only when no build check value is stored yet
    private fun checkBuildCheck() {
        // The empty default makes a missing key count the same as a stored empty value.
        val check = preferences.getString("buildCheck", "")
        if (check == "")
            getSaltAfterRegistration()
        else
           viewState.navigateToFinish()
    }

    private fun isInvalidLength(lenghtNumber: Int, validNumber: Int): Boolean {
        // This is true only for a non-empty value of the wrong length. For example, (15, 16) gives
        // true, while (0, 16) and (16, 16) give false.
        return lenghtNumber > 0 && (lenghtNumber != validNumber)
    }

    fun loadingCardButtonWasClicked(cardNumber: String, rrnNumber: String) {
        launch {
            // The user is read off the main thread. If none is stored, a blank User still carries
            // the entered fields.
            var user = withContext(Dispatchers.Default) {
                cardRepository.getUser()
            }
            if (user == null) {
                user = User()
            }

            // The RRN length is checked first, then the card length, then a value entered on only
            // one side. For example, a 16-character card with an empty RRN passes both length
            // checks and shows the empty-RRN error, while two empty fields pass every check.
            if (isInvalidLength(rrnNumber.length, 16)) {
                viewState.showRrnTooShortError()
            } else if (isInvalidLength(cardNumber.length, 16)) {
                viewState.showCardTooShortError()
            } else if (cardNumber.isEmpty() and rrnNumber.isNotEmpty()) {
                viewState.showEmptyCardNumberError()
            } else if (cardNumber.isNotEmpty() and rrnNumber.isEmpty()) {
                viewState.showEmptyRrnError()
            } else {
                // The entered values are written onto the user because createCardWithData reads
                // them from there to choose the request.
                user.plasticCardNumber = cardNumber
                user.rrn = rrnNumber

                createCardWithData(user)
            }
        }
    }
}
