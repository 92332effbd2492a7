/*
 * Moves the bonus card between RemoteDataSource and LocalDataSource. Every card answer from the
 * server goes through keep, which converts it to a DatabaseCard, stores it unless its code is an
 * error code, and returns it as a Card; observeCards and getCurrentCard read what keep stored
 * last. Methods that take an error handler report failures to it and return null, while
 * findCardByFlag and removeCard throw instead.
 */
package com.zalderia.repository.card

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.requests.CardWithSocialRequest
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.network.Card2
import com.zalderia.staff.room.tables.DatabaseCard
import com.zalderia.staff.room.tables.Operation
import com.zalderia.staff.utils.Validators
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The bonus card: the server's rest/cards calls, with the last answer kept in cardTable.
 */
class CardRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), CardRepository {

    override fun observeCards(): Flow<List<Card>> =
        localDataSource.getCardStateFlow().map { cards -> cards.map { it.toCard() } }

    override suspend fun getCardCount(): Int = localDataSource.getCountCard()

    /**
     * Loads the card from the server; with flagValue the stars balance is loaded too.
     */
    override suspend fun findCardByFlag(flagValue: Boolean): Card? {
        val card = callApi { remoteDataSource.getCardInfo().await() }
        // With flagValue, a second request replaces the card's stars with the stars balance; if
        // that request fails, the method throws even though the card loaded.
        val stars = if (flagValue) callApi { remoteDataSource.getStarsBalance().await() }.balance else card.stars
        return keep(card.copy(stars = stars))
    }

    override suspend fun getCurrentCard(): Card? = localDataSource.getCardState()?.toCard()

    override suspend fun saveCard(
        card: Card,
        errorHandler: RequestErrorHandler,
        onSuccess: suspend () -> Unit,
    ): Card? = performRequest({ remoteDataSource.addCard(card.toCard2()).await() }, onSuccess, errorHandler)?.let { keep(it) }

    /**
     * Binds the plastic card (number and rrn of a purchase), then sends the profile.
     */
    override suspend fun updateCardDetails(
        card: Card,
        newDetail: String,
        newPurchaser: String,
        onSuccess: suspend () -> Unit,
        errorHandler: RequestErrorHandler,
    ): Card? {
        // A failed bind has already been reported to errorHandler; the null then ends the method
        // without sending the profile.
        val bound = performRequest({ remoteDataSource.bindCard(newDetail, newPurchaser).await() }, handleErrorsWith = errorHandler)
            ?.let { keep(it) } ?: return null
        // If the bind answer carries an error code, that card is returned, unstored by keep, and
        // both the profile update and onSuccess are skipped.
        if (isError(bound.code)) return bound
        // Names, email and birth date come from the caller's card; number, code and balances come
        // from the bind answer.
        val profile = bound.copy(firstName = card.firstName, lastName = card.lastName, email = card.email, birthDate = card.birthDate)
        return performRequest({ remoteDataSource.updateCard(profile.toCard2()).await() }, onSuccess, errorHandler)?.let { keep(it) }
    }

    // Sends the changed profile of the card
    override suspend fun removeCard(card: Card?) {
        // A null card sends nothing.
        if (card == null) return
        keep(callApi { remoteDataSource.updateCard(card.toCard2()).await() })
    }

    /**
     * With social info the card is created from it; without, the user's card is loaded.
     */
    override suspend fun attachSocialInfo(
        card: Card?,
        socialInfo: SocialInfo?,
        errorHandler: RequestErrorHandler,
    ): Card? = performRequest({
        // Both branches yield the server's card response, so performRequest and keep treat them
        // alike.
        if (socialInfo == null) remoteDataSource.getCardInfo().await()
        else remoteDataSource.addCardWithSocial(CardWithSocialRequest(card?.toCard2(), socialInfo)).await()
    }, handleErrorsWith = errorHandler)?.let { keep(it) }

    override suspend fun executeCardAction(
        card: Card,
        errorHandler: RequestErrorHandler,
        onSuccess: suspend () -> Unit,
    ): Card? = saveCard(card, errorHandler, onSuccess)

    /**
     * The operations are stored locally only when the request returned a body.
     */
    override suspend fun getOperations(errorHandler: RequestErrorHandler): List<Operation>? =
        performRequest({ remoteDataSource.getOperations().await() }, handleErrorsWith = errorHandler)
            ?.also { localDataSource.updateOperationList(it) }

    override suspend fun updateRating(rating: Float) = localDataSource.updateCardLocalAmount(rating)

    // Stores the answer unless its code is an error (1..56, e.g. 3: registration not finished)
    private suspend fun keep(card2: Card2): Card {
        val card = card2.toDatabaseCard()
        // An error answer is still returned, but it never replaces the stored card.
        if (!isError(card.code)) localDataSource.saveCardState(card)
        return card.toCard()
    }

    /**
     * A missing or non-numeric code counts as 0 for the range check.
     */
    private fun isError(code: String) = Validators.isInRange(code.toIntOrNull() ?: 0)

    /**
     * A null code is stored as "0", and the stored time is the moment of conversion.
     */
    private fun Card2.toDatabaseCard() = DatabaseCard(
        code ?: "0", "", cardNum.orEmpty(), phone.orEmpty(), id, firstName, lastName, email,
        balance.toFloat(), amount.toFloat(), stars.toFloat(), starGoodsCount, System.currentTimeMillis(),
        null, birthDate, cardMask
    )

    /**
     * A null id becomes 0, and missing names, email, birth date and mask become empty strings.
     * bonusAmount is not passed, so Card's default applies.
     */
    private fun DatabaseCard.toCard() = Card(
        id ?: 0, firstName.orEmpty(), lastName.orEmpty(), email.orEmpty(), birthDate.orEmpty(), phone, code,
        cardNum, cardMask.orEmpty(), balance.toDouble(), amount.toDouble(), stars = stars.toDouble(),
        starGoodsCount = starGoodsCount
    )

    private fun Card.toCard2() = Card2(
        id, firstName, lastName, email, birthDate, phone, code, cardNum, cardMask,
        balance, amount, bonusAmount, stars, starGoodsCount
    )
}
