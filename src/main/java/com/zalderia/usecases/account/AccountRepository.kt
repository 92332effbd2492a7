/*
 * Hands place lookup and the full place refresh to PlaceRepository and adds no logic.
 */
package com.zalderia.usecases.account

import com.zalderia.place.repository.PlaceRepository

class AccountRepository(private val placeRepository: PlaceRepository) {

    suspend fun getPlace(placeId: Int) = placeRepository.getPlace(placeId)

    suspend fun syncAccount() = placeRepository.updatePlaces()
}
