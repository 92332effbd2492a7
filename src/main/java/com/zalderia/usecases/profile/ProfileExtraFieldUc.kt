package com.zalderia.usecases.profile

import com.zalderia.repositories.profileextrafield.ProfileExtraFieldRepository
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import kotlinx.coroutines.b3.b

class ProfileExtraFieldUc(
    private val extraFieldRepository : ProfileExtraFieldRepository
) {

    /**
     * Taken once when the use case is built, so every caller of getExtraFieldsState gets this same
     * object.
     */
    private val extraFields: b<List<ProfileExtraFieldData>> = extraFieldRepository.extraFields

    fun getExtraFieldsState(): b<List<ProfileExtraFieldData>> = extraFields

    /**
     * Both calls hand their errors to requestErrorHandler instead of throwing them.
     */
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
