/*
 * Routes profile request errors to the presenter. Network loss goes to its handler, while a failed
 * request still ends the flow through onProfileUpdated on Main.
 */
package com.zalderia.ui.auth.profile

import com.zalderia.staff.models.RequestErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileErrorHandler(private val presenter: AuthProfilePresenter) : RequestErrorHandler {

    override suspend fun networkUnavailableError() {
        presenter.networkUnavailableError()
    }

    override suspend fun requestFailedError() {
        withContext(Dispatchers.Main) {
            presenter.view.onProfileUpdated()
        }
    }
}
