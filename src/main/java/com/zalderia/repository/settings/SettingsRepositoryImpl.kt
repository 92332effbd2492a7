/*
 * Implements the setting over local storage alone, though the base class also receives a remote
 * source; reads and writes go through different local calls.
 */
package com.zalderia.repository.settings

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository

internal class SettingsRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
): BaseRepository(context = context, localDataSource = localDataSource, remoteDataSource = remoteDataSource), SettingsRepository {

    /**
     * Reports isInitialized, not the value setLocationEnabled writes.
     */
    override fun isEnabled(): Boolean {
        return localDataSource.isInitialized()
    }

    override fun setEnabled(enable: Boolean) {
        localDataSource.setLocationEnabled(enable)
    }
}
