/*
 * Reads and writes the stored user through LocalDataSource; the phone comes from the saved
 * credentials and is empty when none are stored.
 */
package com.zalderia.data.repository.user

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.room.tables.User

/**
 * The registration draft (userTable) and the stored login.
 */
class UserRepository(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource) {

    // The login phone, digits only, once the code has been approved
    fun getPhone(): String = localDataSource.getRegistrationCredentials()?.userName ?: ""

    suspend fun getUser(): User? = localDataSource.getUserData()

    suspend fun saveUser(user: User) = localDataSource.saveUserData(user)

    /**
     * Same call as saveUser, so an update writes the whole user passed in, not just changed
     * fields.
     */
    suspend fun updateUser(user: User) = localDataSource.saveUserData(user)

    /**
     * Stores the login and the user data in one call.
     */
    fun saveCredentials(credentials: UsernamePasswordCredentials, userData: User) =
        localDataSource.saveCredentials(credentials, userData)
}
