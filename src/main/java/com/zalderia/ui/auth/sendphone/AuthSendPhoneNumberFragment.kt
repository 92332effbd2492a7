/*
 * Screen that collects a phone number and consent to the terms, hands taps to an
 * AuthSendPhonePresenter and carries out the presenter's callbacks. The send button listener is
 * attached in onStart and reads the checkbox and the masked text field on every tap. onDestroyView
 * detaches it before the view goes away. When the presenter approves, onSendCodeRequested calls
 * back into the presenter to request the SMS and moves to the code-check screen, while the
 * presenter later toggles the button's clickability.
 */
package com.zalderia.ui.auth.sendphone

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.barslona.R
import com.zalderia.base.BaseFragment
import com.zalderia.booking.extensions.EditTextHelper
import com.zalderia.booking.extensions.showToast
import com.zalderia.booking.extensions.setupClickableLinks
import com.zalderia.booking.agreement.AgreementType
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.binding.AuthSendPhoneNumberBinding
import com.zalderia.staff.utils.PhoneHelper

class AuthSendPhoneNumberFragment :
    BaseFragment(R.layout.fragment_auth_send_phone_number),
    AuthSendPhoneView {

    /**
     * Must be assigned before the first tap on the send button, because the click listener
     * dereferences it and an unassigned lateinit property throws.
     */
    lateinit var presenter: AuthSendPhonePresenter

    fun createPresenter(): AuthSendPhonePresenter = AuthSendPhonePresenter()

    /**
     * requireView throws when the fragment has no view, so the binding is only usable between
     * onViewCreated and onDestroyView.
     */
    private val binding: AuthSendPhoneNumberBinding by viewBinding { fragment: Fragment ->
        AuthSendPhoneNumberBinding.bind(fragment.requireView())
    }

    override fun onDestroyView() {
        // Clearing the listener here keeps a late click from reaching the presenter after the view
        // is gone.
        binding.sendButton.setOnClickListener(null)
        binding.checkbox.setOnCheckedChangeListener(null)
        super.onDestroyView()
    }

    override fun showAgreeToTermsError() {
        showSingleActionFragmentDialog(
            messageRes = R.string.error_reg_need_to_agree
        )
    }

    override fun onStart() {
        super.onStart()
        with(binding) {
            // The masked text is passed unchanged here; digits are stripped only later, in
            // onSendCodeRequested.
            sendButton.setOnClickListener {
                presenter.onSendPhoneNumberClicked(
                    checked = checkbox.isChecked,
                    isValid = isPhoneNumberValid(phoneNumberText.text.toString()),
                    phoneNumber = phoneNumberText.text.toString()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each call turns one link phrase inside agreeText into a gray, underlined link that opens
        // its own agreement URL.
        binding.agreeText.setupClickableLinks(
            link = getString(R.string.registration_agree_rules_link_text),
            color = Color.GRAY,
            underline = true
        ) {
            menuRouter.openUrl(AgreementType.rulesScreen())
        }
        binding.agreeText.setupClickableLinks(
            link = getString(R.string.registration_agree_policy_link_text),
            color = Color.GRAY,
            underline = true
        ) {
            menuRouter.openUrl(AgreementType.policyScreen())
        }
        EditTextHelper.setPhoneMask(binding.phoneNumberText)
    }

    override fun onSendCodeRequested() {
        App.koinApp?.logEvent(AnalyticsEvent.REQUEST_SMS_CODE)
        val text = binding.phoneNumberText.text.toString()
        // Navigation follows right after the request starts and does not wait for its outcome.
        presenter.requestSmsCode(PhoneHelper.removeNonDigits(text))
        navigateTo(R.id.action_send_phone_to_check_code)
    }

    override fun disableSendButton() {
        // Uses isClickable rather than isEnabled, so taps are ignored while the enabled state
        // stays untouched.
        binding.sendButton.isClickable = false
    }

    override fun enableSendButton() {
        binding.sendButton.isClickable = true
    }

    override fun showIncorrectPhoneError() {
        showSingleActionFragmentDialog(
            messageRes = R.string.error_reg_incorrect_phone
        )
    }

    override fun showCantResendToast() {
        requireContext().showToast(getString(R.string.error_try_again_later))
    }
}
