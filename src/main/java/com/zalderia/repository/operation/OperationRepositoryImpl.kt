/*
 * Serves Operation lists only from the local data source; neither method here touches the remote
 * source inherited from BaseRepository.
 */
package com.zalderia.repository.operation

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.room.tables.Operation

class OperationRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource,
) : BaseRepository(context, localDataSource, remoteDataSource), OperationRepository {

    override suspend fun getOperations(): List<Operation> {
        return localDataSource.getOperations()
    }

    override suspend fun saveOperations(list: List<Operation>) {
        // Passes the list unchanged to the local source's updateOperationList, so whether older
        // entries survive depends on what that method does.
        localDataSource.updateOperationList(list)
    }
}
