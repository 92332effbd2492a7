/*
 * Room access to extraFieldsTable: replacing bulk and single inserts, a full clear, a single-row
 * delete matched by primary key, and a Flow of every row.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileExtraFieldDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(profileExtraField: List<ProfileExtraFieldData>)

    @Query("DELETE FROM extraFieldsTable")
    suspend fun deleteAll()

    /**
     * The Flow re-emits after every write to extraFieldsTable.
     */
    @Query("SELECT * FROM extraFieldsTable")
    fun getAllFlow(): Flow<List<ProfileExtraFieldData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: ProfileExtraFieldData) // For single item insert

    @Delete
    suspend fun delete(item: ProfileExtraFieldData)
}
