/*
 * Room access to gift_cards: a replace-on-conflict bulk insert, a one-shot suspend read of all
 * rows, and a full clear, with no observable query.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.DatabaseGiftCard

@Dao
interface GiftCardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<DatabaseGiftCard>)

    @Query("SELECT * FROM gift_cards")
    suspend fun getAll(): List<DatabaseGiftCard>

    @Query("DELETE FROM gift_cards")
    suspend fun deleteAll()
}
