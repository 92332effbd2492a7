/*
 * Room access to special_offers: a replacing bulk insert, a full clear, and a Flow of every row
 * that re-emits whenever the table changes.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.DataBaseSpecialOffers
import kotlinx.coroutines.flow.Flow

@Dao
interface SpecialOffersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(spectialData: List<DataBaseSpecialOffers>)

    // Read All (Non-suspend to allow streaming)
    @Query("SELECT * FROM special_offers")
    fun getAllFlow(): Flow<List<DataBaseSpecialOffers>>

    @Query("DELETE FROM special_offers")
    suspend fun deleteAll()
}
