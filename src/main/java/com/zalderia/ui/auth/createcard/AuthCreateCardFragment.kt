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
import com.zalderia.booking.data.links.AgreementType
import com.zalderia.booking.showInfoDialog
import com.zalderia.booking.view.EditTextHelper
import com.zalderia.booking.view.makeClickable
import com.zalderia.core.fragment.BaseFragment
import com.zalderia.databinding.FragmentAuthCreateCardBinding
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

    private val binding by viewBinding(FragmentAuthCreateCardBinding::bind)

    override fun showMessage(msg: String) {
        showInfoDialog(message = msg, isCancelable = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            authCreateCardAgreeCheckBox.setOnCheckedChangeListener(null)
            authCreateCardGetCodeButton.setOnClickListener(null)
        }
    }

    override fun openCheckCodeScreen() {
        val fullPhone = binding.authCreateCardPhoneNumberText.text.toString()
        val name = binding.authCreateCardNameText.text.toString()
        presenter.requestSmsCode(fullPhone, name)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so non-empty stored name and phone overwrite whatever is in
        // the fields.
        presenter.requestUserData()

        requireView().invalidate()

        with(binding) {
            // Set on each resume, replacing the previous listener; onDestroyView clears it.
            authCreateCardGetCodeButton.setOnClickListener {
                // Focus is cleared and the keyboard hidden before validation, whether or not the
                // input passes.
                val view = requireActivity().currentFocus
                if (view != null) {
                    view.clearFocus()
                    val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }

                when {
                    // Only the first failing check shows an error: empty name, then unchecked
                    // agreement, then invalid phone. A name of only spaces is not empty here.
                    authCreateCardNameText.text.toString() == "" -> {
                        presenter.showError(getString(R.string.error_reg_fill))
                    }
                    !authCreateCardAgreeCheckBox.isChecked -> {
                        presenter.showError(getString(R.string.error_reg_need_to_agree))
                    }
                    !isPhoneValid(authCreateCardPhoneNumberText.text.toString()) -> {
                        presenter.showError(getString(R.string.error_reg_incorrect_phone))
                    }
                    else -> {
                        App.getAnalytics()?.track(AnalyticsEvent.REQUEST_SMS_CODE)
                        // The phone field carries a mask, so it is reduced to digits before being
                        // stored.
                        val fullPhone = PhoneHelper.removeNonDigits(authCreateCardPhoneNumberText.text.toString())
                        presenter.refreshAuthData(fullPhone, authCreateCardNameText.text.toString())
                        presenter.openCheckCodeScreen()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupRootLayout(authCreateCardLayout)
            EditTextHelper.applyPhoneMask(authCreateCardPhoneNumberText)
            authCreateCardAgreeText.makeClickable(
                action = { router.openUrl(AgreementType.rules()) },
                placeholder = getString(R.string.registration_agree_rules_link_text),
                color = Color.GRAY,
                hasHyperLink = true
            )
            // The second link is added to the same text view, each bound to its own placeholder.
            authCreateCardAgreeText.makeClickable(
                action = { router.openUrl(AgreementType.policy()) },
                placeholder = getString(R.string.registration_agree_policy_link_text),
                color = Color.GRAY,
                hasHyperLink = true
            )
        }
    }

    override fun showUser(user: User) {
        // Throws if the host activity is not MainActivity.
        val activity = getActivity() as MainActivity
        activity.setToolbarTitle(if (user.hasPlasticCard) R.string.auth_i_have_card else R.string.auth_create_card_title)

        with(binding) {
            // Empty stored values leave the current field text as it is.
            if (user.firstName.isNotEmpty()) {
                authCreateCardNameText.setText(user.firstName)
            }

            if (user.phoneNumber.isNotEmpty()) {
                authCreateCardPhoneNumberText.setText(user.phoneNumber)
            }

            // Without a plastic card the banner keeps its current text.
            authInfoText.text = if (user.hasPlasticCard) resources.getString(R.string.auth_create_card_banner_plastic) else authInfoText.text
        }
    }

    /**
     * The button stays unclickable while a request runs, so repeated taps can't send another code
     * request; showError re-enables it.
     */
    override fun showLoading() {
        binding.authCreateCardGetCodeButton.isClickable = false
    }

    override fun showError() {
        binding.authCreateCardGetCodeButton.isClickable = true
    }

    /**
     * Loading ends by moving to the check-code screen, so this must not be called after a failed
     * request.
     */
    override fun hideLoading() {
        navigate(R.id.action_create_card_to_check_code)
    }
}
