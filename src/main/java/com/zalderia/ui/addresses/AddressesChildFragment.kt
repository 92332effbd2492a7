/*
 * Shows a list of places in a RecyclerView through a PlaceAdapter, set up by two boolean arguments
 * that newInstance stores in the fragment's Bundle. Both flags are read once through lazy
 * properties, and the adapter reads them when it is first built. Each of the adapter's three click
 * callbacks logs an analytics event with the place's parameters before acting: booking navigates
 * to the booking screen, contacts either publishes the selection or dials the phone, and a place
 * row opens the place in MainActivity. Place data reaches the list only through updatePlaces.
 */
package com.zalderia.ui.addresses

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.barslona.R
import com.zalderia.binding.AddressesView
import com.zalderia.base.ListFragment
import com.zalderia.mainthread.MainThreadSubjectHolder
import com.zalderia.mainthread.ReservationState
import com.zalderia.staff.room.tables.Place
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.ui.activities.MainActivity
import com.zalderia.ui.addresses.adapters.PlaceAdapter
import com.zalderia.ui.widgets.decorations.DividerDecoration

class AddressesChildFragment : ListFragment(R.layout.fragment_addresses_child), PlacesView {

    private val binding by viewBinding { AddressesView.bind(it.requireView()) }
    private val distanceEnabledLazy: Boolean by lazy {
        // Defaults to true only when the fragment has no arguments at all; if a Bundle is present
        // but lacks the key, getBoolean returns false.
        arguments?.getBoolean(KEY_DISTANCE_ENABLED) ?: true
    }
    /**
     * Built on first use, so the distance and Moll flags are fixed at that moment; the map icon is
     * shown only for a Moll instance.
     */
    private val placesAdapterLazy: PlaceAdapter by lazy {
        PlaceAdapter(
            this::openPlaceScreen,
            this::openContacts,
            this::openBookingScreen,
            showDistance = isDistanceEnabled(),
            showMapIcon = isMollInstance()
        )
    }
    private val mollInstanceLazy: Boolean by lazy {
        arguments?.getBoolean(KEY_MOLL_INSTANCE, false) ?: false
    }
    private var refreshLayout: SwipeRefreshLayout? = null

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = refreshLayout

    override fun getAdapter(): RecyclerView.Adapter<*> = getPlacesAdapter()

    override fun getRecyclerView(): RecyclerView = binding.addressesRecyclerView.apply {
            // The non-null assertion throws if the divider drawable cannot be resolved.
            val d: Drawable = ContextCompat.getDrawable(context, R.drawable.divider)!!
            addItemDecoration(DividerDecoration(d))
        }
    override fun updatePlaces(key: String, places: List<Place>) {
        getPlacesAdapter().updatePlaces(key, places)
    }

    private fun openBookingScreen(place: Place) {
        App.getKoinApp()?.track(
            event = AnalyticsEvent.CLICK_BOOK_ON_PARTNERS_SCREEN,
            params = PlaceParams.fromPlace(place)
        )

        // A place without an id is sent to the booking screen with placeId 0.
        navigateToDirection(
            AddressesParentFragmentDirections.actionPlacesToBookingFragment(
                place.id ?: 0
            )
        )
    }

    /**
     * Outside the Moll instance, a place with no phone number is dialled with an empty string.
     */
    private fun openContacts(place: Place) {
        App.getKoinApp()?.track(
            event = AnalyticsEvent.CALL_PLACE_ON_PARTNERS_SCREEN,
            params = PlaceParams.fromPlace(place)
        )

        // Inside the mall screen the selection is published instead of dialing the phone
        if (isMollInstance()) {
            MainThreadSubjectHolder.getInstance().deliver(ReservationState.PlaceSelected(place))
        } else dialPhone(place.phone.orEmpty())
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any activity other than
     * MainActivity.
     */
    private fun openPlaceScreen(place: Place) {
        App.getKoinApp()?.track(
            event = AnalyticsEvent.CLICK_PLACE_ON_PARTNERS_SCREEN,
            params = PlaceParams.fromPlace(place)
        )

        (activity as MainActivity).showPlaceItem(place)
    }


    override fun hideError() {
    }

    override fun onRefresh() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout padding is kept only for the Moll instance; otherwise the list sits flush to its
        // edges.
        if (!isMollInstance()) {
            binding.addressesRecyclerView.setPadding(0, 0, 0, 0)
        }
    }

    companion object {
        private const val KEY_DISTANCE_ENABLED = "distanceEnabledKey"
        private const val KEY_MOLL_INSTANCE = "isMollInstance"

        /**
         * isMollInstance defaults to false, so callers passing only the distance flag get the
         * dialling behaviour for contacts.
         */
        fun newInstance(distanceEnabled: Boolean, isMollInstance: Boolean = false): AddressesChildFragment {
            val fragment = AddressesChildFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_DISTANCE_ENABLED, distanceEnabled)
            bundle.putBoolean(KEY_MOLL_INSTANCE, isMollInstance)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun isDistanceEnabled(): Boolean = distanceEnabledLazy

    private fun getPlacesAdapter(): PlaceAdapter = placesAdapterLazy

    private fun isMollInstance(): Boolean = mollInstanceLazy
}
