/*
 * Runs the screen where a received code is entered and sent to the presenter, either typed by the
 * user or filled in from an SMS that Play Services reads with the user's consent. Consent is
 * requested when the view is created. While the fragment is started, a receiver is registered and
 * a consent callback launches the consent activity with request code 100. The result of that
 * activity arrives in onActivityResult. Outcomes come back through the AuthCheckCodeView methods,
 * which swap the progress bar and buttons, route error messages through the presenter or navigate
 * onward. Listeners and the callback set in onStart are cleared in onDestroyView.
 */
package com.zalderia.ui.auth.checkcode

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.base.BaseFragment
import com.zalderia.booking.showMessageDialog
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.show
import com.zalderia.booking.extensions.showToast
import com.zalderia.binding.AuthCheckCodeBinding
import com.zalderia.extras.sms.SmsRetrieverReceiver
import com.zalderia.staff.room.tables.User
import com.zalderia.ui.activities.MainActivity
import com.google.android.gms.auth.api.phone.SmsRetriever

class AuthCheckCodeFragment : BaseFragment(R.layout.fragment_auth_check_code), AuthCheckCodeView {

    /**
     * Bound lazily from requireView(), so it is only usable between onViewCreated and
     * onDestroyView.
     */
    private val binding: AuthCheckCodeBinding by viewBinding { fragment: Fragment ->
        AuthCheckCodeBinding.bind(fragment.requireView())
    }

    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException. Both button listeners and the consent result path read
     * it.
     */
    lateinit var presenter: AuthCheckCodePresenter

    fun createPresenter(): AuthCheckCodePresenter {
        return AuthCheckCodePresenter(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ask Play Services for the SMS user consent flow; the retrieved message is listened for while started
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null sender number lets the consent prompt accept a message from any sender.
            SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)
        }

        setupContainer(binding.checkCodeFragmentContainer)
        setupCodeInput(binding.checkCodeText)
    }

    /**
     * Kept as a field so that onStop unregisters the same instance that onStart registered.
     */
    private val smsReceiver = SmsRetrieverReceiver()

    override fun onStart() {
        super.onStart()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            // The permission argument limits broadcasts to senders holding
            // SmsRetriever.SEND_PERMISSION, which is held by Play Services.
            requireActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }

        // The request code 100 must match the branch in onActivityResult, or the consent result is
        // ignored.
        SmsRetrieverReceiver.REGISTRAR.setConsentCallback {
            startActivityForResult(it, 100)
        }

        binding.checkCodeContinueButton.setOnClickListener {
            presenter.sendRegCode(binding.checkCodeText.text.toString())
            hideKeyboard()
        }

        binding.checkCodeRepeatButton.setOnClickListener {
            presenter.updateResendButton()
        }
    }

    override fun onStop() {
        // Mirrors the version check in onStart, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().unregisterReceiver(smsReceiver)
        }

        super.onStop()
    }

    override fun onDestroyView() {
        binding.checkCodeContinueButton.setOnClickListener(null)
        binding.checkCodeRepeatButton.setOnClickListener(null)
        SmsRetrieverReceiver.REGISTRAR.setConsentCallback(null)
        super.onDestroyView()
    }

    override fun onCodeVerified(isNeedUpdate: Boolean) {
        // True closes the screen. False shows a success toast and asks the presenter for a new SMS
        // code.
        if (isNeedUpdate) {
            closeScreen()
        } else {
            showToast(requireContext(), getString(R.string.successfully))
            presenter.requestSmsCode()
        }
    }

    /**
     * Swaps visibility so that the button form and the progress bar are never shown together.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            binding.checkCodeButtonsForm.hide()
            binding.checkCodeProgressBar.show()
        } else {
            binding.checkCodeButtonsForm.show()
            binding.checkCodeProgressBar.hide()
        }
    }

    override fun showErrorText(msg: String) {
        showLoading(false)
        showMessageDialog(message = msg)
    }

    override fun showErrorCode(errorCode: Int) {
        showLoading(false)

        // Each listed code picks its own string resource, and any other code, for example 5, falls
        // to error_server_no_code. The text is passed back to the presenter rather than shown here
        // directly.
        when (errorCode) {
            17 -> {
                val errorMessage = getString(R.string.error_create_card_with_check_rrn_not_found)
                presenter.showErrorMessage(errorMessage)
            }
            18 -> {
                val errorMessage = getString(R.string.error_create_card_with_check_rrn_not_match_card)
                presenter.showErrorMessage(errorMessage)
            }
            19 -> {
                val errorMessage = getString(R.string.error_create_card_with_check_personal_data_not_clear)
                presenter.showErrorMessage(errorMessage)
            }
            20 -> {
                val errorMessage = getString(R.string.error_create_card_with_check_old_rrn)
                presenter.showErrorMessage(errorMessage)
            }
            21 -> {
                val errorMessage = getString(R.string.error_create_card_with_check_rrn_not_last_operation)
                presenter.showErrorMessage(errorMessage)
            }
            22 -> {
                val errorMessage = getString(R.string.error_create_card_with_check_incorrect_rrn)
                presenter.showErrorMessage(errorMessage)
            }
            3 -> {
                val errorMessage = getString(R.string.error_create_card_with_check_card_not_found)
                presenter.showErrorMessage(errorMessage)
            }
            else -> {
                val errorMessage = getString(R.string.error_server_no_code)
                presenter.showErrorMessage(errorMessage)
            }
        }
    }

    override fun onUserLoaded(userData: User) {
        showLoading(false)
        hideKeyboard()

        navigateTo(R.id.action_check_code_to_finish)
    }

    override fun showIncorrectCode() {
        showLoading(false)
        val errorMessage = getString(R.string.error_incorrect_code)
        presenter.showErrorMessage(errorMessage)
        // Empties the field so the next attempt starts from a blank input.
        binding.checkCodeText.setText("")
    }

    override fun navigateToBankCard() {
        showLoading(false)
        navigateTo(R.id.action_check_code_to_bank_card)
    }

    override fun navigateToExistingCard() {
        showLoading(false)
        navigateTo(R.id.action_check_code_to_existing_card)
    }

    override fun navigateToMain() {
        val intent = Intent(context, MainActivity::class.java)
        // Clearing the task removes this auth screen from the back stack, so Back cannot return to
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            100 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                message?.let {
                    // The verification code is the first run of five digits in the SMS
                    val result = Regex("\\d{5}").find(message)
                    // For a body such as "Code 123456", find returns "12345", the first five
                    // consecutive digits. A body with no run of five digits yields null, and
                    // nothing is filled in or sent.
                    result?.let {
                        binding.checkCodeText.setText(it.value)
                        // Places the cursor after the inserted code.
                        binding.checkCodeText.setSelection(it.value.length)
                        presenter.sendRegCode(it.value)
                    }
                }
            }
        }
    }
}
