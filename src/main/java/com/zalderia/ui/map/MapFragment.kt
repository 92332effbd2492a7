/*
 * Shows places as clustered markers on a Google Map held in a MapView, with a bottom sheet for the
 * tapped place, and implements the MapView2 callbacks that MapPresenter drives. onViewCreated
 * hides the sheet, starts the MapView and calls presenter.onViewCreated; loadMap then configures
 * the map, installs the cluster manager and, once the map has loaded, feeds
 * presenter.placesLivaData into showMarker. showMarker rebuilds the clusters and starts the
 * location-permission and geo-push steps, whose results come back through
 * onRequestPermissionsResult. Fragment lifecycle calls are forwarded to the MapView in matching
 * order.
 */
package com.zalderia.ui.map

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.barslona.R
import com.zalderia.base.BaseFragment
import com.zalderia.binding.FragmentPlacesMapBinding
import com.zalderia.menu.BottomNavActivity
import com.zalderia.service.geopush.GeoPushWorker
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.ui.activities.MainActivity
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.show
import com.zalderia.booking.extensions.showToast
import com.zalderia.booking.isLocationPermissionGranted
import com.zalderia.booking.requestBackgroundLocationPermission
import com.zalderia.booking.requestLocationPermission
import com.zalderia.booking.retryBackgroundLocationPermission
import com.zalderia.booking.shouldRequestBackgroundLocation
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.GridBasedAlgorithm

class MapFragment : BaseFragment(R.layout.fragment_places_map), MapView2 {

