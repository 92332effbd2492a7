/*
 * Takes a bank card number during sign-up and hands it to the presenter, which answers through
 * showError and navigateToFinish. The input mask and button listener are attached in onStart and
 * the listener is cleared in onStop, so taps reach the presenter only while the screen is started.
 */
package com.zalderia.ui.auth.bankcard

import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.base.BaseFragment
import com.zalderia.booking.ext.applyCardNumberMask
import com.zalderia.booking.extensions.showToast
import com.zalderia.booking.showTextDialog
import com.zalderia.databinding.FragmentAuthBankCardBinding

class AuthBankCardFragment: BaseFragment(
    R.layout.fragment_auth_bank_card), BankCardView {

    /**
     * Lateinit, so it must be assigned before the button is tapped or access throws.
     */
    lateinit var presenter: AuthBankCardPresenter

    private val binding by viewBinding(FragmentAuthBankCardBinding::bind)

    override fun showError(msg: String) {
        showTextDialog(message = msg)
    }

    override fun navigateToFinish() {
        navigateTo(R.id.action_bankcard_to_finish)
    }
    override fun onStart() {
        super.onStart()
        binding.authBankcardNumber.applyCardNumberMask()
        binding.nextButton.setOnClickListener { submitCardNumber() }
    }

    override fun onStop() {
        binding.nextButton.setOnClickListener(null)
        super.onStop()
    }

    private fun submitCardNumber() {
        // Length is checked on the masked text, spaces included: 16 digits grouped in fours with
        // single spaces, as in 1234 5678 9012 3456, is exactly 19.
        if (binding.authBankcardNumber.text!!.isEmpty() || binding.authBankcardNumber.text!!.length < 19) {
            requireContext().showToast(getString(R.string.error_card_number_incorrect))
        } else {
            // Whitespace is removed so the presenter receives only the number itself.
            presenter.createCard(binding.authBankcardNumber.text.toString().replace("\\s".toRegex(), ""))
        }
    }
}
