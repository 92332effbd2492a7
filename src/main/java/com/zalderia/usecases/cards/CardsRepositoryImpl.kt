/*
 * Reads news and Karo films from the local database as flows, turning each row into its domain
 * type. Refresh and sync calls fetch both lists through callApi and write them to the database, so
 * the flows reflect what was last saved.
 */
package com.zalderia.usecases.cards

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.domain.KaroFilm
import com.zalderia.staff.domain.NewsItem
import com.zalderia.staff.room.tables.DatabaseKaroFilm
import com.zalderia.staff.room.tables.DatabaseNewsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CardsRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), CardsRepository {

    override fun getNews(): Flow<List<NewsItem>> = localDataSource.getNews().map { news ->
        news.map { NewsItem(it.title, it.content, it.networkId, it.points, it.images) }
    }

    /**
     * Saving an empty list is the way the cached news gets cleared.
     */
    override suspend fun clearCachedNews() = localDataSource.saveNews(emptyList())

    /**
     * The match ignores case and checks title or content, so "cafe" matches "Cafe Aurora"; an
     * empty filter keeps every item.
     */
    override suspend fun searchNews(filter: String): Flow<List<NewsItem>> = getNews().map { news ->
        news.filter { it.title.contains(filter, ignoreCase = true) || it.content.contains(filter, ignoreCase = true) }
    }

    override suspend fun refreshNews() {
        val news = callApi { remoteDataSource.getGuests().await() }
        // Each row goes in with a null first value, and the other fields are copied as they are.
        localDataSource.saveNews(news.map { DatabaseNewsItem(null, it.title, it.content, it.networkId, it.points, it.images) })
    }

    override fun getKaroFilms(): Flow<List<KaroFilm>> = localDataSource.getKaroFilms().map { films ->
        films.map { KaroFilm(it.id, it.name, it.description, it.desktop, it.genres, it.ordering) }
    }

    override suspend fun syncCards() {
        // News comes first, so an exception there stops the call and the films are not fetched.
        refreshNews()
        fetchCards()
    }

    // Karo films come from the karoApiEndpoint address
    override suspend fun fetchCards() {
        // A missing films list becomes empty, and an empty list is still saved.
        val films = callApi { remoteDataSource.getKaroData().await() }.films.orEmpty()
        localDataSource.saveKaroFilms(films.map {
            // Missing genres are stored as an empty list.
            DatabaseKaroFilm(null, it.id, it.name, it.description, it.desktop, it.genres.orEmpty(), it.ordering)
        })
    }
}