    private val binding: FragmentPlacesMapBinding by viewBinding(FragmentPlacesMapBinding::bind)
    /**
     * Copy of the list last passed to showMarker, refilled on every call.
     */
    private val places by lazy { mutableListOf<Place>() }
    /**
     * Null until the getMapAsync callback in loadMap runs; every use goes through a safe call, so
     * camera moves asked for earlier do nothing.
     */
    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<PlaceItem>? = null
    /**
     * Must be assigned before onViewCreated runs, since that method calls it straight away;
     * providePresenter builds a fresh instance but nothing here assigns it.
     */
    lateinit var presenter: MapPresenter
    private val navArgs: MapFragmentArgs by navArgs()
    /**
     * Read once in onCreate and re-read only when request code 1001 returns in
     * onRequestPermissionsResult.
     */
    private var hasLocationPermission: Boolean = false
    /**
     * Assigned in onViewCreated; the map-click listener and selectItem both use it, so the cluster
     * manager must not receive clicks before the view exists.
     */
    private lateinit var bottomDialogBehavior: BottomSheetBehavior<FrameLayout>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the host activity is MainActivity.
        if (navArgs.locationAvailable) {
            (activity as MainActivity).showBottomNavigation()
        }
        setHasOptionsMenu(true)
        hasLocationPermission = isLocationPermissionGranted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet stays hidden until a single marker is tapped.
        bottomDialogBehavior = BottomSheetBehavior.from(binding.popupMarkerInfo.markerFrame)
        bottomDialogBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        // The MapView must get onCreate here before getMapAsync and the later start, resume,
        // pause, stop and destroy calls below.
        binding.mapView.onCreate(savedInstanceState)
        presenter.onViewCreated()
    }

    /**
     * The manager is registered as the map's camera-idle and marker-click listener, so it
     * re-clusters after each camera move and routes marker taps to the cluster and item listeners
     * set below. A tap on empty map hides the sheet. GridBasedAlgorithm groups items that fall in
     * the same screen grid cell.
     */
    private fun setupClusterManager(c: GoogleMap) {
        clusterManager = ClusterManager<PlaceItem>(App.appContext, c).apply {
            c.setOnCameraIdleListener(this)
            c.setOnMarkerClickListener(this)
            c.setOnMapClickListener {
                bottomDialogBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            renderer = PlaceRenderer(
                App.appContext,
                c,
                this,
                R.color.marker_color,
                R.color.marker_color
            )
            algorithm = GridBasedAlgorithm<PlaceItem>()
            setOnClusterClickListener(ClusterManager.OnClusterClickListener<PlaceItem> { zoomToCluster(it) })
            setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<PlaceItem> { selectItem(
                it
            ) })
        }
    }

    /**
     * Returning true marks the tap as handled, so the map's default marker behaviour does not also
     * run.
     */
    private fun selectItem(item: PlaceItem): Boolean {
        App.analytics?.logEvent(AnalyticsEvent.CLICK_MARKER_ON_MAP_SCREEN, PlaceParams.fromPlace(item.place))
        bindPlaceInfo(item.place)
        bottomDialogBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        return true
    }

    /**
     * Zooms in 1.5 levels on the cluster's centre over 400 ms, e.g. from zoom 10 to 11.5. A null
     * position falls back to 0.0, and false is returned while the map is not ready.
     */
    private fun zoomToCluster(cluster: Cluster<PlaceItem>): Boolean {
        googleMap?.let { c ->
            val latLng = LatLng(cluster.position?.latitude ?: 0.0, cluster.position?.longitude ?: 0.0)
            val update = CameraUpdateFactory.newLatLngZoom(latLng, c.cameraPosition.zoom + 1.5f)
            c.animateCamera(update, 400, null)
            return true
        }
        return false
    }

    /**
     * A null or empty rating shows as 5 stars; "4.5" becomes 4.5f, while a non-numeric string
     * makes toFloat throw.
     */
    private fun updateRating(place: Place) {
        place.rating.let {
            if (it == null || it.isEmpty()) {
                binding.popupMarkerInfo.placeRating.rating = 5f
            } else {
                binding.popupMarkerInfo.placeRating.rating = it.toFloat()
            }
        }
    }

    override fun showPlaceRules(rules: String) {
        binding.popupMarkerInfo.placeRules.text = rules
    }

    /**
     * The distance is treated as metres. 850 shows "850" through R.string.distance; 2000 has 2000
     * % 1000 == 0 and shows "2"; 2345.6 truncates to 2345, so it shows "2.35". Values of 0 or
     * less, or above 100000, hide the view, but its text is still set. String.format follows the
     * default locale, so the decimal separator may be a comma.
     */
    private fun updateDistance(place: Place) {
        val distance = place.distance
        var distanceText = getString(R.string.distance, place.distance.toInt().toString())
        with(binding.popupMarkerInfo.distanceText) {
            show()
            if (distance > 100_000f || distance <= 0) hide()
            else if (distance > 1000f) {
                val kmValue =
                    if (place.distance.toInt() % 1000 == 0) String.format("%.0f", place.distance / 1000f)
                    else String.format("%.2f", place.distance / 1000f)
                distanceText = getString(R.string.distance_km, kmValue)
            }
            text = distanceText
        }
    }

    private fun bindPlaceInfo(place: Place) {
        binding.popupMarkerInfo.placeName.text = place.title
        binding.popupMarkerInfo.placeAddress.text = place.addressTextShortWithoutCity

        // The presenter keeps the selected place, with id 0 when the place has none, for its later
        // actions.
        presenter.placeId = place.id ?: 0
        presenter.place = place
        updateDistance(place)
        updateRating(place)
        // A null or blank phone hides the call button; all listeners are replaced on each bind, so
        // they act on the place just selected.
        val placePhone = place.phone ?: ""
        with(binding.popupMarkerInfo) {
            if (placePhone.isBlank()) {
                callButton.hide()
            } else {
                callButton.show()
                callButton.setOnClickListener {
                    App.analytics?.logEvent(AnalyticsEvent.CALL_PLACE_ON_MAP_SCREEN, PlaceParams.fromPlace(place))
                    presenter.callPlace(placePhone)
                }
            }
            shareButton.setOnClickListener {
                App.analytics?.logEvent(AnalyticsEvent.SHARE_PLACE_ON_MAP_SCREEN, PlaceParams.fromPlace(place))
                presenter.sharePlace(place)
            }
            directionButton.setOnClickListener {
                App.analytics?.logEvent(AnalyticsEvent.DIRECTION_PLACE_ON_MAP_SCREEN, PlaceParams.fromPlace(place))
                presenter.navigateToPlaceDirection(place)
            }
            placeInfoView.setOnClickListener {
                App.analytics?.logEvent(AnalyticsEvent.CLICK_PLACE_ON_MAP_SCREEN, PlaceParams.fromPlace(place))
                (activity as MainActivity).showPlaceItem(place)
            }
        }
    }

    /**
     * Replaces all cluster items with the given list. An empty list only clears the markers.
     * Otherwise the first place and the visible bounds go to presenter.loadBounds, which needs the
     * map's projection; without it nothing further happens. Because the LiveData observer calls
     * this on every emission, the permission step below can run again on each update.
     */
    fun showMarker(places: List<Place>) {
        if (this.places.isNotEmpty()) {
            this.places.clear()
        }
        clusterManager?.clearItems()
        this.places.addAll(places)
        places.forEach { clusterManager?.addItem(PlaceItem(it)) }
        clusterManager?.cluster()
        val first = places.firstOrNull()
        first?.let {
            googleMap?.projection?.visibleRegion?.latLngBounds?.let {
                presenter.loadBounds(first, it)
                // With permission, the camera centres on the user and, if geo push is on,
                // background location is requested. Without it, the request is made with the
                // presenter's pending flag and denial is passed to presenter.onPermissionDenied.
                if (hasLocationPermission) {
                    presenter.centerOnLocation(hasLocationPermission)
                    if (BottomNavActivity.isGeoPushEnabled) {
                        GeoPushWorker.requestBackground(
                            requireContext(),
                            true
                        ) { requestBackgroundLocationPermission() }
                    }
                } else {
                    requestLocationPermission(
                        presenter.hasPermissionPending()
                    ) { presenter.onPermissionDenied() }
                }
            }
        }
    }

    /**
     * Returns true for every item, including those passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> findNavController().navigateUp()
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * defaultZoom picks zoom 12; otherwise the current zoom is kept, or 12 if the map has none.
     * The move is animated over 400 ms.
     */
    override fun moveToLocation(location: UserLocation?, defaultZoom: Boolean) {
        googleMap?.let {
            val update = CameraUpdateFactory.newLatLngZoom(
                LatLng(location!!.lat, location.lng),
                if (defaultZoom) 12f else googleMap?.cameraPosition?.zoom ?: 12f
            )
            it.animateCamera(update, 400, null)
        }
    }

    override fun showError(msg: String) {
        showToast(requireContext(), getString(R.string.error_connection))
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()

        // The listener is set here and cleared in onStop, so the button only acts while the
        // fragment is started.
        binding.myLocationButton.setOnClickListener {
            presenter.centerOnLocation(hasLocationPermission)
        }
    }

    override fun moveCamera(cu: CameraUpdate) {
        googleMap?.moveCamera(cu)
    }

    override fun onStop() {
        binding.mapView.onStop()
        binding.myLocationButton.setOnClickListener(null)
        super.onStop()
    }

    /**
     * Code 1001 is the foreground location request and 1002 the background one. On a grant the
     * my-location layer is turned on, and with geo push enabled the presenter's pending flag
     * chooses requestBackgroundForeground over requestBackground. centerOnLocation runs whether or
     * not permission was granted, with the fresh flag.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            // location permission request
            1001 -> {
                hasLocationPermission = isLocationPermissionGranted()
                if (hasLocationPermission) {
                    presenter.onLocationGranted()
                    googleMap?.isMyLocationEnabled = true
                    if (BottomNavActivity.isGeoPushEnabled) {
                        if (presenter.isGeoPushPending()) {
                            GeoPushWorker.requestBackgroundForeground(
                                requireContext(),
                                true
                            ) { requestBackgroundLocationPermission() }
                        } else {
                            GeoPushWorker.requestBackground(
                                requireContext(),
                                true
                            ) { requestBackgroundLocationPermission() }
                        }
                    }
                }

                presenter.centerOnLocation(hasLocationPermission)
            }
            // background location permission request
            1002 -> if (BottomNavActivity.isGeoPushEnabled && shouldRequestBackgroundLocation()) {
                retryBackgroundLocationPermission()
            }
        }
    }

    /**
     * Before leaving for the detail screen, the current camera target and zoom (12 if unknown) go
     * to presenter.moveCamera. A place without an id navigates with id 0.
     */
    override fun showReserveButton(place: Place) {
        binding.popupMarkerInfo.reserveButton.show()
        binding.popupMarkerInfo.reserveButton.setOnClickListener {
            App.analytics?.logEvent(AnalyticsEvent.CLICK_BOOK_ON_MAP_SCREEN, PlaceParams.fromPlace(place))
            googleMap?.cameraPosition?.target?.let {
                val zoom = googleMap?.cameraPosition?.zoom ?: 12f
                val updateNew = CameraUpdateFactory.newLatLngZoom(it, zoom)
                presenter.moveCamera(updateNew)
            }
            navigateToDirection(MapFragmentDirections.actionMapToDetail(place.id ?: 0))
        }
    }

    override fun hideReserveButton() {
        binding.popupMarkerInfo.reserveButton.hide()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    override fun makeCall(phone: String) {
        with(Intent(Intent.ACTION_DIAL)) {
            data = Uri.parse("tel:$phone")
            startActivity(this)
        }
    }

    /**
     * The shared text is built from the place title and short address and offered through a
     * chooser.
     */
    override fun sharePlace(place: Place) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.place_sharing_message, place.title, place.addressTextShort)
            )
        }
        startActivity(
            Intent.createChooser(
                shareIntent,
                requireContext().getResources().getString(R.string.share)
            )
        )
    }

    /**
     * The navigation URI is limited to the Google Maps package. resolveActivity is checked first,
     * so a missing app shows a toast instead of startActivity throwing.
     */
    override fun navigateToPlace(place: Place) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${place.lat},${place.lng}"))
        intent.setPackage("com.google.android.apps.maps")
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else showToast(requireContext(), "Google map app isn't available")
    }

    /**
     * The MapView is destroyed before super tears down the view that holds it.
     */
    override fun onDestroyView() {
        binding.mapView.onDestroy()
        hideLoading()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    /**
     * The my-location layer follows the cached permission flag; zoom controls and compass are
     * turned off. googleMap is assigned in this same callback after the loaded listener is
     * registered, and showMarker reads its projection when that listener fires.
     */
    @SuppressLint("MissingPermission")
    override fun loadMap(cu: CameraUpdate?) {
        binding.mapView.getMapAsync { c ->
            c.uiSettings.isZoomControlsEnabled = false
            c.uiSettings.isCompassEnabled = false
            c.isMyLocationEnabled = hasLocationPermission
            try {
                setupClusterManager(c)
            } catch (e: KotlinNullPointerException) {
            }
            c.setOnMapLoadedCallback {
                // With no value yet, showMarker observes the LiveData for the view's lifetime.
                // With a value already present, that value is drawn once and no observer is added,
                // so later changes are not shown.
                if (presenter.placesLivaData.value == null) presenter.placesLivaData.observe(
                    viewLifecycleOwner,
                    Observer(::showMarker)
                )
                else showMarker(presenter.placesLivaData.value ?: return@setOnMapLoadedCallback)
            }
            googleMap = c
            // The optional starting camera from the presenter is applied without animation.
            cu?.let { c.moveCamera(it) }
        }
    }

    fun providePresenter() = MapPresenter()
}
