/*
 * Decides where the auth-restore flow goes when the screen resumes. checkCard works on the IO
 * dispatcher and clears the plastic-card auth flag. It then either loads salt and opens the main
 * screen, or sends the view back to start. A CommonException with code 3 on that path passes the
 * stored user to createCard, which creates a card, reloads salt and moves to the finish step. Both
 * job fields are checked with isInactive before launching, so a flow starts again only when that
 * check passes.
 */
package com.zalderia.ui.auth.restore

import com.zalderia.base.mvp.BasePresenter
import com.zalderia.base.mvp.repository
import com.zalderia.base.core.coroutines.launchJob
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class AuthRestorePresenter : BasePresenter<AuthRestoreView>() {

    private var createJob: Job? = null
    private var checkJob: Job? = null

    private val errorHandler = ErrorHandler()

    /**
     * Handles failures from the card-creation calls. A failed request sends the view back to start
     * on the main thread, and a missing network goes to the presenter's own handler.
     */
    private inner class ErrorHandler : RequestErrorHandler {
        override suspend fun requestFailedError() {
            withContext(Dispatchers.Main) {
                viewState.navigateToStart()
            }
        }

        override suspend fun networkUnavailableError() =
            this@AuthRestorePresenter.networkUnavailableError()
    }

    fun checkCard() {
        if (checkJob.isInactive()) {
            checkJob = launchJob(context = Dispatchers.IO) {
                repository.updateHasPlasticCardAuthData(false)
                // When no user is stored, a default User is used, so createCard still has an
                // object to copy names and email from.
                val user = repository.getUser() ?: User()
                try {
                    // The flow reaches the main screen only when salt needs loading; otherwise it
                    // ends at the start step.
                    if (salt().needsLoading()) {
                        repository.loadSalt(errorHandler = this@AuthRestorePresenter)
                    } else {
                        // openMainScreen below is skipped after this.
                        withContext(Dispatchers.Main) {
                            viewState.navigateToStart()
                        }
                        return@launchJob
                    }

                    withContext(Dispatchers.Main) {
                        viewState.openMainScreen()
                    }
                } catch (apiException: ApiException) {
                    (apiException.exception as? CommonException)
                        ?.run {
                            // Code 3 is the only case acted on. Any other ApiException, or one
                            // whose cause is not a CommonException, ends the job with no view
                            // call.
                            if (code == 3)
                                createCard(user)
                        }
                }
            }
        }
    }

    private fun createCard(user: User) {
        if (createJob.isInactive()) {
            // The job runs on Main, so the view calls after the IO block need no context switch.
            createJob = launchJob(context = Dispatchers.Main) {

                try {
                    withContext(Dispatchers.IO) {
                        val card = Card(
                            firstName = user.firstName,
                            lastName = user.surName,
                            email = user.email
                        )

                        // An empty plasticCardNumber selects plain creation; otherwise the number
                        // and rrn go to the variant that also takes them.
                        if (user.plasticCardNumber.isEmpty())
                            repository.createCardWithProfile(
                                card,
                                errorHandler = errorHandler
                            )
                        else
                            repository.createCardWithCheckAndProfile(
                                card,
                                user.plasticCardNumber,
                                user.rrn,
                                errorHandler = errorHandler
                            )
                    }

                    // If updateSalt throws, navigateToFinish is skipped and the catch below shows
                    // the message instead.
                    updateSalt()
                    viewState.navigateToFinish()
                } catch (exception: Exception) {
                    // A null message gives an empty toast.
                    viewState.showMessage(exception.message ?: "")
                }
            }
        }
    }

    /**
     * Loads salt when it needs loading. In the other case it throws, and createCard turns that
     * into a visible message.
     */
    internal suspend fun updateSalt() {
        withContext(Dispatchers.IO) {
            val salt = salt()
            if (salt.needsLoading())
                repository.loadSalt(errorHandler = errorHandler)
            else {
                throw Exception("EXCEPTION IN SALT LOADING")
            }
        }
    }
}
