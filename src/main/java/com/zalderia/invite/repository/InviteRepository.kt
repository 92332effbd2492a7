/*
 * Declares inviter id storage, sending the referrer with or without an error handler, paging and
 * saving of Refer entries, and the invite code text.
 */
package com.zalderia.invite.repository

import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.Refer
import com.google.gson.JsonObject

interface InviteRepository {
    fun isInvited(): Boolean
    fun setInviterId(inviterId: Long)
    suspend fun sendReferrerQuietly(inviterId: Long): JsonObject?
    suspend fun getReferInfo(offset: Int, count: Int): List<Refer>
    suspend fun saveReferList(referList: List<Refer>?)
    suspend fun sendReferrerWithHandler(inviterId: Long, errorHandler: RequestErrorHandler?)
    fun getInviterId(): Long
    suspend fun getAllRefers(): List<Refer>
    fun getInviteCode(): String
}
