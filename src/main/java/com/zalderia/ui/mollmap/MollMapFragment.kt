/*
 * Shows a complex's indoor map in a WebView loaded from a bundled HTML asset, and details of the
 * chosen place in a bottom sheet. onViewCreated handles location permission, configures the
 * WebView and starts observing the view model, in that order. When the places load with a
 * non-empty complexId, loadComplexMap opens the asset and installs a MapWebViewClient. That client
 * calls the page's loadMap once the page finishes. The page reports taps through JsBridge, which
 * highlights the firm and passes the ids to the view model, whose selectedPlace then fills and
 * expands the sheet.
 */
package com.zalderia.ui.mollmap

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.barslona.R
import com.zalderia.ui.base.fragment.BaseFragment
import com.zalderia.booking.checkLocationPermission
import com.zalderia.booking.extensions.ResourceUtils
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.booking.isBackgroundLocationGranted
import com.zalderia.booking.isLocationGranted
import com.zalderia.booking.requestBackgroundLocationPermission
import com.zalderia.booking.requestLocationPermission
import com.zalderia.binding.MapBinding
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.service.geopush.GeoPushWorker
import com.zalderia.UserSession
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.activities.MainActivity
import com.zalderia.ui.addresses.AddressesParentFragmentDirections
import com.zalderia.ui.webview.BaseWebViewClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

class MollMapFragment : BaseFragment(R.layout.fragment_moll_map) {

    override val viewModel by viewModels<MollMapViewModel>()

    /**
     * Bound from requireView(), so it is valid only while the fragment's view exists.
     */
    private val binding by viewBinding { fragment -> MapBinding.bind(fragment.requireView()) }

    private val popupMarkerInfo get() = binding.mapPopupInfo

    /**
     * Set in onViewCreated and refreshed when the result for request code 1001 arrives.
     */
    private var locationGranted = false
    /**
     * Assigned in onViewCreated before setupWebView and observeViewModel. The touch listener and
     * the selectedPlace observer both read it.
     */
    private lateinit var bottomDialogBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * JsBridge calls this on the WebView's JavaScript thread, not the main thread. post moves
     * loadUrl onto the view's UI thread.
     */
    private fun highlightFirm(firmId: String) {
        binding.webView.post { binding.webView.loadUrl("javascript:showFirm(${jsString(firmId)})") }
    }

