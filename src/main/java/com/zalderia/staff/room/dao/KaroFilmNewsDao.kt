/*
 * Room access to two tables, gift_card_karofilm for films and gift_cards_news for news, each with
 * a replacing bulk insert, an observable read and a full clear.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.DatabaseKaroFilm
import com.zalderia.staff.room.tables.DatabaseNewsItem
import kotlinx.coroutines.flow.Flow

@Dao
interface KaroFilmNewsDao {

    // Film Operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllFilms(films: List<DatabaseKaroFilm>)

    @Query("SELECT * FROM gift_card_karofilm")
    fun getAllFilmsFlow(): Flow<List<DatabaseKaroFilm>>


    // News Operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllNews(news: List<DatabaseNewsItem>)

    /**
     * Newest eventDate comes first, and the Flow re-emits whenever gift_cards_news changes.
     */
    @Query("SELECT * FROM gift_cards_news ORDER BY eventDate DESC")
    fun getAllNewsFlow(): Flow<List<DatabaseNewsItem>>



    /**
     * Each clear touches only its own table.
     */
    @Query("DELETE FROM gift_card_karofilm")
    suspend fun deleteAllFilms()

    @Query("DELETE FROM gift_cards_news")
    suspend fun deleteAllNews()
}
