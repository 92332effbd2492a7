/*
 * Exposes news and film lists as Flows, with refresh and cache clearing. searchNews suspends
 * before it hands back its Flow.
 */
package com.zalderia.news.repository

import com.zalderia.staff.domain.KaroFilm
import com.zalderia.staff.domain.NewsItem
import kotlinx.coroutines.flow.Flow

interface NewsRepository {

    fun getNews(): Flow<List<NewsItem>>

    suspend fun clearCachedNews()

    suspend fun searchNews(filter: String): Flow<List<NewsItem>>

    suspend fun refreshNews()

    fun getKaroFilms(): Flow<List<KaroFilm>>

}
