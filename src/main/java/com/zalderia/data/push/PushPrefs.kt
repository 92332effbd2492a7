package com.zalderia.data.push

import android.content.Context
import com.google.gson.JsonObject
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.requests.PushIdRequest
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.utils.prefs.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The push switch of the settings screen (on until turned off) and the registration of the
 * device's push id with the backend.
 */
class PushPrefs(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), KoinComponent {

    private val preferences: PreferenceManager by inject()

    val isEnabled: Boolean
        get() = preferences.getBoolean(PUSH_ENABLED, true)

    fun setEnabled(enabled: Boolean) = preferences.putBoolean(PUSH_ENABLED, enabled)

    /**
     * Null when the request failed; errorHandler was told why.
     */
    suspend fun sendPushId(request: PushIdRequest, errorHandler: RequestErrorHandler): JsonObject? =
        performRequest({ remoteDataSource.sendPushId(request).await() }, handleErrorsWith = errorHandler)

    companion object {
        private const val PUSH_ENABLED = "pushEnabled"
    }
}
