package com.zalderia.ui.map

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zalderia.App
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.data.location.LocationPrefs
import com.zalderia.place.currentUserLocation
import com.zalderia.place.defaultLocation
import com.zalderia.place.getPlaceRules
import com.zalderia.place.withDistances
import com.zalderia.place.repository.PlaceRepository
import com.zalderia.staff.room.tables.Place
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class MapPresenter : BasePresenter<MapView2>() {

    private val placeRepository by inject<PlaceRepository>()
    private val locationPrefs by inject<LocationPrefs>()

    private var placesJob: Job? = null
    private var rulesJob: Job? = null

    /** The camera as it was when the screen was left, given back to the next map. */
    private var cameraUpdate: CameraUpdate? = null
    private var permissionPending = false

    val placesLivaData = MutableLiveData<List<Place>>()

    /**
     * The place of the marker sheet; its rules are loaded for it.
     */
    var placeId: Int = 0
        set(value) {
            field = value
            rulesJob?.cancel()
            rulesJob = launch {
                viewState.showPlaceRules(withContext(Dispatchers.IO) { placeRepository.getPlaceRules(value) })
            }
        }

    /**
     * Booking is offered for a place with a Telegram chat, as in the places list.
     */
    var place: Place? = null
        set(value) {
            field = value
            if (value != null && !value.telegramChatId.isNullOrBlank()) viewState.showReserveButton(value)
            else viewState.hideReserveButton()
        }

    fun onViewCreated() {
        viewState.loadMap(cameraUpdate)
        if (isJobInactive(placesJob) && placesLivaData.value == null) {
            placesJob = launch {
                val places = withContext(Dispatchers.IO) {
                    placeRepository.getPlaces(false, this@MapPresenter)?.let { placeRepository.withDistances(App.appContext, it) }
                }
                places?.let { placesLivaData.value = it }
            }
        }
    }

    fun moveCamera(cu: CameraUpdate) {
        cameraUpdate = cu
    }

    fun callPlace(phone: String) = viewState.makeCall(phone)

    fun sharePlace(place: Place) = viewState.sharePlace(place)

    fun navigateToPlaceDirection(place: Place) = viewState.navigateToPlace(place)

    /**
     * Brings the first place into view when the map opens elsewhere; a camera kept from an
     * earlier visit stays.
     */
    fun loadBounds(first: Place, bounds: LatLngBounds) {
        val position = LatLng(first.lat, first.lng)
        if (cameraUpdate == null && !bounds.contains(position)) {
            viewState.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 12f))
        }
    }

    /**
     * Moves to the user, or without the permission to the configured default point.
     */
    fun centerOnLocation(hasLocationPermission: Boolean) {
        val location = if (hasLocationPermission) placeRepository.currentUserLocation(App.appContext) else null
        (location ?: placeRepository.defaultLocation())?.let { viewState.moveToLocation(it, true) }
    }

    /**
     * True when the permission was asked for already; asking marks it as pending.
     */
    fun hasPermissionPending(): Boolean {
        val pending = permissionPending
        permissionPending = true
        return pending
    }

    fun onPermissionDenied() = centerOnLocation(false)

    fun onLocationGranted() {
        permissionPending = false
    }

    fun isGeoPushPending(): Boolean = locationPrefs.hasPendingSetting
}
