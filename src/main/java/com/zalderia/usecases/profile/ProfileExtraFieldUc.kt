/*
 * Gives callers the repository's flow of profile extra fields and forwards three suspend
 * operations to it. saveExtraFields hands its list to deleteExtraFieldData. updateExtraFields
 * sends a request body through sendExtraFieldsData. clearExtraFields calls updateExtraFieldsData.
 * The first two also pass the error handler along.
 */
package com.zalderia.usecases.profile

import com.zalderia.repositories.profileextrafield.ProfileExtraFieldRepository
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import kotlinx.coroutines.flow.Flow

class ProfileExtraFieldUc(
    private val extraFieldRepository : ProfileExtraFieldRepository
) {

    /**
     * The flow is taken once, when the use case is built, and every call to getExtraFieldsState
     * returns that same instance.
     */
    private val extraFields: Flow<List<ProfileExtraFieldData>> = extraFieldRepository.getExtraFields()

    fun getExtraFieldsState(): Flow<List<ProfileExtraFieldData>> = extraFields

    suspend fun saveExtraFields(list: List<ProfileExtraFieldData>, requestErrorHandler: RequestErrorHandler) {
        extraFieldRepository.deleteExtraFieldData(list, requestErrorHandler)
    }

    suspend fun updateExtraFields(bodyRequest: ExtraFieldDataRequest, requestErrorHandler: RequestErrorHandler) {
        extraFieldRepository.sendExtraFieldsData(bodyRequest, requestErrorHandler)
    }

    suspend fun clearExtraFields() {
        extraFieldRepository.updateExtraFieldsData()
    }

}
