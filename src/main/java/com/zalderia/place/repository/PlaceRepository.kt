/*
 * Declares the contract for place data: suspend calls that load, refresh, count and clear places
 * and read their units, plus plain getters for a search query and user location.
 */
package com.zalderia.place.repository

import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.room.tables.PlaceUnit

interface PlaceRepository {
    /**
     * Both the result and the error handler may be null; refresh defaults to false.
     */
    suspend fun getPlaces(refresh: Boolean = false, requestErrorHandler: RequestErrorHandler?): List<Place>?
    suspend fun getPlace(placeId: Int): Place
    suspend fun loadPlaces(refresh: Boolean): List<Place>
    suspend fun clearPlaces()
    suspend fun getPlaceCount(): Int?
    suspend fun updatePlaces()
    suspend fun getPlaceUnits(placeId: Int): List<PlaceUnit>
    fun getSearchQuery(): String
    fun getUserLocation(): UserLocation?
    fun setUserLocation(userLocation: UserLocation)
}
