/*
 * Room access to user_table: insert one user, replacing any row with the same key, read all users
 * once, or delete every row.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.User

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: User)
    @Query("SELECT * FROM user_table")
    suspend fun getAll(): List<User>
    @Query("DELETE FROM user_table")
    suspend fun deleteAll()
}
