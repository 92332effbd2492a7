/*
 * Keeps the server configuration and salt in LocalDataSource, either from a locally read config
 * JSON or from remote requests wrapped in the inherited performRequest. The remote loads save what
 * they receive and stamp the update time. On a null result they call requestWithError on the
 * handler. The state properties are getters, so each read queries LocalDataSource again.
 */
package com.zalderia.repository.config

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.Salt
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource,
) : BaseRepository(context, localDataSource, remoteDataSource), ConfigRepository {

    override val isFeatureEnabled: Boolean
        get() = localDataSource.isServerConfigEmpty()

    override val isConfigLoaded: Boolean
        get() = localDataSource.isBuildCheckEmpty()

    override val lastUpdateTime: Long
        get() = localDataSource.getLastUpdateTime()

    /**
     * Private alias for the inherited remoteDataSource, read again on every access.
     */
    private val remoteSource get() = remoteDataSource

    /**
     * The order is: store the parsed config, mark the first start as done, then stamp the update
     * time.
     */
    private fun saveConfig(configJson: JsonObject) {
        localDataSource.run {
            saveServerConfig(configJson)
            setFirstStartDone()
            updateLastUpdateTime()
        }
    }

    override fun applyConfig(): String {
        val configRaw = localDataSource.readConfigJson()
        // Gson throws here if the raw text is malformed or is not a JSON object, so nothing gets
        // saved in that case. The raw string is returned, not the parsed object.
        val configJson = JsonParser().parse(configRaw).asJsonObject
        saveConfig(configJson)
        return configRaw
    }

    override suspend fun loadConfig(errorHandler: RequestErrorHandler): String? {
        val result = performRequest(
            { remoteSource.loadConfig() },
            handleErrorsWith = errorHandler
        )

        // Unlike saveConfig, this path stores the remote config without calling setFirstStartDone.
        if (result != null) {
            localDataSource.run {
                saveServerConfig(result)
                updateLastUpdateTime()
            }
            return result.toString()
        }
        errorHandler.requestWithError()
        return null
    }

    override fun hasConfig(): Boolean {
        return localDataSource.isFirstStart()
    }

    override fun refreshSalt(): String {
        val newSalt = localDataSource.readConfigJson()
        val oldSalt = localDataSource.getServerConfig()
        // The value from readConfigJson replaces the stored server config only when it is
        // non-blank and differs. Otherwise the stored value is returned unchanged.
        return if (newSalt != oldSalt && newSalt.isNotBlank()) {
            localDataSource.setServerConfig(newSalt)
            newSalt
        } else {
            oldSalt
        }
    }

    override suspend fun updateSalt(
        onSuccess: suspend () -> Unit,
        errorHandler: RequestErrorHandler,
    ): String? {
        val result = performRequest(
            {
                remoteSource.getSalt().await()
            },
            handleErrorsWith = errorHandler
        )

        if (result == null) {
            errorHandler.requestWithError()
        } else {
            localDataSource.saveBuildCheck(
                when (result.code) {
                    57 -> Salt()
                    else -> result
                }
            )
            // onSuccess runs on Dispatchers.Main.immediate, so it runs without a redispatch when
            // the caller is already on the main thread.
            withContext(Dispatchers.Main.immediate) { onSuccess() }
        }

        return result?.text
    }
}
