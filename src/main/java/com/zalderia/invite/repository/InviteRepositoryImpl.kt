/*
 * Keeps invite state through LocalDataSource and sends or fetches referral data through
 * RemoteDataSource. Remote calls are awaited inside BaseRepository's request or
 * requestWithHandler, and local calls are forwarded directly.
 */
package com.zalderia.invite.repository

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.Refer
import com.google.gson.JsonObject

class InviteRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), InviteRepository {

    override fun setInviterId(inviterId: Long) {
        localDataSource.setInviterId(inviterId)
    }

    /**
     * Checks only that an "inviter" key exists, not what value it holds.
     */
    override fun isInvited(): Boolean {
        return localDataSource.hasKey("inviter")
    }

    /**
     * Returns the JsonObject that request yields, and the signature allows it to be null.
     */
    override suspend fun sendReferrerQuietly(inviterId: Long): JsonObject? {
        return request { remoteDataSource.updateReferrer(inviterId).await() }
    }

    override suspend fun getReferInfo(offset: Int, count: Int): List<Refer> {
        return request { remoteDataSource.getRefers(offset, count).await() }
    }

    override suspend fun saveReferList(referList: List<Refer>?) {
        localDataSource.saveRefers(referList)
    }

    /**
     * Makes the same updateReferrer call as sendReferrerQuietly but drops the result and passes
     * errorHandler, which may be null, as onError.
     */
    override suspend fun sendReferrerWithHandler(inviterId: Long, errorHandler: RequestErrorHandler?) {
        requestWithHandler({
            remoteDataSource.updateReferrer(inviterId).await()
        }, onError = errorHandler)
    }

    override fun getInviterId(): Long {
        return localDataSource.getInviterId()
    }

    override suspend fun getAllRefers(): List<Refer> {
        return localDataSource.getAllRefers()
    }

    /**
     * Returns the stored friend invite template, not a server value.
     */
    override fun getInviteCode(): String {
        return localDataSource.getFriendInviteTemplate()
    }
}
