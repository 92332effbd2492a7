/*
 * Declares the contract for profile extra fields: refresh them from the server, send or delete
 * entries with an error handler, and observe the stored list as a Flow.
 */
package com.zalderia.repositories.profileextrafield

import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import kotlinx.coroutines.flow.Flow

interface ProfileExtraFieldRepository {
    suspend fun updateExtraFieldsData()
    suspend fun sendExtraFieldsData(request: ExtraFieldDataRequest, requestErrorHandler: RequestErrorHandler)
    fun getExtraFields(): Flow<List<ProfileExtraFieldData>>
    suspend fun deleteExtraFieldData(list: List<ProfileExtraFieldData>, requestErrorHandler: RequestErrorHandler)

}
