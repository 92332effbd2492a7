/*
 * Implements the payment repository over the inherited local and remote data sources. Local
 * operations convert between domain cards and database rows with BankCardMapper, while remote
 * operations await their request inside the inherited safeApiCall. updateBankCards ties both sides
 * together: it fetches cards remotely, maps them, and writes them through saveBankCards into the
 * store that bankCardInfoFlow observes.
 */
package com.zalderia.repository.payment

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.core.mapper.BankCardMapper
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.requests.ExtraPaymentConfigRequest
import com.zalderia.staff.api.responses.BankCardBindingResponse
import com.zalderia.staff.api.responses.BindingCardResponse
import com.zalderia.staff.api.responses.ChangeBankCardResponse
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.DatabaseBankCardData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentRepositoryImpl(context: Context, localDataSource: LocalDataSource, remoteDataSource: RemoteDataSource):
    BaseRepository(context, localDataSource, remoteDataSource), PaymentRepository {

    // Maps each emitted list of database rows to domain bank cards.
    private class BankCardInfoFlow(private val flow: Flow<List<DatabaseBankCardData>>): Flow<List<BankCardData>> {
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<List<BankCardData>>) {
            // Each collection subscribes to the source flow once and wraps the downstream
            // collector, so every list passes through the mapper before it arrives.
            flow.collect(BankCardInfoCollector(collector))
        }
        private class BankCardInfoCollector(private val collector: FlowCollector<List<BankCardData>>): FlowCollector<List<DatabaseBankCardData>> {
            @InternalCoroutinesApi
            override suspend fun emit(value: List<DatabaseBankCardData>) {
                // Mapping happens inside emit, once for each new list the database emits.
                collector.emit(BankCardMapper.toBankCards(value))
            }
        }
    }

    override fun bankCardInfoFlow(): Flow<List<BankCardData>> =
        BankCardInfoFlow(localDataSource.getBankCardsFlow())

    override suspend fun getBankCards(): List<BankCardData> {
        return BankCardMapper.toBankCards(localDataSource.getBankCards())
    }

    override suspend fun saveBankCards(bankCards: List<BankCardData>) {
        localDataSource.saveBankCards(BankCardMapper.toDatabaseBankCards(bankCards))
    }

    override suspend fun bindBankCard(): BankCardBindingResponse? = safeApiCall {
        remoteDataSource.getBankCards().await()
    }

    override suspend fun getBindingCardResponse(): BindingCardResponse? {
        // The nullable result of safeApiCall goes straight to the mapper, which decides what a
        // missing response becomes.
        return BankCardMapper.toBindingCardResponse(safeApiCall {
            remoteDataSource.getCards().await()
        })
    }

    override suspend fun getBindingCardResponseWithHandler(errorHandler: RequestErrorHandler): BindingCardResponse? {
        // Same request as getBindingCardResponse, but the caller's handler is passed to
        // safeApiCall by name.
        return BankCardMapper.toBindingCardResponse(safeApiCall({
            remoteDataSource.getCards().await()
        }, errorHandler = errorHandler))
    }

    override suspend fun saveBankCard(bankCard: BankCardData) {
        // Updates the row for this single card, whereas saveBankCards writes a whole list.
        localDataSource.updateBankCard(BankCardMapper.toDatabaseBankCardData(bankCard))
    }

    override suspend fun deleteBankCard(bankCard: BankCardData): String? {
        val response = safeApiCall {
            remoteDataSource.getChangeBankCard(bankCard.bindingId).await()
        }
        // The local row is deleted after the remote call whatever that call returned, and the
        // caller gets null when there was no response or it had no state.
        localDataSource.deleteBankCard(BankCardMapper.toDatabaseBankCardData(bankCard))
        return response?.state
    }

    override suspend fun changeConfigCard(request: ExtraPaymentConfigRequest, bindingId: Long): ChangeBankCardResponse? {
        return safeApiCall {
            remoteDataSource.changeBankCard(request, bindingId).await()
        }
    }

    override suspend fun updateBankCards() {
        val cardList = safeApiCall {
            remoteDataSource.getCards().await()
        }
        // A null mapping result aborts the refresh with a plain Exception before anything is
        // stored, while a response without a cards list ends without saving.
        val response = BankCardMapper.toBindingCardResponse(cardList) ?: throw Exception()
        response.cards?.let {
            saveBankCards(it)
        }
    }
}
