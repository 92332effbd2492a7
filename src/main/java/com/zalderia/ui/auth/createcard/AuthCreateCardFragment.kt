/*
 * Collects a name and phone number, validates them locally and passes them to CreateCardPresenter
 * to request an SMS code. The presenter drives the screen through the AuthCreateCardView
 * callbacks: showUser fills the fields and title, showLoading and showError toggle whether the
 * button can be clicked, and hideLoading moves on to the code check screen. Each onResume requests
 * user data and rebinds the button handler, while onDestroyView detaches the button and checkbox
 * listeners.
 */
package com.zalderia.ui.auth.createcard

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.barslona.R
import com.zalderia.booking.agreement.AgreementType
import com.zalderia.booking.showInfoDialog
import com.zalderia.booking.extensions.EditTextHelper
import com.zalderia.booking.extensions.showToast
import com.zalderia.booking.view.makeClickable
import com.zalderia.base.BaseFragment
import com.zalderia.binding.AuthCreateCardBinding
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.PhoneHelper
import com.zalderia.ui.activities.MainActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class  AuthCreateCardFragment : BaseFragment(R.layout.fragment_auth_create_card), AuthCreateCardView {
    @InjectPresenter
    internal lateinit var presenter: CreateCardPresenter

    @ProvidePresenter
    fun createPresenter(): CreateCardPresenter {
        return CreateCardPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private val binding by viewBinding(AuthCreateCardBinding::bind)

    override fun showMessage(msg: String) {
        showInfoDialog(message = msg, isCancelable = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            agreeCheckBox.setOnCheckedChangeListener(null)
            getCodeButton.setOnClickListener(null)
        }
    }

    /**
     * Unlike the click handler, this passes the phone text without stripping non-digit characters.
     */
    override fun openCheckCodeScreen() {
        val fullPhone = binding.phoneNumberText.text.toString()
        val name = binding.nameText.text.toString()
        presenter.requestSmsCode(fullPhone, name)
    }

    override fun onResume() {
        super.onResume()
        presenter.requestUserData()

        requireView().invalidate()

        with(binding) {
            val wasClickable = getCodeButton.isClickable
            getCodeButton.setOnClickListener {
                // Drops focus and hides the soft keyboard of whichever view holds focus before any
                // message is shown.
                val view = requireActivity().currentFocus
                if (view != null) {
                    view.clearFocus()
                    val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }

                when {
                    // Only the first failing check is reported, in this order: name, agreement,
                    // phone. For example, an empty name with the box unchecked shows only
                    // error_reg_fill. A name made of spaces passes this check.
                    nameText.text.toString() == "" -> {
                        presenter.showError(getString(R.string.error_reg_fill))
                    }
                    !agreeCheckBox.isChecked -> {
                        presenter.showError(getString(R.string.error_reg_need_to_agree))
                    }
                    !isPhoneNumberValid(phoneNumberText.text.toString()) -> {
                        presenter.showError(getString(R.string.error_reg_incorrect_phone))
                    }
                    else -> {
                        App.getAnalytics()?.track(AnalyticsEvent.REQUEST_SMS_CODE)
                        // Digits only are stored, and refreshAuthData runs before
                        // openCheckCodeScreen so the presenter holds the current data first.
                        val fullPhone = PhoneHelper.removeNonDigits(phoneNumberText.text.toString())
                        presenter.refreshAuthData(fullPhone, nameText.text.toString())
                        presenter.openCheckCodeScreen()
                    }
                }
            }
            getCodeButton.isClickable = wasClickable
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupRootLayout(createCardLayout)
            EditTextHelper.applyPhoneMask(phoneNumberText)
            // Both calls target the same agreeText, each linking its own placeholder phrase, one
            // to the rules URL and one to the policy URL.
            agreeText.makeClickable(
                action = { router.openUrl(AgreementType.rules()) },
                placeholder = getString(R.string.registration_agree_rules_link_text),
                color = Color.GRAY,
                hasHyperLink = true
            )
            agreeText.makeClickable(
                action = { router.openUrl(AgreementType.policy()) },
                placeholder = getString(R.string.registration_agree_policy_link_text),
                color = Color.GRAY,
                hasHyperLink = true
            )
        }
    }

    override fun showUser(user: User) {
        val activity = getActivity() as MainActivity
        // The title and, below, the banner text both depend on hasPlasticCard.
        activity.setToolbarTitle(getString(if (user.hasPlasticCard) R.string.auth_i_have_card else R.string.auth_create_card_title))

        with(binding) {
            // Empty values are skipped so they don't overwrite what the fields already hold.
            if (user.firstName.isNotEmpty()) {
                nameText.setText(user.firstName)
            }

            if (user.phoneNumber.isNotEmpty()) {
                phoneNumberText.setText(user.phoneNumber)
            }

            // Without a plastic card the banner keeps its current text.
            infoText.text = if (user.hasPlasticCard) resources.getString(R.string.auth_create_card_banner_plastic) else infoText.text
        }
    }

    /**
     * Stays unclickable until showError, or until onResume restores the saved state.
     */
    override fun showLoading() {
        binding.getCodeButton.isClickable = false
    }

    override fun showError() {
        binding.getCodeButton.isClickable = true
    }

    override fun showCantResendToast() {
        requireContext().showToast(getString(R.string.error_try_again_later))
    }

    /**
     * Ending the load navigates straight to the code check screen; the button is not re-enabled
     * here.
     */
    override fun hideLoading() {
        navigate(R.id.action_create_card_to_check_code)
    }
}
