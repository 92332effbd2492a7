package com.zalderia.place

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.zalderia.booking.PermissionUtils
import com.zalderia.place.repository.PlaceRepository
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place

/**
 * Stores the device's newest known location, when it may be read, and returns the stored one.
 */
@SuppressLint("MissingPermission")
fun PlaceRepository.currentUserLocation(context: Context): UserLocation? {
    if (PermissionUtils.hasLocationPermission(context)) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { setUserLocation(UserLocation(it.latitude, it.longitude)) }
    }
    return getUserLocation()
}

/**
 * The configured default point, given as "lat,lng"; null when it is missing or malformed.
 */
fun PlaceRepository.defaultLocation(): UserLocation? {
    val parts = getSearchQuery().split(",").mapNotNull { it.trim().toDoubleOrNull() }
    return if (parts.size == 2) UserLocation(parts[0], parts[1]) else null
}

/**
 * With a known user location every place gets its distance in metres, nearest first.
 */
fun PlaceRepository.withDistances(context: Context, places: List<Place>): List<Place> {
    val location = currentUserLocation(context) ?: return places
    val result = FloatArray(1)
    places.forEach {
        Location.distanceBetween(location.lat, location.lng, it.lat, it.lng, result)
        it.distance = result[0].toDouble()
    }
    return places.sortedBy { it.distance }
}

/**
 * A place's rules are the titles of its units, one a line.
 */
suspend fun PlaceRepository.getPlaceRules(placeId: Int): String =
    getPlaceUnits(placeId).mapNotNull { it.title }.joinToString("\n")
