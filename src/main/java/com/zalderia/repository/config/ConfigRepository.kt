/*
 * Declares access to configuration and salt through three read-only state properties, synchronous
 * local calls, and suspend remote loads that take a RequestErrorHandler.
 */
package com.zalderia.repository.config

import com.zalderia.staff.models.RequestErrorHandler

interface ConfigRepository {
    val isFeatureEnabled: Boolean
    val isConfigLoaded: Boolean
    val lastUpdateTime: Long
    fun applyConfig(): String
    suspend fun loadConfig(errorHandler: RequestErrorHandler): String?
    fun hasConfig(): Boolean
    fun refreshSalt(): String
    suspend fun updateSalt(onSuccess: suspend () -> Unit = {}, errorHandler: RequestErrorHandler): String?
}
