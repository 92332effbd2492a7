package com.zalderia.usecases.cards

import com.zalderia.news.repository.NewsRepository

/**
 * News and Karo films of the main screen: synced from the server into the database, read as flows.
 */
interface CardsRepository : NewsRepository {
    suspend fun syncCards()
    suspend fun fetchCards()
}
