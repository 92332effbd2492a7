package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.ProductItem

/**
 * searchProducts matches the query anywhere in name or description, ignoring ASCII case; an empty
 * query returns every row with a non-null name or description.
 */
@Dao
interface ProductDao {
    // --- THIS IS THE "ADD" METHOD ---
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: ProductItem)
    @Query("SELECT * FROM products")
    suspend fun getAll(): List<ProductItem>
    // --- THIS IS THE "DELETE" METHOD ---
    @Delete
    suspend fun delete(item: ProductItem)

    @Query("DELETE FROM products")
    suspend fun deleteAll()

    // Searches products by name or description
    @Query("SELECT * FROM products WHERE name LIKE '%' || :query || '%' OR description LIKE '%' || :query || '%' ORDER BY name ASC")
    suspend fun searchProducts(query: String): List<ProductItem>
}
