package com.zalderia.ui.mollmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationRequest
import com.zalderia.App
import com.zalderia.booking.FeatureFlags
import com.zalderia.data.location.LocationPrefs
import com.zalderia.place.getPlaceRules
import com.zalderia.place.repository.PlaceRepository
import com.zalderia.place.withDistances
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

/**
 * The mall map's places and the place picked on the page. The 2GIS complex shown is the
 * configured mall map id.
 */
class MollMapViewModel : BaseViewModel() {

    private val placeRepository by inject<PlaceRepository>()
    private val locationPrefs by inject<LocationPrefs>()

    private val _placesLoadable = MutableLiveData<Loadable<List<Place>>>()
    val placesLoadable: LiveData<Loadable<List<Place>>> = _placesLoadable

    private val _complexLoadable = MutableLiveData<Loadable<String>>()
    val complexLoadable: LiveData<Loadable<String>> = _complexLoadable

    private val _selectedPlace = MutableLiveData<Place?>()
    val selectedPlace: LiveData<Place?> = _selectedPlace

    val complexId: String
        get() = FeatureFlags.ExtraFieldDefaults.getMollMapUrl()

    /**
     * The places handed to the page; the page's picks are looked up among them. Set from the web
     * view's thread.
     */
    @Volatile
    private var places: List<Place> = emptyList()

    private var placesJob: Job? = null
    private var rulesJob: Job? = null

    init {
        loadPlaces()
    }

    private fun loadPlaces() {
        if (isJobInactive(placesJob)) {
            placesJob = launchLoadingJobWithoutHandler(Dispatchers.IO, liveData = _placesLoadable) {
                placeRepository.withDistances(App.appContext, placeRepository.getPlaces(false, this).orEmpty())
            }
        }
    }

    /**
     * Loads the rules of the place shown in the sheet.
     */
    fun setPlaceId(placeId: Int) {
        rulesJob?.cancel()
        rulesJob = launchLoadingJobWithoutHandler(Dispatchers.IO, liveData = _complexLoadable) {
            placeRepository.getPlaceRules(placeId)
        }
    }

    /**
     * A newly granted location reloads the places with their distances.
     */
    fun setLocationGranted(granted: Boolean) {
        if (granted) loadPlaces()
    }

    /** With geo-push switched on the location is needed in the background too. */
    fun needsBackgroundLocation(): Boolean = locationPrefs.isEnabled

    fun getLocationRequest(): LocationRequest =
        LocationRequest.create().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

    fun retryLocation() = loadPlaces()

    fun setPlaces(places: List<Place>) {
        this.places = places
    }

    /**
     * firmIds are the 2GIS firm ids the page picked, comma separated; the first of our places
     * among them is shown.
     */
    fun onFirmsSelected(firmIds: String) {
        val ids = firmIds.split(",").map { it.trim() }
        places.firstOrNull { it.gisFirmId.isNotEmpty() && it.gisFirmId in ids }
            ?.let { _selectedPlace.postValue(it) }
    }
}
