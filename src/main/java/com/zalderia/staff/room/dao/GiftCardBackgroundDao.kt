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

    /**
     * Inactive backgrounds stay stored but are never emitted, and rows come out in ascending
     * displayOrder.
     */
    @Query("SELECT * FROM gift_card_backgrounds WHERE isActive = 1 ORDER BY displayOrder ASC")
    fun getAllFlow(): Flow<List<GiftCardBackgroundEntity>>

    @Query("DELETE FROM gift_card_backgrounds")
    suspend fun deleteAll()
}
