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

    /**
     * SQLite table names ignore case, so this matches the RestaurantModel entity's table.
     */
    @Query("DELETE FROM restaurantmodel")
    suspend fun deleteAll()
}
