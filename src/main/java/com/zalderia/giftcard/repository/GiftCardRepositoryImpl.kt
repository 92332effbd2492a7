/*
 * Keeps gift-card data in step between the server and local storage. History reads always come
 * from the local store. The fetch and refresh methods request the list, pass any non-null result
 * to saveGiftCards and then read the store back, so callers get stored rows even when a request
 * yields nothing. Creating a card posts a multipart form and turns a non-zero response code into
 * ApiException. Backgrounds are a Flow over the stored rows that first tries to refresh them from
 * the server whenever it is collected.
 */
package com.zalderia.giftcard.repository

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.staff.domain.CreatingGiftCard
import com.zalderia.staff.domain.CreatingGiftCardFull
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.models.GiftCardBackground
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.network.GiftCardItem
import com.zalderia.staff.room.tables.DatabaseGiftCard
import com.zalderia.staff.room.tables.GiftCardBackgroundEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Gift cards received (giftCardFromHistoryTable), the card being created (a preference) and the
 * background images (giftCardBackgroundsTable).
 */
class GiftCardRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), GiftCardRepository {

    /**
     * Takes the non-silent branch of refreshGiftCardHistory, which is the callApi path.
     */
    override suspend fun loadGiftCards(): List<GiftCardFromHistory> = refreshGiftCardHistory(false)

    /**
     * Reads the stored table only; no request is made.
     */
    override suspend fun loadLocalGiftCards(): List<GiftCardFromHistory> = getGiftCardHistory(true)

    /**
     * silently is not read here, and every call maps the stored rows. A null id becomes 0, a null
     * balance becomes "0" and other null strings become empty, so a row with only a card number
     * still maps.
     */
    override suspend fun getGiftCardHistory(silently: Boolean): List<GiftCardFromHistory> =
        localDataSource.getGiftCards().map {
            GiftCardFromHistory(it.id ?: 0, it.phone.orEmpty(), it.date.orEmpty(), it.imageUrl.orEmpty(), it.balance ?: "0", it.cardNum.orEmpty())
        }

    /**
     * A null result from executeRequest stores nothing; the stored list is returned in either
     * case.
     */
    override suspend fun fetchGiftCardHistory(errorHandler: RequestErrorHandler): List<GiftCardFromHistory> {
        executeRequest({ remoteDataSource.getGiftCards().await() }, errorHandler)?.let { saveGiftCards(it) }
        return getGiftCardHistory(true)
    }

    // Silently, a failed request leaves the stored cards
    override suspend fun refreshGiftCardHistory(silently: Boolean): List<GiftCardFromHistory> {
        // Silent requests go through executeRequest with no error handler; the other branch uses
        // callApi.
        val cards = if (silently) executeRequest({ remoteDataSource.getGiftCards().await() }, null)
        else callApi { remoteDataSource.getGiftCards().await() }
        cards?.let { saveGiftCards(it) }
        return getGiftCardHistory(true)
    }

    /**
     * Clearing is done by saving an empty list.
     */
    override suspend fun clearGiftCardCache() = localDataSource.saveGiftCards(emptyList())

    /**
     * Every field is sent as a text/plain part, except the image, which goes as a JPEG file part
     * named "file". amount and hasBankCard are sent as their toString text, so true is sent as
     * "true".
     */
    override suspend fun createGiftCard(creatingGiftCardData: CreatingGiftCardFull): CreatedGiftCard {
        val text = "text/plain".toMediaType()
        val response = creatingGiftCardData.run {
            callApi {
                remoteDataSource.createGiftCard(
                    amount.toString().toRequestBody(text),
                    phone.toRequestBody(text),
                    congratulation.toRequestBody(text),
                    MultipartBody.Part.createFormData("file", imageFile.name, imageFile.asRequestBody("image/jpeg".toMediaType())),
                    hasBankCard.toString().toRequestBody(text)
                ).await()
            }
        }
        // A response that arrives with any code other than 0 becomes ApiException carrying that
        // code and message. On success, a missing phone, image URL or card number becomes an empty
        // string.
        if (response.code != 0) throw ApiException(CommonException(response.code, response.message))
        return CreatedGiftCard(response.id, response.phone.orEmpty(), response.amount, response.imageUrl.orEmpty(), response.cardNum.orEmpty())
    }

    override fun clearCreatingGiftCard() = localDataSource.clearCreatingGiftCard()

    override fun getCreatingGiftCard(): CreatingGiftCard = localDataSource.getCreatingGiftCard()

    override fun saveCreatingGiftCard(creatingGiftCard: CreatingGiftCard) = localDataSource.saveCreatingGiftCard(creatingGiftCard)

    // The stored images come first; the server's list replaces them when it arrives
    override fun getGiftCardBackgrounds(): Flow<List<GiftCardBackground>> =
        localDataSource.getGiftCardBackgrounds()
            .map { backgrounds -> backgrounds.map { GiftCardBackground(it.id, it.url) } }
            .onStart {
                // onStart runs on each collection, before the stored list is first emitted.
                // Templates get ids from their position starting at 1, so the list [a, b] is
                // stored as ids 1 and 2. A null result leaves the stored backgrounds as they were.
                executeRequest({ remoteDataSource.getGiftTemplates().await() }, null)?.let { urls ->
                    localDataSource.saveGiftCardBackgrounds(urls.mapIndexed { i, url -> GiftCardBackgroundEntity(i + 1L, url) })
                }
            }

    /**
     * The network item's id goes into the second field; the first is left null.
     */
    private suspend fun saveGiftCards(cards: List<GiftCardItem>) = localDataSource.saveGiftCards(cards.map {
        DatabaseGiftCard(null, it.id, it.phone, it.date, it.imageUrl, it.balance, it.cardNum)
    })
}