    private fun jsString(value: String): String {
        val sb = StringBuilder("'")
        for (c in value) {
            if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9' || c == '_' || c == '-' || c == '.') {
                sb.append(c)
            } else {
                // A Kotlin Char is one UTF-16 unit, at most 0xFFFF, so four hex digits always
                // suffice. A surrogate pair becomes two escapes, which JavaScript joins back into
                // one character.
                sb.append("\\u%04x".format(c.code))
            }
        }
        return sb.append('\'').toString()
    }

    /**
     * Runs inside viewModel, so complexId and the LiveData names resolve on the view model.
     */
    private fun observeViewModel() = viewModel.run {
        placesLoadable.observe(viewLifecycleOwner) {
            handleLoadable(
                it,
                onSuccess = { places ->
                    if (places != null) {
                        // An empty complexId loads nothing and shows no error. A null list counts
                        // as a load error.
                        if (complexId.isNotEmpty()) loadComplexMap(complexId, places)
                    } else showLoadError()
                },
                onError = {
                    handleApiError(
                        it,
                        onNetworkError = { showLoadError() },
                        onOthers = { _, _ -> showError(R.string.error_server) }
                    )
                }
            )
        }

        // The complex result is a plain string shown as the rules text in the sheet.
        complexLoadable.observe(viewLifecycleOwner) {
            handleLoadable(
                it,
                onSuccess = { cplx -> cplx?.let { bindRules(it) }},
                onError = {
                    handleApiError(
                        it,
                        onNetworkError = { showError(R.string.error_connection) },
                        onOthers = { _, _ -> showError(R.string.error_server) }
                    )
                }
            )
        }

        // A null selection leaves the sheet in its current state.
        selectedPlace.observe(viewLifecycleOwner) {
            if (it != null) {
                bindPlaceInfo(it)
                // Handler() binds to the observer's looper, the main thread. The sheet expands 500
                // ms after the place is bound.
                Handler().postDelayed({bottomDialogBehavior.state = STATE_EXPANDED}, 500)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun setupWebView() = with(binding.webView) {
        settings.run {
            javaScriptEnabled = true
            setSupportZoom(true)
            domStorageEnabled = true
            allowUniversalAccessFromFileURLs = true
            allowFileAccessFromFileURLs = true
            allowContentAccess = true
            setAppCacheEnabled(true)
            cacheMode = WebSettings.LOAD_DEFAULT
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            defaultTextEncodingName = "utf-8"
        }
        // Any touch on the map hides the sheet. Returning false lets the WebView still handle the
        // gesture, so pan and zoom keep working.
        setOnTouchListener { _, _ ->
            bottomDialogBehavior.state = STATE_HIDDEN
            this.performClick()
            false
        }
        // Exposes JsBridge to the page as window.Callback.
        addJavascriptInterface(JsBridge(), "Callback")
    }

    /**
     * Distances at or below 0, or above 100000, hide the label. Above 1000 the value is divided by
     * 1000 for the km string; otherwise the plain integer is used. For example, 2500 has remainder
     * 500, giving "2.50", while 3000 gives "3".
     */
    private fun bindDistance(place: Place) {
        var distanceString = getString(R.string.distance, place.distance.toInt().toString())
        val distance = place.distance
        // Shown first, so a label hidden for an earlier place does not stay hidden.
        ViewUtils.show(popupMarkerInfo.placeDistance)
        if (distance > 100000 || distance <= 0) {
            ViewUtils.hide(popupMarkerInfo.placeDistance)
        } else if (distance > 1000) {
            distanceString = if ((place.distance.toInt() % 1000) != 0) {
                getString(R.string.distance_km, "%.2f".format(place.distance / 1000))
            } else {
                getString(R.string.distance_km, "%.0f".format(place.distance / 1000))
            }
        }
        popupMarkerInfo.placeDistance.text = distanceString
    }

    /**
     * Called for each selection. It rebinds every click listener, so the buttons always act on the
     * current place. A null id is sent to the view model as 0.
     */
    private fun bindPlaceInfo(place: Place) {
        popupMarkerInfo.placeName.text = place.title
        popupMarkerInfo.placeAddress.text = place.addressTextShortWithoutCity
        viewModel.setPlaceId(place.id ?: 0)
        bindDistance(place)
        bindRating(place)

        // A null or blank phone hides the call button.
        val phone = place.phone ?: ""
        if (phone.isBlank()) ViewUtils.hide(popupMarkerInfo.callButton) else {
            ViewUtils.show(popupMarkerInfo.callButton)
            popupMarkerInfo.callButton.setOnClickListener { dialPhone(phone) }
        }

        popupMarkerInfo.shareButton.setOnClickListener { sharePlace(place) }
        popupMarkerInfo.navigateButton.setOnClickListener { navigateToPlace(place) }
        // This cast throws ClassCastException unless the host activity is MainActivity.
        popupMarkerInfo.showPlaceButton.setOnClickListener {
            (activity as MainActivity).showPlaceItem(place)
        }

        // Reservation is offered only when the place has a non-blank telegramChatId.
        if (place.telegramChatId.isNullOrBlank()) {
            ViewUtils.hide(popupMarkerInfo.reserveButton)
        } else {
            setupReserveButton(place)
        }
    }

    /**
     * The rating resets to 0 first, so a null rating shows 0 stars and an empty string shows 5.
     * Any other string is parsed with toFloat, which throws on non-numeric text.
     */
    private fun bindRating(place: Place) {
        popupMarkerInfo.placeRating.rating = 0f
        place.rating?.let {
            popupMarkerInfo.placeRating.rating = if (it.isEmpty()) 5f else it.toFloat()
        }
    }

    /**
     * The progress indicator stays visible until MapWebViewClient sees its first intercepted
     * request.
     */
    private fun loadComplexMap(complexId: String, places: List<Place>) {
        val map = binding.webView
        val mapProgress = binding.mapProgress
        ViewUtils.show(mapProgress)

        map.loadUrl(MAP_FILE)
        // Each call installs a new client carrying this complexId and list, replacing any earlier
        // one.
        map.webViewClient = MapWebViewClient(complexId, places)
    }

    private fun showLoadError() = showError(R.string.places_load_error)

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    private fun dialPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            this.data = Uri.parse("tel:$phone")
        }
        startActivity(intent)
    }

    private fun sharePlace(place: Place) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.place_sharing_message, place.title, place.addressTextShort))
        }
        startActivity(Intent.createChooser(intent, requireContext().resources.getString(R.string.share)))
    }

    /**
     * The analytics event is tracked before navigation. A null id becomes 0 in the booking action.
     */
    private fun setupReserveButton(place: Place) {
        ViewUtils.show(popupMarkerInfo.reserveButton)

        popupMarkerInfo.reserveButton.setOnClickListener {
            App.koinApp?.track(AnalyticsEvent.CLICK_BOOK_ON_MOLL_MAP_SCREEN, PlaceParams.fromPlace(place))
            navigateToDirection(AddressesParentFragmentDirections.actionPlacesToBookingFragment(place.id ?: 0))
        }
    }

    private fun bindRules(complex: String) {
        popupMarkerInfo.placeRules.text = complex
    }

    private fun navigateToPlace(place: Place) {
        // Builds a google.navigation URI from the place's coordinates and restricts the intent to
        // the Google Maps package.
        val navUri = Uri.parse("google.navigation:q=${place.lat},${place.lng}")
        val mapIntent = Intent(Intent.ACTION_VIEW, navUri).apply {
            `package` = "com.google.android.apps.maps"
        }

        // resolveActivity returns null when no installed app handles the intent, in which case a
        // toast is shown instead.
        if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(mapIntent)
        } else ResourceUtils.showToast(requireContext(), "Google map app isn't available")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Code 1001 re-checks foreground location; code 1002 checks background location. Other
        // codes are ignored.
        when (requestCode) {
            1001 -> {
                locationGranted = this.isLocationGranted()
                if (locationGranted) {
                    viewModel.setLocationGranted(locationGranted)
                    if (UserSession.hasRegistrationPhone()) {
                        // The view model decides which worker start to use. Both variants get a
                        // callback that requests background location.
                        if (viewModel.needsBackgroundLocation()) {
                            GeoPushWorker.startWithBackground(requireContext(), true) {
                                requestBackgroundLocationPermission()
                            }
                        } else {
                            GeoPushWorker.start(requireContext(), true) {
                                requestBackgroundLocationPermission()
                            }
                        }
                    }
                }
            }
            1002 -> {
                // With a registration phone and background location granted, foreground permission
                // is requested again.
                if (UserSession.hasRegistrationPhone() && this.isBackgroundLocationGranted()) {
                    requestLocationPermission()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locationGranted = this.isLocationGranted()

        // The sheet starts hidden and appears only after a place is selected.
        bottomDialogBehavior = BottomSheetBehavior.from(popupMarkerInfo.markerFrame).apply {
            state = STATE_HIDDEN
        }

        if (locationGranted) {
            viewModel.setLocationGranted(false)
            if (UserSession.hasRegistrationPhone())
                GeoPushWorker.start(requireContext(), true) {
                    requestBackgroundLocationPermission()
                }
        } else {
            // Without permission, this check runs with the view model's location request, and
            // retryLocation is passed as the callback.
            this.checkLocationPermission(viewModel.getLocationRequest()) {
                viewModel.retryLocation()
            }
        }

        setupWebView()
        observeViewModel()
    }

    /**
     * Holds the complex id and places of one loadComplexMap call, so the page callbacks use the
     * data that started this load.
     */
    private inner class MapWebViewClient(
        private val complexId: String,
        private val places: List<Place>
    ) : BaseWebViewClient() {
        /**
         * WebView calls this on a background thread for every resource request, so the places are
         * pushed again on each request. The progress view is hidden through runOnUiThread.
         * Returning super keeps the default loading.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            Log.d("wvclient", "shouldInterceptRequest: ${request?.url}, headers: ${request?.requestHeaders}")
            viewModel.setPlaces(places)
            activity?.runOnUiThread {
                ViewUtils.hide(binding.mapProgress)
            }
            return super.shouldInterceptRequest(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d("wvclient", "onPageStarted: $url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d("wvclient", "onPageFinished: $url")
            // getColor returns ARGB; masking with 0xffffff drops the alpha before formatting as a
            // JavaScript hex literal. For example, 0xFF2E7D32 becomes 0x2e7d32.
            val green = "0x%06x".format(ContextCompat.getColor(App.context, R.color.colorPrimary) and 0xffffff)
            val firmsColors = StringBuilder()
            // Only places with a non-empty gisFirmId get an entry. Each entry starts with a comma,
            // so it appends after the fixed entries, and each id key is quoted through jsString.
            for (place in places) {
                if (place.gisFirmId.isNotEmpty()) {
                    firmsColors.append(",${jsString(place.gisFirmId)}:{color:$green,highlightColor:$green}")
                }
            }
            // A self-invoking function returning the colour object, with the fixed background and
            // indoor/outdoor entries followed by the firm entries.
            val colorsJson =
                """( function() { return {backgroundColor:0xd8ccc3,defaultIndoor:{color:0xe6e6e6},defaultOutdoor:{color:0xd8ccc3},0:{color:0xfafafa},110200:{color:0xe6e6e6}$firmsColors}; } )()"""
            // This runs after the page has finished loading, so loadMap is defined when it is
            // called.
            binding.webView.loadUrl("javascript:loadMap(${jsString(complexId)}, $colorsJson)")
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            Log.d("wvclient.onLoadResource", "url: $url")
            super.onLoadResource(view, url)
        }

    }

    private inner class JsBridge {

        @JavascriptInterface
        fun onFirmSelected(firmIds: String)  {
            Log.d("onFirmSelected", "ids: $firmIds")
            // The same id string the page sent is passed back to showFirm and to the view model.
            highlightFirm(firmIds)
            viewModel.onFirmsSelected(firmIds)
        }
    }

    companion object {
        const val MAP_FILE = "file:///android_asset/2gis/complex_map.html"
    }

}
