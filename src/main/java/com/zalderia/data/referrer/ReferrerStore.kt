package com.zalderia.data.referrer

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository

/**
 * Keeps the inviter from the Play install referrer; it is sent once a card is created.
 */
class ReferrerStore(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource) {

    // The referrer holds the inviter's id, alone or as the value of a query parameter
    fun save(referrer: String) {
        referrer.split('&').map { it.substringAfter('=') }
            .firstNotNullOfOrNull { it.toLongOrNull() }
            ?.let { localDataSource.setInviterId(it) }
    }
}
