/*
 * Lets the user view and edit their profile. Card data and extra fields arrive from
 * ProfileViewModel LiveData and fill the inputs. Text watchers clear errors and re-enable the save
 * button. A save click reads the inputs, validates them in a fixed order, checks connectivity, and
 * hands a Card plus extra-field data to the view model. The fragment shares three pieces of state:
 * binding, extraFieldsManager (which must exist before the listeners and observers run) and
 * birthDateLocked, which is set from the loaded card and decides what a birthday tap does.
 */
package com.zalderia.ui.profile.myprofile

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.barslona.R
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.binding.ProfileBinding
import com.zalderia.booking.BookingHelper
import com.zalderia.booking.EmailValidator
import com.zalderia.booking.ExtraFieldsManager
import com.zalderia.booking.showDoubleActionFragmentDialog
import com.zalderia.analytics.AnalyticsEvent3
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.clonesmodels.ExtraFieldObject
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.staff.utils.ConnectivityHelper
import java.util.Locale

/**
 * Экран редактирования профиля пользователя
 */
class MyProfileFragment : BaseFragment2(R.layout.fragment_profile) {

    /**
     * Valid only while the view exists; the delegate binds fragment_profile's root, so it must not
     * be touched after onDestroyView.
     */
    private val binding by viewBinding(ProfileBinding::bind)
    override val viewModel by viewModels<ProfileViewModel>()
    /**
     * Assigned in onViewCreated before bindListeners and observeViewModel, because the save click
     * and showExtraFieldData both use it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var extraFieldsManager: ExtraFieldsManager
    /**
     * Starts locked, so a birthday tap shows the call dialog until card data arrives; showCardData
     * then locks it only when the stored birth date is non-empty.
     */
    private var birthDateLocked = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Its onDataChanged callback enables the save button whenever an extra field is edited,
        // just as the text watchers do for the fixed fields.
        extraFieldsManager = ExtraFieldsManager(
            container = binding.extraFieldsContainer,
            onDataChanged = ::extraFieldDataWasEdited
        )
        bindListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
    }

    // Устанавливаем иконку замка, если поле Дата рождения заблокировано
    private fun updateBirthDateField() = with(binding) {
        if (birthDateLocked) {
            profileBirthdayText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_lock),
                null
            )
        }
        // When locked, the field cannot take focus, so nothing can be typed into it, while taps
        // still reach the click listener set in bindListeners.
        profileBirthdayText.isFocusable = !birthDateLocked
    }

    // Функция проверки поля ввода на заполнение при нажатии на кнопку сохранения
    private fun validateFields(
        firstName: String,
        lastName: String,
        email: String,
        birthDate: String,
        filledExtra: Boolean
    ): Boolean {
        // The first failing check wins, so only one error shows per click. For example, an empty
        // surname plus a malformed email shows only the surname error; the email format is checked
        // only after all four fields are non-empty.
        when {
            firstName.isEmpty() -> {
                binding.nameContainer.showError(getString(R.string.profile_empty_text_error))
            }

            lastName.isEmpty() -> {
                binding.surnameContainer.showError(getString(R.string.profile_empty_text_error))
            }

            email.isEmpty() -> {
                binding.emailContainer.showError(getString(R.string.profile_empty_text_error))
            }

            birthDate.isEmpty() -> {
                binding.birthdayContainer.showError(getString(R.string.profile_empty_text_error))
            }

            !EmailValidator().isValid(email) -> {
                binding.emailContainer.showError(getString(R.string.profile_email_error))
            }

            // Extra fields are checked last, and their failure is reported as a toast rather than
            // as an inline container error.
            !filledExtra -> {
                showSimpleToast(getString(R.string.profile_field_not_filled_error))
            }

            else -> return true
        }
        // Reached only when one of the branches above has shown an error.
        return false
    }

    private fun extraFieldDataWasEdited() {
        binding.profileSaveButton.isEnabled = true
    }

    // Сохранение данных в профиле
    private fun saveProfile(
        firstName: String,
        lastName: String,
        email: String,
        birthDate: String,
        extraFieldData: List<ProfileExtraFieldData>,
        filledExtra: Boolean
    ) {
        // On failed validation nothing further happens; the caller still disables the save button
        // afterwards.
        if (validateFields(firstName, lastName, email, birthDate, filledExtra)) {
            // Without a network, only the connection error toast is shown: no data goes to the
            // view model and no field is marked as successful.
            if (ConnectivityHelper.isNetworkAvailable(App.appHelper.appContext)) {
                App.appHelper.koinApp?.trackEvent(AnalyticsEvent3.SAVE_PROFILE)

                // The success toast and field success states are shown before updateProfileData is
                // called, so they do not depend on the result of that call.
                showToast(R.string.changes_saved)
                showFieldsSuccess()

                // The Card is built from only these four values; the phone is not part of it.
                viewModel.updateProfileData(
                    card = Card(
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        birthDate = birthDate,
                    ),
                    extraData = extraFieldData,
                    extraDataToDelete = extraFieldsManager.getExtraFieldDataList()
                )

            } else {
                showToast(R.string.error_connection)
            }
        }
    }

    /**
     * Marks all five containers, including the phone container that cannot be edited here, and
     * then the extra fields.
     */
    private fun showFieldsSuccess() = with(binding) {
        nameContainer.setSuccess(requireActivity())
        surnameContainer.setSuccess(requireActivity())
        emailContainer.setSuccess(requireActivity())
        numberContainer.setSuccess(requireActivity())
        birthdayContainer.setSuccess(requireActivity())
        extraFieldsManager.showSuccess(requireActivity())
    }

    // Отображение данных по дополнительным полям
    private fun populateExtraFields(
        extraFields: List<ProfileExtraField>,
        extraFieldData: List<ProfileExtraFieldData>
    ) {
        extraFieldsManager.populate(requireContext(), extraFields, extraFieldData)
    }

    // Показываем диалог для выбора даты
    private fun showBirthDatePicker() {
        // The picker writes the chosen date into profileBirthdayText, which fires that field's
        // watcher and so enables saving.
        BookingHelper.showRegistrationDatePicker(childFragmentManager, binding.profileBirthdayText)
    }

    // Диалог с предложением позвонить по номеру телефона
    private fun showCallDialogWithMessage(@StringRes message: Int) {
        showDoubleActionFragmentDialog(
            messageRes = message,
            positiveRes = R.string.call,
            negativeRes = R.string.action_cancel,
            positiveAction = { callPhoneNumber("8(800)000-00-00") },
            negativeAction = {}
        )
    }

    // Слушатель текста обрабатывает авто очистку ошибки при вводе текста и изменение подсказки
    private fun bindListeners() = with(binding) {
        profileSaveButton.setOnClickListener {
            hideKeyboard()
            val firstName = profileNameText.text.toString()
            val lastName = profileSurnameText.text.toString()
            val email = profileEmailText.text.toString()
            val birthDate = profileBirthdayText.text.toString()
            // The extra-field values and the required-filled flag are read at click time, after
            // the keyboard is hidden.
            saveProfile(
                firstName,
                lastName,
                email,
                birthDate,
                extraFieldsManager.getExtraFieldValues(),
                extraFieldsManager.areRequiredFieldsFilled()
            )
            // The button is disabled after every click, whether the save went through, failed
            // validation or had no network; any later edit enables it again.
            profileSaveButton.isEnabled = false
        }

        // All four watchers follow the same pattern: refresh the hint/label pair, clear the
        // container error and enable saving. They also fire on the programmatic setText calls in
        // showCardData.
        profileNameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                nameContainer.updateHint(
                    getString(R.string.profile_name_hint),
                    getString(R.string.profile_name)
                )
                nameContainer.clearError()
                profileSaveButton.isEnabled = true
            }
        })

        profileSurnameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                surnameContainer.updateHint(
                    getString(R.string.profile_surname_hint),
                    getString(R.string.profile_surname)
                )
                surnameContainer.clearError()
                profileSaveButton.isEnabled = true
            }
        })

        profileEmailText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                emailContainer.updateHint(
                    getString(R.string.profile_email_hint),
                    getString(R.string.profile_email)
                )
                emailContainer.clearError()
                profileSaveButton.isEnabled = true
            }
        })

        profileBirthdayText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                birthdayContainer.updateHint(
                    getString(R.string.profile_birth_date_hint),
                    getString(R.string.profile_birth_date)
                )
                birthdayContainer.clearError()
                profileSaveButton.isEnabled = true
            }
        })

        // The phone field cannot be edited here, so a tap always offers the call dialog instead.
        profilePhoneText.setOnClickListener { showCallDialogWithMessage(R.string.error_phone_field_not_editable) }

        // A locked birthday leads to the call dialog; an unlocked one opens the date picker.
        profileBirthdayText.setOnClickListener {
            if (birthDateLocked) {
                showCallDialogWithMessage(R.string.error_birthday_field_not_editable)
            } else {
                showBirthDatePicker()
            }
        }

        // Tapping the background hides the keyboard and moves focus onto the layout, so any
        // focused input loses focus.
        layoutProfile.setOnClickListener {
            hideKeyboard()
            it.requestFocus()
        }
    }

    private fun observeViewModel() = with(viewModel) {
        // Observers are tied to viewLifecycleOwner, so they stop at onDestroyView and never write
        // into a released binding.
        getBonusCards().observe(viewLifecycleOwner, ::showCardData)
        getExtraFields().observe(viewLifecycleOwner, ::showExtraFieldData)
    }

    // Отображение данных карты в полях ввода
    private fun showCardData(cards: List<Card>) {
        // Only the first card is used. With an empty list nothing changes: the fields keep their
        // contents and the save button keeps its state.
        cards.firstOrNull()?.let {
            binding.profileNameText.setText(it.firstName)
            binding.profileSurnameText.setText(it.lastName)
            binding.profileEmailText.setText(it.email)

            // For example, a birthDate of "" leaves the field untouched and unlocked, so a tap
            // opens the picker. A stored date is written into the field and locks it with the lock
            // icon.
            birthDateLocked = it.birthDate.isNotEmpty()
            if (birthDateLocked) binding.profileBirthdayText.setText(it.birthDate)
            updateBirthDateField()

            binding.profilePhoneText.setText(
                PhoneNumberUtils.formatNumber(
                    viewModel.sessionToken,
                    Locale.getDefault().country
                )
            )

            binding.nameContainer.updateHint(
                getString(R.string.profile_name_hint), getString(R.string.profile_name)
            )
            binding.surnameContainer.updateHint(
                getString(R.string.profile_surname_hint), getString(R.string.profile_surname)
            )
            // The phone container receives the same string as both hint and label.
            binding.numberContainer.updateHint(
                getString(R.string.profile_number),
                getString(R.string.profile_number)
            )
            binding.emailContainer.updateHint(
                getString(R.string.profile_email_hint),
                getString(R.string.profile_email)
            )
            binding.birthdayContainer.updateHint(
                getString(R.string.profile_birth_date_hint),
                getString(R.string.profile_birth_date)
            )

            // This must stay last: the setText calls above fire watchers that enable saving, so
            // disabling the button here presents a freshly loaded form with no pending changes.
            binding.profileSaveButton.isEnabled = false
        }
    }

    private fun showExtraFieldData(extraFields: ExtraFieldObject) {
        // Passes the definitions and the stored values on to extraFieldsManager via
        // populateExtraFields.
        populateExtraFields(extraFields.extraFieldList, extraFields.extraFieldDataList)
    }
}
