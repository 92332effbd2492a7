/*
 * Passes the special offers flow, under two names, and their update to SpecialOffersRepository.
 */
package com.zalderia.usecases.offers

import com.zalderia.repository.specialoffers.SpecialOffersRepository

class TimeDataSource(private val specialOffersRepository: SpecialOffersRepository) {

    fun getSpecialOffers() = specialOffersRepository.getSpecialOffersFlow()

    fun specialOffersFlow() = specialOffersRepository.getSpecialOffersFlow()

    suspend fun loadSpecialUnits() = specialOffersRepository.updateSpecialOffers()
}
