package com.zalderia.usecases.salt

import com.zalderia.repository.config.ConfigRepository
import com.zalderia.staff.models.RequestErrorHandler

/**
 * loadSalt loads the app config (serverConfig), the others the salt of the one-time code.
 */
class SaltDataSource(private val configRepository: ConfigRepository) {

    suspend fun loadSalt(errorHandler: RequestErrorHandler) = configRepository.loadConfig(errorHandler)

    suspend fun fetchSalt(errorHandler: RequestErrorHandler) = configRepository.updateSalt(errorHandler = errorHandler)

    suspend fun updateSalt(errorHandler: RequestErrorHandler, onSuccess: suspend () -> Unit) =
        configRepository.updateSalt(onSuccess, errorHandler)
}
