package com.zalderia.data.session

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.models.RequestErrorHandler

/**
 * The session is the stored login: phone and password from the approved SMS code.
 */
class SessionRepository(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource) {

    // The session is known by its login, the phone number
    fun getSessionToken(): String = localDataSource.getRegistrationCredentials()?.userName ?: ""

    fun hasActiveSession(): Boolean = localDataSource.getRegistrationCredentials() != null

    suspend fun clearData() = localDataSource.clearUserData()

    suspend fun sendFeedback(request: FeedbackRequest, errorHandler: RequestErrorHandler) =
        executeRequest({ remoteDataSource.sendFeedback(request).await() }, errorHandler)
}
