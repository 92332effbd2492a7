/*
 * Room access to operation_table with a replacing bulk insert, a full clear, and a one-shot read
 * ordered by timestamp, newest first.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.Operation

@Dao
interface OperationDao{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(operation: List<Operation>)

    @Query("SELECT * FROM operation_table ORDER BY timestamp DESC")
    suspend fun getAll(): List<Operation>

    @Query("DELETE FROM operation_table")
    suspend fun deleteAll()
}
