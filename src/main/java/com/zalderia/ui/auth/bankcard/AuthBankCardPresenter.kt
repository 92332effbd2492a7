/*
 * Saves the entered card number, reads the stored user, then creates a card from that user's
 * profile on the IO dispatcher and turns the response code into either an error dialog or the
 * finish step. One errorHandler object serves both card creation and salt loading, and the job
 * field with canLaunch keeps a second card request from starting.
 */
package com.zalderia.ui.auth.bankcard

import com.zalderia.App
import com.zalderia.barslona.R
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.registration.RegistrationUseCase
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class AuthBankCardPresenter : BasePresenter<BankCardView>() {
    private val cardRepository: RegistrationUseCase by inject()
    private var job: Job? = null
    /**
     * Its callbacks are suspend functions, so it switches to the main dispatcher before touching
     * the view.
     */
    private val errorHandler  = object: RequestErrorHandler {
        override suspend fun requestFailedError() {
            withContext(Dispatchers.Main) {
                view.showError(App.context.getString(R.string.error_server))
            }
        }
        override suspend fun networkUnavailableError() {
            this@AuthBankCardPresenter.networkUnavailableError()
        }
    }

    fun createCard(bankCardNum:String) {
        launch {
            // The number is saved before getUser, and the card sent later takes its number from
            // this user rather than from bankCardNum; a null user becomes a default User().
            val user = withContext(Dispatchers.IO) {
                cardRepository.updateBankCardNumber(bankCardNum)
                cardRepository.getUser()
            } ?: User()

            // If canLaunch refuses, the number is still saved but no card request is made.
            if (canLaunch(job)) {
                job = launch(view, Dispatchers.IO) {
                    val card = Card(firstName = user.firstName, lastName = user.surName, email = user.email, birthDate = "")
                    card.cardNum = user.plasticCardNumber
                    // A null response skips handling, so no dialog or navigation follows.
                    cardRepository.createCardWithProfileBank(card, errorHandler) {}?.let {
                        handleCardResponse(it.code.toInt())
                    }
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher because every branch updates the view.
     */
    private suspend fun handleCardResponse(res: Int) {
        withContext(Dispatchers.Main) {
            // Any code other than the known error codes means the card was created
            when (res) {
                12 -> view.showError(App.context.getString(R.string.error_server))
                54 -> view.showError(App.context.getString(R.string.error_incorrect_card_type))
                4 -> view.showError(App.context.getString(R.string.error_card_already_exist))
                55 -> view.showError(App.context.getString(R.string.error_incorrect_card_number))
                else -> {
                    // The salt load finishes before navigation, and its failures go through the
                    // same errorHandler.
                    withContext(Dispatchers.IO) {
                        cardRepository.loadSalt(errorHandler = errorHandler)
                    }
                    view.hideLoading()
                    view.navigateToFinish()
                }
            }
        }
    }
}
