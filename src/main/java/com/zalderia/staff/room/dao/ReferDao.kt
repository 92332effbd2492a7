/*
 * Room access to referTable, mainly for replacing the whole set of rows through clearAllAndInsert.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalderia.staff.room.tables.Refer

@Dao
abstract class ReferDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(refers: List<Refer>): List<Long>

    @Query("SELECT * FROM referTable")
    abstract suspend fun getAll(): List<Refer>

    @Query("DELETE FROM referTable")
    abstract suspend fun deleteAll()

    /**
     * Runs both steps in one transaction, so readers never see the empty table and a failed insert
     * rolls back the delete.
     */
    @Transaction
    open suspend fun clearAllAndInsert(list: List<Refer>) {
        deleteAll()
        insertAll(list)
    }
}
