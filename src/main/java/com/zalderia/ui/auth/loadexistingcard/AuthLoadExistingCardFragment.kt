/*
 * Screen where the user enters a plastic card number and an RRN. Tapping the button passes both
 * raw strings to the presenter, which validates them and creates the card. The presenter then
 * calls back the show…Error methods or navigateToFinish, which this fragment turns into toasts, a
 * dialog or navigation.
 */
package com.zalderia.ui.auth.loadexistingcard

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.booking.extensions.showToast
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.base.BaseFragment
import com.zalderia.binding.AuthLoadingCardBinding

class AuthLoadExistingCardFragment : BaseFragment(R.layout.fragment_auth_load_existing_card), AuthLoadExistingCardView {

    private val binding by viewBinding { fragment -> AuthLoadingCardBinding.bind(fragment.requireView()) }

    /**
     * Must be assigned before the button is tapped, because reading this lateinit field while it
     * is unset throws.
     */
    lateinit var presenter: AuthLoadingExistingCardPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setupLayout(existingCardLayout)

            authLoadingCardButton.setOnClickListener {
                presenter.loadingCardButtonWasClicked(cardNumberText.text.toString(), rrnText.text.toString())
            }
        }
    }

    override fun showRrnTooShortError() {
        // The null check skips the toast when the fragment has no context, as when it is detached.
        context?.let { it.showToast(getString(R.string.toast_rrn_short_lenght)) }
    }

    override fun showCardTooShortError() {
        context?.let { it.showToast(getString(R.string.toast_card_short_lenght)) }
    }

    override fun showEmptyCardNumberError() {
        context?.let { it.showToast(getString(R.string.toast_text_empty_card_number)) }
    }

    override fun showEmptyRrnError() {
        context?.let { it.showToast(getString(R.string.toast_text_empty_rrn)) }
    }

    override fun showCreateCardError(code: Int) {
        // Codes 20, 21 and 22 each map to their own message. Every other code falls back to the
        // generic error text, including the -1 the presenter sends for failed or empty responses.
        val stringRes = when (code) {
            20 -> R.string.error_create_card_with_check_old_rrn
            21 -> R.string.error_create_card_with_check_rrn_not_last_operation
            22 -> R.string.error_create_card_with_check_incorrect_rrn
            else -> R.string.error_happened
        }

        showSingleActionFragmentDialog(messageRes = stringRes)
    }

    override fun navigateToFinish() {
        navigateTo(R.id.action_existing_card_to_finish)
    }

}
