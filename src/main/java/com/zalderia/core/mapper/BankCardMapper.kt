/*
 * Copies bank cards field by field between the Room table row and the domain model, keeping one
 * field order in both directions, and wraps a network card list in a binding response.
 */
package com.zalderia.core.mapper

import com.zalderia.staff.api.responses.BindingCardResponse
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.network.CardList
import com.zalderia.staff.room.tables.DatabaseBankCardData

object BankCardMapper {

    /**
     * A row with no binding id becomes -1, and toDatabaseBankCardData writes that -1 back rather
     * than null.
     */
    fun toBankCards(value: List<DatabaseBankCardData>): List<BankCardData> = value.map {
        BankCardData(
            it.bindingId ?: -1, it.cardMask, it.paymentSystem, it.cardHolder,
            it.bankName, it.expiryDate, it.bindingState, it.limitPay
        )
    }

    fun toDatabaseBankCards(bankCards: List<BankCardData>): List<DatabaseBankCardData> =
        bankCards.map { toDatabaseBankCardData(it) }

    fun toDatabaseBankCardData(bankCard: BankCardData) = DatabaseBankCardData(
        bankCard.bindingId, bankCard.cardMask, bankCard.paymentSystem, bankCard.cardHolder,
        bankCard.bankName, bankCard.expiryDate, bankCard.bindingState, bankCard.limitPay
    )

    /**
     * A null list gives null, not an empty response.
     */
    fun toBindingCardResponse(cardList: CardList?): BindingCardResponse? = cardList?.let { BindingCardResponse(it.cards) }
}
