package com.zalderia.ui.addresses

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.zalderia.App
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.data.location.LocationPrefs
import com.zalderia.place.withDistances
import com.zalderia.place.repository.PlaceRepository
import com.zalderia.staff.room.tables.Place
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import java.util.Locale

class AddressesParentPresenter : BasePresenter<AddressesParentView>() {

    private val placeRepository by inject<PlaceRepository>()
    private val locationPrefs by inject<LocationPrefs>()

    private var placesJob: Job? = null
    private var categories: List<String> = emptyList()
    private var placesByCategory: Map<String, List<Place>> = emptyMap()

    /**
     * -1L while places load, then the time the load ended.
     */
    val loadingState = MutableLiveData<Long?>()

    /**
     * Whether the device's location is switched on; null when it can't be told.
     */
    val locationState: Boolean?
        get() = (App.appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            ?.let { LocationManagerCompat.isLocationEnabled(it) }

    override fun onViewReady() = loadPlaces(false)

    fun refresh() = loadPlaces(true)

    fun isGeoPushActive(): Boolean = locationPrefs.isEnabled

    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) viewState.showLoading() else viewState.hideLoading()
    }

    /**
     * The view stopped waiting (no connection); places still come from the database.
     */
    fun onStopView() {
        loadingState.value = System.currentTimeMillis()
    }

    /**
     * Narrows the places of the category at position to those whose name or address holds the
     * query, ignoring case.
     */
    fun search(query: String, position: Int) {
        val places = placesByCategory[categories.getOrNull(position)].orEmpty()
        val key = query.lowercase(Locale.getDefault())
        val found = places.filter {
            it.title.orEmpty().lowercase(Locale.getDefault()).contains(key) ||
                    it.addressTextShort.lowercase(Locale.getDefault()).contains(key)
        }
        viewState.updatePlacesForKey(query, found.toMutableList())
    }

    private fun loadPlaces(refresh: Boolean) {
        if (!isJobInactive(placesJob)) return
        loadingState.value = -1L
        placesJob = launch(view = viewState) {
            try {
                val places = withContext(Dispatchers.IO) {
                    placeRepository.getPlaces(refresh, this@AddressesParentPresenter)
                }.orEmpty()
                showPlaces(placeRepository.withDistances(App.appContext, places))
            } finally {
                loadingState.value = System.currentTimeMillis()
            }
        }
    }

    override suspend fun networkUnavailableError() {
        super.networkUnavailableError()
        withContext(Dispatchers.Main) { viewState.onStopView() }
    }

    /**
     * The view state keeps only the last category's list, so a new view gets every list again.
     */
    override fun attachView(view: AddressesParentView?) {
        super.attachView(view)
        showCategoryPlaces()
    }

    private fun showPlaces(places: List<Place>) {
        placesByCategory = places.groupBy { it.categoryName.orEmpty() }
        categories = placesByCategory.keys.toList()
        viewState.setCategories(categories)
        showCategoryPlaces()
    }

    private fun showCategoryPlaces() {
        categories.forEachIndexed { position, category ->
            viewState.showPlacesInCategory(placesByCategory[category].orEmpty().toMutableList(), category, position)
        }
    }
}
