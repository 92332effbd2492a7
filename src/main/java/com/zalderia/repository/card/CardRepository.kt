/*
 * Declares the card data contract. observeCards exposes a stream of the card list. The suspend
 * members count, look up, save, update, remove and act on cards, and also fetch operations and
 * update a rating. Several of them take a RequestErrorHandler and return the resulting Card, which
 * may be null.
 */
package com.zalderia.repository.card

import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.room.tables.Operation
import kotlinx.coroutines.flow.Flow

interface CardRepository {
    fun observeCards(): Flow<List<Card>>
    suspend fun getCardCount(): Int
    suspend fun findCardByFlag(flagValue: Boolean): Card?
    suspend fun getCurrentCard(): Card?
    suspend fun saveCard(
        card: Card,
        errorHandler: RequestErrorHandler,
        onSuccess: suspend () -> Unit,
        ): Card?
    suspend fun updateCardDetails(
        card: Card,
        newDetail: String,
        newPurchaser: String,
        onSuccess: suspend () -> Unit,
        errorHandler: RequestErrorHandler,
    ): Card?
    suspend fun removeCard(card: Card?)

    /**
     * Both card and socialInfo are nullable, so any implementation has to cope with either being
     * absent.
     */
    suspend fun attachSocialInfo(
        card: Card?,
        socialInfo: SocialInfo?,
        errorHandler: RequestErrorHandler,
        ):Card?
    suspend fun executeCardAction(
        card: Card,
        errorHandler: RequestErrorHandler,
        onSuccess: suspend () -> Unit,
        ): Card?
    suspend fun getOperations(errorHandler: RequestErrorHandler): List<Operation>?
    suspend fun updateRating(rating: Float)
}
