/*
 * Drives the gift card payment screen. It holds the draft gift card, mirrors the draft's phone and
 * congratulation into a view state, and on submit decides whether to create the card straight away
 * or first show a surcharge, card-binding or insufficient-funds dialog. Results leave through
 * three LiveData streams: the view state, requests to bind a card, and the creation result.
 * loadCreatingGiftCard replaces the whole draft from the repository, so edits made before it are
 * lost. onSubmit stores the background URI that createGiftCard and clearDraft later turn into a
 * File.
 */
package com.zalderia.ui.giftcard.giftcardpayment

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.barslona.R
import com.zalderia.giftcard.repository.GiftCardRepository
import com.zalderia.usecases.bankcard.BankCardRepository
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.staff.domain.CreatingGiftCard
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.PhoneHelper
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.DialogModel
import com.zalderia.ui.base.viewmodel.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject
import java.io.File
import java.net.URI

class GiftCardPaymentViewModel(private val amount: Double) : BaseViewModel() {

  private val giftCardRepository: GiftCardRepository by inject()

  private val bankCardRepository: BankCardRepository by inject()

  private val stateLiveData: MutableLiveData<GiftCardPaymentViewState> = MutableLiveData(GiftCardPaymentViewState())
  private val dialogLiveData = MutableLiveData<Resource<Unit>>()
  private val createGiftCardLiveData = MutableLiveData<Resource<Loadable<CreatedGiftCard>>>()

  /**
   * Replaced wholesale by loadCreatingGiftCard, and rebuilt with copy on each phone or
   * congratulation edit.
   */
  private var creatingGiftCard = CreatingGiftCard()

  /**
   * Kept so that isJobInactive can stop a second launch while a previous one is still running.
   */
  private var createGiftCardJob: Job? = null
  private var checkBankCardJob: Job? = null

  private var backgroundUri: Uri? = null


  /**
   * Must stay below stateLiveData, because property initializers and init blocks run in
   * declaration order and checkBankCard reads the current state.
   */
  init {
    checkBankCard()
  }
  val dialogs: LiveData<Resource<Unit>>
    get() = dialogLiveData

  val createGiftCardResult: LiveData<Resource<Loadable<CreatedGiftCard>>>
    get() = createGiftCardLiveData

  val viewState: LiveData<GiftCardPaymentViewState>
    get() = stateLiveData

  private fun checkBankCard() {
    if (isJobInactive(checkBankCardJob)) {
      this.checkBankCardJob = launchLoadingErrorJobWithDefaults {
        val hasBankCard = bankCardRepository.getBankCard() != null
        currentState().copy(hasBankCard = hasBankCard).emit()
      }
    }
  }

  private fun createGiftCard() {
    if (isJobInactive(createGiftCardJob)) {
      this.createGiftCardJob = launchLoadingJob(Dispatchers.IO, createGiftCardLiveData) {
        // java.io.File(URI) accepts only an absolute "file" URI, so the stored background URI must
        // point to a local file. hasBankCard is read at launch time.
        giftCardRepository.createGiftCard(creatingGiftCard.toCreatingGiftCardFull(
            imageFile = File(URI(backgroundUri.toString())),
            hasBankCard = currentState().hasBankCard)
        )
      }
    }
  }

  private fun currentState(): GiftCardPaymentViewState {
    return stateLiveData.value ?: GiftCardPaymentViewState()
  }

  private fun showBindCardDialog() {
    // The positive button sends the same Resource(Unit) signal on dialogs that requestBindCard
    // sends.
    postMessage(DialogModel.ConfirmDialogModel(
        messageResId = R.string.payment_message_bind_bank_card,
        textCancelResId = R.string.action_close,
        textOkResId = R.string.action_bind_card,
        onNegativeClick = NoOpBindCardCallback,
        onPositiveClick = {
          dialogLiveData.value = Resource(Unit)
        }
    ))
  }

  private fun showInsufficientFundsError() {
    postMessage(DialogModel.ErrorDialogModel(
        titleResId = R.string.error_insufficient_funds,
        messageResId = R.string.gift_card_payment_error_to_pay_for_the_gift_card
    ))
  }

  private fun showSurchargeDialog() {
    postMessage(DialogModel.ConfirmDialogModel(
        messageResId = R.string.payment_message_surcharge,
        textCancelResId = R.string.action_close,
        textOkResId = R.string.action_continue,
        onNegativeClick = NoOpSurchargeCallback,
        onPositiveClick = {
          createGiftCard()
        }
    ))
  }

  /**
   * Example: if the constructor amount is 500 and the draft amount is 700, the card is not created
   * here. A surcharge dialog is shown if extra payment is enabled and a card exists, a bind dialog
   * if it is enabled and no card exists, and an insufficient-funds error if it is disabled. With
   * 700 against 500, or equal values, the card is created directly.
   */
  fun onSubmit(backgroundFileUri: Uri) {
    // Returns before storing the URI, so a rejected submit leaves backgroundUri as it was.
    if (!PhoneHelper.isValidPhone(currentState().phone)) {
      currentState().copy(isPhoneValid = false).emit()
      postMessageResId(R.string.gift_card_payment_error_invalid_phone)
      return
    }
    backgroundUri = backgroundFileUri
    if (amount < this.creatingGiftCard.amount) {
      if (currentState().isExtraPaymentEnabled) {
        if (currentState().hasBankCard) {
          showSurchargeDialog()
        } else {
          showBindCardDialog()
        }
      } else {
        showInsufficientFundsError()
      }
    } else {
      createGiftCard()
    }
  }

  fun loadCreatingGiftCard() {
    creatingGiftCard = giftCardRepository.getCreatingGiftCard()
    currentState().copy(
        phone = creatingGiftCard.phone,
        congratulation = creatingGiftCard.congratulation).emit()
  }

  fun refreshBankCard() {
    checkBankCard()
  }

  fun requestBindCard() {
    if (!currentState().hasBankCard) {
      dialogLiveData.value = Resource(Unit)
    }
  }

  fun onCongratulationChanged(congratulation: String) {
    this.creatingGiftCard = this.creatingGiftCard.copy(congratulation = congratulation)
    currentState().copy(congratulation = congratulation).emit()
  }

  fun onPhoneChanged(phone: String) {
    this.creatingGiftCard = this.creatingGiftCard.copy(phone = phone)
    // Setting isPhoneValid back to true clears the invalid-phone flag that onSubmit set.
    currentState().copy(phone = phone, isPhoneValid = true).emit()
  }

  fun clearDraft() {
    giftCardRepository.clearCreatingGiftCard()
    // The background file is deleted only if onSubmit has stored a URI.
    backgroundUri?.let {
      File(URI(it.toString())).delete()
    }
  }

  fun saveDraft() {
    giftCardRepository.saveCreatingGiftCard(this.creatingGiftCard)
  }

  // Publishes the state only when it differs from the current one.
  private fun GiftCardPaymentViewState.emit() {
    // Uses data class equality, so observers are not notified with an identical state. Assigning
    // value directly needs the main thread.
    if (this != currentState()) {
      stateLiveData.value = this
    }
  }

  /**
   * Named no-op objects are passed as the negative-button handlers of the two confirm dialogs.
   */
  private object NoOpSurchargeCallback : () -> Unit {
    override fun invoke() {}
  }

  private object NoOpBindCardCallback : () -> Unit {
    override fun invoke() {}
  }
}
