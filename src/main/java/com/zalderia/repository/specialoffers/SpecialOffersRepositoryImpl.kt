package com.zalderia.repository.specialoffers

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.core.mappers.SpecialOffersMapper
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.domain.SpecialOffersItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SpecialOffersRepositoryImpl(
    context: Context,
    loadDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource,
) : BaseRepository(context = context, localDataSource = loadDataSource, remoteDataSource = remoteDataSource),
    SpecialOffersRepository {

    /**
     * Refetches one offer and saves the result; an error code of the answer is thrown as
     * ApiException, and if its data or unit list is null, local storage is left untouched.
     */
    override suspend fun changeActivationSpecialOffersById(id: Long) {
        request(onSuccess = { remoteDataSource.getSpecialOffersById(id).await() })
            .also { if (it.code != 0) throw ApiException(CommonException(it.code, it.message)) }
            .data?.bonusRuleSpecialUnits?.map {
            SpecialOffersMapper.toDataBase(it)
        }?.let {
            localDataSource.saveSpecialOffers(it)
        }
    }

    override suspend fun updateSpecialOffers() {
        // Unlike the single-offer refresh, no error code is checked here; a null result, data or
        // unit list skips the save.
        request(onSuccess = { remoteDataSource.getSpecialOffers().await() })?.data?.bonusRuleSpecialUnits?.map {
            SpecialOffersMapper.toDataBase(it)
        }?.let {
            localDataSource.saveSpecialOffers(it)
        }
    }

    override fun getSpecialOffersFlow(): Flow<List<SpecialOffersItem>> {
        // Each emission of the stored list is mapped element by element to domain items.
        return localDataSource.getSpecialOffersFlow().map { list -> list.map { SpecialOffersMapper.toDomain(it) } }
    }
}
