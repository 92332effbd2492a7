/*
 * Drives the auth profile screen. It loads extra field defaults and the stored user into the view.
 * On submit it checks connectivity and input, sends the extra fields, updates the card and loads
 * salt. Coroutines from launch move blocking calls to Dispatchers.IO, and sendJob and birthdayJob
 * keep the last launched jobs so isJobIdle can gate new ones.
 */
package com.zalderia.ui.auth.profile

import com.zalderia.App
import com.zalderia.barslona.R
import com.zalderia.booking.EmailValidator
import com.zalderia.booking.FeatureFlags
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.base.core.coroutines.launch
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.domain.Card
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.ConnectivityHelper
import com.zalderia.usecases.profile.ProfileExtraFieldUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class AuthProfilePresenter : BasePresenter<AuthProfileView>() {
	
    private val useCase: ProfileExtraFieldUc by inject()
    /**
     * Holds this presenter so that failures during loadSalt in updateCard can reach its view.
     */
    private val errorHandler = ProfileErrorHandler(this)
    private var birthdayJob: Job? = null
    private var sendJob: Job? = null

    /**
     * The email format is checked only after all three fields are non-empty and rules is true;
     * otherwise the view gets showNetworkError.
     */
    private fun validateFields(name: String, surname: String, email: String, rules: Boolean): Boolean =
        if (name.isNotEmpty() && surname.isNotEmpty() && email.isNotEmpty() && rules) {
            if (EmailValidator().isValid(email)) {
                true
            } else {
                view.showError(App.context.getString(R.string.error_reg_email))
                false
            }
        } else {
            view.showNetworkError()
            false
        }

    private fun sendExtraFields(extraData: List<ProfileExtraFieldData>) {
        // Runs in its own coroutine and is not awaited, so updateCard in sendProfile can start
        // before the extra fields are sent.
        launch(context = Dispatchers.IO) {
            useCase.updateExtraFields(ExtraFieldDataRequest(extraData), this@AuthProfilePresenter)
        }
    }

    fun getProfileExtraFields() {
        launch {
            // The defaults are read on IO and passed with an empty data list.
            view.showProfileExtraFields(withContext(Dispatchers.IO) { FeatureFlags.ExtraFieldDefaults.defaults }, emptyList())
        }
    }

    fun openBirthdayDialog() {
        if (isJobIdle(birthdayJob)) {
            birthdayJob = launch {
                view.showBirthdayDialog()
            }
        }
    }

    fun requestUserAuthData(): Job = launch {
        // A null user falls back to an empty User(), so showUser never receives null.
        val user = withContext(Dispatchers.IO){ registrationUseCase.getUser() } ?: User()
        view.showUser(user)
    }

    fun sendProfile(name: String, surname: String, email: String, birthDate: String, rules: Boolean, extraData: List<ProfileExtraFieldData>) {
        // Connectivity is checked before the job guard, so an offline tap returns at once without
        // touching sendJob.
        if (!ConnectivityHelper.isNetworkAvailable(App.context)) {
            showNetworkError()
            return
        }
        if (isJobIdle(sendJob)) {
            sendJob = launch {
                if (validateFields(name, surname, email, rules)) {
                    if (extraData.isNotEmpty()) sendExtraFields(extraData)
                    updateCard(name, surname, email, birthDate)
                    // Reached only after updateCard returns, because it suspends until its IO
                    // block finishes.
                    view.onProfileUpdated()
                }

            }
        }
    }

    private suspend fun updateCard(name: String, surname: String, email: String, birthday: String): String? = withContext(Dispatchers.IO) {
        val card = Card(firstName = name, lastName = surname, email = email, birthDate = birthday)
        registrationUseCase.updateCardWithProfile(card)
        registrationUseCase.loadSalt(errorHandler = errorHandler)
    }
}
