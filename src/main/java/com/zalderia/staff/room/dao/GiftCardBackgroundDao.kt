/*
 * Room access to giftCardBackgroundsTable: a bulk insert that replaces clashing rows, a Flow of
 * all rows that re-emits on table changes, and a delete of every row.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.GiftCardBackgroundEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GiftCardBackgroundDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<GiftCardBackgroundEntity>)

    @Query("SELECT * FROM giftCardBackgroundsTable")
    fun getAllFlow(): Flow<List<GiftCardBackgroundEntity>>

    @Query("DELETE FROM giftCardBackgroundsTable")
    suspend fun deleteAll()
}
