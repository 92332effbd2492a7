/*
 * Room access to places, written as an abstract class so a concrete helper can build on the
 * generated single-row lookup.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.room.tables.PlaceUnit

@Dao
abstract class PlaceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(places: List<Place>): List<Long>

    @Query("SELECT * FROM places ORDER BY balance ASC")
    abstract suspend fun getAll(): List<Place>

    @Query("SELECT * FROM places WHERE id = :id LIMIT 1")
    abstract suspend fun getPlace(id: Int): Place?

    // Helper to get just the units for a specific ID
    open suspend fun getUnitsForPlace(id: Int): List<PlaceUnit>? {
        // Yields null when no row has this id, otherwise the units stored on that place.
        return getPlace(id)?.units
    }

    @Query("DELETE FROM places")
    abstract suspend fun deleteAll()
}
