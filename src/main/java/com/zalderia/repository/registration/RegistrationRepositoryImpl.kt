/*
 * Handles phone registration: remote calls look up a guest by phone and verify an entered code,
 * both run through the base class's requestWithHandler with the caller's error handler, while the
 * time of the last code send is kept in local storage.
 */
package com.zalderia.repository.registration

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.responses.PasswordResponse
import com.zalderia.staff.models.RequestErrorHandler

internal class RegistrationRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context = context, localDataSource = localDataSource, remoteDataSource = remoteDataSource),
    RegistrationRepository {

    /**
     * The lookup's own result is not returned; the caller's onSuccess is passed on to
     * requestWithHandler as onSuccessResult.
     */
    override suspend fun requestSmsCode(phone: String, handler: RequestErrorHandler, onSuccess: suspend () -> Unit?) {
            requestWithHandler(onSuccess = { remoteDataSource.getGuestByPhone(phone).await() },
                onError = handler, onSuccessResult = onSuccess)
    }

    override suspend fun sendCheckCode(phone: String, code: String, handler: RequestErrorHandler): PasswordResponse? {
        return requestWithHandler(onSuccess = { remoteDataSource.verifyCode(phone, code).await() }, onError = handler)
    }

    override fun setResendTimeout(timestamp: Long) {
        localDataSource.setLastCodeSentTimestamp(timestamp)
    }

    /**
     * Returns the stored send time itself, not a remaining wait.
     */
    override fun getResendTimeout(): Long {
       return localDataSource.getLastCodeSentTimestamp()
    }
}
