/*
 * Declares a flow of stored special offers, plus refetching one offer by id and refreshing the
 * full list.
 */
package com.zalderia.repository.specialoffers

import com.zalderia.staff.domain.SpecialOffersItem
import kotlinx.coroutines.flow.Flow

interface SpecialOffersRepository {

    fun getSpecialOffersFlow(): Flow<List<SpecialOffersItem>>

    suspend fun changeActivationSpecialOffersById(id: Long)

    suspend fun updateSpecialOffers()
}
