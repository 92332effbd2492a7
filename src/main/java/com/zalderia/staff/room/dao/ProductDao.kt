package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.ProductItem

/**
 * searchProducts returns the cart rows of one place.
 */
@Dao
interface ProductDao {
    // --- THIS IS THE "ADD" METHOD ---
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: ProductItem)
    @Query("SELECT * FROM productItemTable")
    suspend fun getAll(): List<ProductItem>
    // --- THIS IS THE "DELETE" METHOD ---
    @Delete
    suspend fun delete(item: ProductItem)

    @Query("DELETE FROM productItemTable")
    suspend fun deleteAll()

    @Query("SELECT * FROM productItemTable WHERE placeId = :placeId")
    suspend fun searchProducts(placeId: String): List<ProductItem>
}
