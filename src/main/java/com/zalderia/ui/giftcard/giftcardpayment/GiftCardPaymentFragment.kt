/*
 * Reads the balance and the background picture's Uri from the fragment arguments, builds
 * GiftCardPaymentViewModel with that balance, and binds the phone and greeting fields to it. Text
 * changes flow into the view model. The view state drives the phone error, the surcharge group and
 * the bank card checkbox, and a dialogs event opens bank card binding. Submitting sends the gift
 * card: success clears the draft and opens the share screen, while leaving the screen any other
 * way saves the draft in onPause.
 */
package com.zalderia.ui.giftcard.giftcardpayment

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.base.EventObserver
import com.zalderia.binding.GiftCardPaymentBinding
import com.zalderia.booking.showSingleActionTextDialog
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.ui.profile.bankcard.OpenStates

/**
 * The recipient's phone and a greeting for the gift card of the creating screen; the draft is kept
 * while the screen is left, and sending it leads to the share screen.
 */
class GiftCardPaymentFragment : BaseFragment2(R.layout.fragment_gift_card_payment) {

    /**
     * Stored as a Float argument and widened to Double for the view model factory.
     */
    private val balance by lazy { requireArguments().getFloat("balance") }
    /**
     * The non-null assertion throws if the argument is missing. Because the value is lazy, that
     * happens on first use, which is the continue button tap.
     */
    private val backgroundFileUri by lazy { requireArguments().getParcelable<Uri>("backgroundFileUri")!! }

    override val viewModel: GiftCardPaymentViewModel by viewModels {
        GiftCardPaymentViewModelFactory(balance.toDouble())
    }

    private val binding: GiftCardPaymentBinding by viewBinding(GiftCardPaymentBinding::bind)

    // A sent gift card leaves no draft behind
    private var isSent = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadCreatingGiftCard()
        with(binding) {
            hideKeyboardOnClick(containerLayout)
            phoneEdit.setText(viewModel.viewState.value?.phone)
            congratulationEdit.setText(viewModel.viewState.value?.congratulation)
            // Listeners are attached after the restored text is set, so filling the fields does
            // not report them back as changes.
            phoneEdit.doAfterTextChanged { viewModel.onPhoneChanged(it.toString()) }
            congratulationEdit.doAfterTextChanged { viewModel.onCongratulationChanged(it.toString()) }
            // Tapping only asks the view model to bind a card. The checked state itself comes back
            // from hasBankCard in the view state.
            byBankCardCheckBox.setOnClickListener { viewModel.requestBindCard() }
            continueButton.setOnClickListener {
                hideKeyboard()
                viewModel.onSubmit(backgroundFileUri)
            }
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            with(binding) {
                if (state.isPhoneValid) phoneInput.clearError()
                else phoneInput.showError(getString(R.string.gift_card_payment_error_invalid_phone))
                extraPaymentGroup.isVisible = state.isExtraPaymentEnabled
                byBankCardCheckBox.isChecked = state.hasBankCard
            }
        }
        // Every dialogs event leads to bank card binding, whatever it carries.
        viewModel.dialogs.observe(viewLifecycleOwner, EventObserver {
            navigateToDirection(GiftCardPaymentFragmentDirections.actionToBankCard(OpenStates.FROM_GIFT_CARD_PAYMENT))
        })
        // On success, isSent is set before clearDraft, so the onPause that follows navigation does
        // not save the draft again. A null card clears the draft but does not navigate.
        viewModel.createGiftCardResult.observe(viewLifecycleOwner, EventObserver { loadable ->
            handleLoadable(loadable,
                onLoading = { binding.loader.isVisible = true },
                onSuccess = { giftCard: CreatedGiftCard? ->
                    binding.loader.isVisible = false
                    isSent = true
                    viewModel.clearDraft()
                    giftCard?.let { navigateToDirection(GiftCardPaymentFragmentDirections.actionToShareGiftCard(it)) }
                },
                onError = { error ->
                    binding.loader.isVisible = false
                    handleApiError(error,
                        onNetworkError = { showMessage(R.string.error_connection) },
                        onOthers = { _, message -> showSingleActionTextDialog(message) })
                })
        })
    }

    // Back from binding a bank card, the surcharge may be possible now
    override fun onResume() {
        super.onResume()
        viewModel.refreshBankCard()
    }

    override fun onPause() {
        // Saving in onPause also keeps the draft when the user leaves for bank card binding and
        // comes back.
        if (!isSent) viewModel.saveDraft()
        super.onPause()
    }
}
