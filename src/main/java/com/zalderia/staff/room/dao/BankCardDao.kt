/*
 * Room access to the bank_cards table: bulk and single upserts, a one-shot read and an observable
 * read, and delete and update matched on the entity's primary key.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zalderia.staff.room.tables.DatabaseBankCardData
import kotlinx.coroutines.flow.Flow

@Dao
interface BankCardDao {
    /**
     * REPLACE overwrites any row whose key clashes instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<DatabaseBankCardData>)
    @Query("SELECT * FROM bank_cards")
    suspend fun getAll(): List<DatabaseBankCardData>
    @Query("SELECT * FROM bank_cards")
    fun getAllFlow(): Flow<List<DatabaseBankCardData>>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: DatabaseBankCardData) // For single item insert
    @Delete
    suspend fun delete(item: DatabaseBankCardData) // For item deletion
    @Update
    suspend fun update(item: DatabaseBankCardData)
}
