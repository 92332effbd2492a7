/*
 * Declares the bank-card operations the payment layer relies on: reading, observing and saving
 * cards stored locally, and remote calls to bind, fetch, reconfigure, delete and refresh cards.
 * Nullable results allow for calls that yield no response.
 */
package com.zalderia.repository.payment

import com.zalderia.staff.api.requests.ExtraPaymentConfigRequest
import com.zalderia.staff.api.responses.BankCardBindingResponse
import com.zalderia.staff.api.responses.BindingCardResponse
import com.zalderia.staff.api.responses.ChangeBankCardResponse
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.models.RequestErrorHandler
import kotlinx.coroutines.flow.Flow

interface PaymentRepository {

    /**
     * Returns a stream rather than a snapshot, so observers receive each later change to the
     * stored card list.
     */
    fun bankCardInfoFlow(): Flow<List<BankCardData>>

    suspend fun getBankCards(): List<BankCardData>

    suspend fun saveBankCards(bankCards: List<BankCardData>)

    suspend fun bindBankCard(): BankCardBindingResponse?

    suspend fun getBindingCardResponse(): BindingCardResponse?

    suspend fun getBindingCardResponseWithHandler(errorHandler: RequestErrorHandler): BindingCardResponse?

    suspend fun saveBankCard(bankCard: BankCardData)

    suspend fun deleteBankCard(bankCard: BankCardData) : String?

    suspend fun changeConfigCard(request: ExtraPaymentConfigRequest, bindingId: Long): ChangeBankCardResponse?

    suspend fun updateBankCards()
}
