/*
 * Declares gift card history loading, refreshing and cache clearing, card creation from a
 * CreatingGiftCardFull, storage of an in-progress CreatingGiftCard draft, and a stream of
 * backgrounds.
 */
package com.zalderia.giftcard.repository

import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.staff.domain.CreatingGiftCard
import com.zalderia.staff.domain.CreatingGiftCardFull
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.models.GiftCardBackground
import com.zalderia.staff.models.RequestErrorHandler
import kotlinx.coroutines.flow.Flow

interface GiftCardRepository {
    suspend fun loadGiftCards(): List<GiftCardFromHistory>
    suspend fun loadLocalGiftCards(): List<GiftCardFromHistory>
    suspend fun getGiftCardHistory(silently: Boolean): List<GiftCardFromHistory>
    suspend fun fetchGiftCardHistory(errorHandler: RequestErrorHandler): List<GiftCardFromHistory>
    suspend fun clearGiftCardCache()
    @Throws(ApiException::class)
    suspend fun createGiftCard(creatingGiftCardData: CreatingGiftCardFull): CreatedGiftCard
    /**
     * The draft methods are not suspend, so they can run outside a coroutine.
     */
    fun clearCreatingGiftCard()
    fun getCreatingGiftCard(): CreatingGiftCard
    fun saveCreatingGiftCard(creatingGiftCard: CreatingGiftCard)
    suspend fun refreshGiftCardHistory(silently: Boolean): List<GiftCardFromHistory>
    fun getGiftCardBackgrounds(): Flow<List<GiftCardBackground>>
}
