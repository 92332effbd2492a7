/*
 * Runs the profile step of sign-up. On view creation it asks the presenter for extra field
 * definitions and the user's stored data, and the presenter answers through the AuthProfileView
 * callbacks that fill the form. Birthday taps and submits go through the presenter too, which
 * calls back with dialogs, errors or onProfileUpdated. The manager and binding are shared by the
 * fragment and its listeners.
 */
package com.zalderia.ui.auth.profile

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.UserSession
import com.zalderia.barslona.R
import com.zalderia.binding.AuthProfileBinding
import com.zalderia.booking.BookingHelper
import com.zalderia.booking.ExtraFieldsManager
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.base.BaseFragment
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.staff.room.tables.User
import com.zalderia.ui.activities.MainActivity
import java.util.Locale
import javax.inject.Inject

class AuthProfileFragment :
    BaseFragment(R.layout.fragment_auth_profile),
    AuthProfileView {

    @Inject
    lateinit var presenter: AuthProfilePresenter
    /**
     * Assigned in onViewCreated. showProfileExtraFields and the submit listener read it, so it
     * must exist before any presenter callback that renders fields.
     */
    private lateinit var extraFieldsManager: ExtraFieldsManager

    /**
     * Bound lazily to the fragment's view, so it is only usable between view creation and
     * destruction.
     */
    private val binding by viewBinding(BindingFactory())

    override fun showProfileExtraFields(
        fields: List<ProfileExtraField>,
        data: List<ProfileExtraFieldData>
    ) {
        extraFieldsManager.render(requireContext(), fields, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the presenter requests below. If the presenter answers at once, render
        // would otherwise hit an uninitialized lateinit.
        extraFieldsManager = ExtraFieldsManager(binding.extraFieldsContainer)
        presenter.getProfileExtraFields()
        presenter.requestUserAuthData()

        binding.birthdayText.setOnClickListener(PresenterClickListener(presenter, this))

        binding.sendButton.setOnClickListener(SubmitClickListener(binding, presenter, this))

        val tel = UserSession.getRegistrationPhone()
        // The device locale's country picks the formatting rules for the stored registration
        // phone.
        binding.phoneText.setText(PhoneNumberUtils.formatNumber(tel, Locale.getDefault().country))
    }

    override fun showError(message: String) {
        showErrorAlert(message)
    }

    override fun showBirthdayDialog() {
        BookingHelper.showRegistrationDatePicker(
            fm = childFragmentManager,
            editDate = binding.birthdayText
        )
    }

    override fun showNetworkError() {
        showSingleActionFragmentDialog(messageRes = R.string.error_reg_fill)
    }

    override fun showUser(user: User) {
        binding.nameText.setText(user.firstName)
        binding.surnameText.setText(user.surName)
        binding.emailText.setText(user.email)
    }

    override fun onProfileUpdated() {
        val intent = Intent(requireContext(), MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops the whole back stack, so Back cannot return to the auth
        // screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    class BindingFactory : (Fragment) -> AuthProfileBinding {
        override fun invoke(fragment: Fragment): AuthProfileBinding {
            // requireView throws if the binding is read before the view exists or after it is
            // destroyed.
            return AuthProfileBinding.bind(fragment.requireView())
        }
    }

    private class SubmitClickListener(
        private val binding: AuthProfileBinding,
        private val presenter: AuthProfilePresenter,
        private val fragment: AuthProfileFragment
    ) : View.OnClickListener {
        /**
         * The birthday is sent as the raw text the date picker wrote. rules carries the manager's
         * overall validity, not a per-field result.
         */
        override fun onClick(view: View?) {
            presenter.sendProfile(
                name = binding.nameText.text.toString(),
                surname = binding.surnameText.text.toString(),
                email = binding.emailText.text.toString(),
                birthDate = binding.birthdayText.text.toString(),
                rules = fragment.extraFieldsManager.isAllValid(),
                extraData = fragment.extraFieldsManager.getFieldValues()
            )
        }
    }
}

/**
 * Birthday taps do not open the picker directly. The presenter decides, then calls
 * showBirthdayDialog.
 */
private class PresenterClickListener(
    private val presenter: AuthProfilePresenter,
    private val fragment: AuthProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        presenter.openBirthdayDialog()
    }
}
