/*
 * Keeps profile extra fields on the device in step with the server through BaseRepository's
 * executeRequest. Each call goes to remoteDataSource first and writes to localDataSource only when
 * the response state equals "success", ignoring case. getExtraFields streams the local store, so
 * it reflects only changes the server accepted.
 */
package com.zalderia.repositories.profileextrafield

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.requests.DeleteExtraFieldDataRequest
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import java.util.Locale

class ProfileExtraFieldRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), ProfileExtraFieldRepository {

    override suspend fun updateExtraFieldsData() {
        // A null result from executeRequest is thrown as a bare Exception; a non-success state
        // just leaves local data unchanged.
        val getExtraFieldsResponse =
            executeRequest({ remoteDataSource.getExtraFields().await() }) ?: throw Exception()

        if (getExtraFieldsResponse.state.lowercase(Locale.ROOT) == "success") {
            saveExtraFieldsLocally(getExtraFieldsResponse.parameters)
        }
    }

    override suspend fun sendExtraFieldsData(request: ExtraFieldDataRequest, requestErrorHandler: RequestErrorHandler) {
        val sendExtraFieldsDataResponse =
            executeRequest({ remoteDataSource.getExtraFieldData(request).await() }, errorHandler = requestErrorHandler)

        if (sendExtraFieldsDataResponse != null) {
            if (sendExtraFieldsDataResponse.state.lowercase(Locale.ROOT) == "success") {
                // Stores the attributes that were sent, not anything taken from the response.
                saveExtraFieldsLocally(request.attributes)
            }
        }
    }

    override fun getExtraFields() = localDataSource.getExtraFieldsFlow()

    override suspend fun deleteExtraFieldData(list: List<ProfileExtraFieldData>, requestErrorHandler: RequestErrorHandler) {

        // Items are deleted one at a time in list order; an empty list makes no requests.
        list.forEach {
            deleteExtraFieldItem(it, requestErrorHandler)
        }
    }

    private suspend fun deleteExtraFieldItem(data: ProfileExtraFieldData, requestErrorHandler: RequestErrorHandler) {



        val sendExtraFieldsDataResponse =
            executeRequest({ remoteDataSource.deleteExtraFieldData(
                DeleteExtraFieldDataRequest(data.key)
            ).await() }, errorHandler = requestErrorHandler)

        // A null response skips the local delete for this item only, and the loop goes on with the
        // next item.
        sendExtraFieldsDataResponse?.let {
            if (it.state.lowercase(Locale.getDefault()) == "success") {
                localDataSource.deleteExtraFieldData(data)
            }
        }
    }

    private suspend fun saveExtraFieldsLocally(parameters: List<ProfileExtraFieldData>) {
        localDataSource.saveExtraFieldsData(parameters)
    }
}
