/*
 * Declares reads, a replacing insert, an update and a delete-all for cardTable. CardDaoImpl
 * carries them out, and getAllFlow emits the list again after writes to the table.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zalderia.staff.room.tables.DatabaseCard
import kotlinx.coroutines.flow.Flow

@Dao
interface CardDao {
    @Query("SELECT * FROM cardTable")
    suspend fun getAll(): List<DatabaseCard>

    @Query("SELECT * FROM cardTable")
    fun getAllFlow(): Flow<List<DatabaseCard>>

    @Query("DELETE FROM cardTable")
    suspend fun deleteAll()

    /**
     * On a clash with a stored row, REPLACE overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(card: DatabaseCard)

    @Update
    suspend fun update(card: DatabaseCard)
}
