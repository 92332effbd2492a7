/*
 * Room write access to restaurantModelTable: a bulk insert that replaces rows with clashing keys,
 * and a clear of all rows, with no reads.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.RestaurantModel

@Dao
interface RestaurantDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(restaurantModel: List<RestaurantModel>)

    @Query("DELETE FROM restaurantModelTable")
    suspend fun deleteAll()
}
