package com.zalderia.usecases.bankcard

import com.zalderia.repository.payment.PaymentRepository
import com.zalderia.staff.api.requests.ExtraPaymentConfigRequest
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.models.RequestErrorHandler

/**
 * The bound bank cards (extra payment): the local copy in bankCardTable and the server's
 * rest/extraPayment calls.
 */
class BankCardRepository(private val paymentRepository: PaymentRepository) {

    fun observeBankCards() = paymentRepository.bankCardInfoFlow()

    fun bankCardsFlow() = paymentRepository.bankCardInfoFlow()

    suspend fun getBankCard(): BankCardData? = paymentRepository.getBankCards().firstOrNull()

    suspend fun getBankCardData(): BankCardData? = getBankCard()

    suspend fun requestBindingForm() = paymentRepository.bindBankCard()

    suspend fun updateBankCards() = paymentRepository.updateBankCards()

    suspend fun syncBankCards() = paymentRepository.updateBankCards()

    // Loads the cards from the server and keeps them; the first one is the card in use
    suspend fun loadBankCard(errorHandler: RequestErrorHandler): BankCardData? =
        paymentRepository.getBindingCardResponseWithHandler(errorHandler)?.cards
            ?.also { paymentRepository.saveBankCards(it) }
            ?.firstOrNull()

    // Sends the card's state and limit; the card comes back once the server took them
    suspend fun saveCard(bankCard: BankCardData?): BankCardData? = bankCard?.takeIf {
        paymentRepository.changeConfigCard(ExtraPaymentConfigRequest(it.bindingState, it.limitPay), it.bindingId) != null
    }

    suspend fun refreshCards(bankCard: BankCardData) = paymentRepository.saveBankCard(bankCard)

    suspend fun saveBankCard(bankCardData: BankCardData) = paymentRepository.saveBankCard(bankCardData)

    suspend fun updateBankCard(bankCardData: BankCardData) {
        saveCard(bankCardData)?.let { refreshCards(it) }
    }

    suspend fun removeCard(bankCard: BankCardData): String = paymentRepository.deleteBankCard(bankCard).orEmpty()
}
