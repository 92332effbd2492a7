/*
 * Thin layer over CardRepository in which each method makes one repository call. It exposes the
 * card list as a Flow, a card count, loading with a caller-supplied error handler, rating updates
 * and a cache-controlled refresh.
 */
package com.zalderia.registration

import com.zalderia.repository.card.CardRepository
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.RequestErrorHandler
import kotlinx.coroutines.flow.Flow

class CardUc(private val cardRepository: CardRepository) {

    fun getCards(): Flow<List<Card>> = cardRepository.observeCards()

    suspend fun countCards(): Int = cardRepository.getCardCount()

    suspend fun loadCard(errorHandler: RequestErrorHandler): Card? {
        return cardRepository.attachSocialInfo(null, null, errorHandler)
    }

    suspend fun isCardNeedFill(): Boolean {
        // False when there is no current card, since null == "" is false, or when firstName has
        // any text; true only for an empty first name.
        return cardRepository.getCurrentCard()?.firstName == ""
    }

    suspend fun loadOperations(errorHandler: RequestErrorHandler) = cardRepository.getOperations(errorHandler)

    suspend fun updateLimit(limit: Float) {
        cardRepository.updateRating(limit)
    }

    /**
     * skipCache defaults to false and goes to findCardByFlag as given.
     */
    suspend fun refreshCard(skipCache: Boolean = false) = cardRepository.findCardByFlag(skipCache)

    suspend fun getCurrentCard() = cardRepository.getCurrentCard()
}
