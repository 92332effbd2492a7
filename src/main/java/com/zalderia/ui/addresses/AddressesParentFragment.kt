/*
 * Shows places grouped by category, one ViewPager tab per category, and wires up search,
 * pull-to-refresh and the location-permission flow for geo-push. The presenter drives the screen:
 * setCategories builds the pager adapter, then showPlacesInCategory and updatePlacesForKey push
 * lists into the page fragments. Three fields carry state between callbacks: adapter, searchQuery
 * (restored when the menu is rebuilt) and awaitingSettingsReturn. setCategories must run before
 * either list update, and presenter must be assigned before onViewCreated, which reads it.
 */
package com.zalderia.ui.addresses

import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.booking.extensions.inject
import com.zalderia.booking.extensions.showToast
import com.zalderia.booking.extensions.styleTabLayout
import com.zalderia.booking.hasBackgroundPermission
import com.zalderia.booking.hasLocationPermission
import com.zalderia.booking.isSelectable
import com.zalderia.booking.requestBackgroundLocationPermission
import com.zalderia.booking.showLocationDialog
import com.zalderia.booking.showSettingsRationale
import com.zalderia.config.AppConfig
import com.zalderia.binding.FragmentAddressesParentBinding
import com.zalderia.base.RefreshFragment
import com.zalderia.service.geopush.GeoPushWorker
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.activities.MainActivity
import com.zalderia.ui.addresses.adapters.PlacePagerAdapter

class AddressesParentFragment : RefreshFragment(R.layout.fragment_addresses_parent),
    AddressesParentView {
    /**
     * Null until setCategories runs; showPlacesInCategory dereferences it with !!, so that call
     * must come after.
     */
    private var adapter: PlacePagerAdapter? = null

    // Set when the user was sent to the system settings; a refresh follows on return
    private var awaitingSettingsReturn = false
    /**
     * Yields null once the view is gone, so the base class never reaches the binding outside the
     * view's lifetime.
     */
    private val refreshLayoutLazy: SwipeRefreshLayout? get() = view?.let { binding.addressesRefresh }
    private val binding by viewBinding(FragmentAddressesParentBinding::bind)
    /**
     * Navigation arguments; only isFromMain is read here.
     */
    private val viewModel by navArgs<AddressesParentFragmentArgs>()
    lateinit var presenter: AddressesParentPresenter
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = refreshLayoutLazy

    override fun showPlacesInCategory(places: MutableList<Place>, category: String, position: Int) {
        // The nullable cast skips the update if the page has no fragment yet, but
        // notifyDataSetChanged still runs.
        val fragment = adapter!!.getFragmentAt(position) as PlacesView?
        fragment?.updatePlaces("", places)
        adapter!!.notifyDataSetChanged()
    }

    override fun setCategories(categories: List<String>) {
        adapter = PlacePagerAdapter(
            childFragmentManager,
            categories,
            isSelectable()
        )
        val vp = binding.addressesViewPager
        vp.adapter = adapter
        // Keeps every category page alive, so getFragmentAt can reach any of them; with 4
        // categories the limit is 4.
        vp.offscreenPageLimit = categories.size
        binding.addressesTabLayout.setupWithViewPager(binding.addressesViewPager)
        // Tabs are styled only when there are two or more; a single category keeps the default
        // look.
        if (categories.size > 1) {
            val ctx = requireContext()
            ctx.styleTabLayout(binding.addressesTabLayout, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        setHasOptionsMenu(true)
        // The bottom navigation is shown only when the host is MainActivity and the arguments mark
        // the screen as opened from main.
        withMainActivity {
            if (viewModel.isFromMain) {
                it.showBottomNavigation()
            }
        }
    }

    private fun withMainActivity(block: (MainActivity) -> Unit) {
        (activity as? MainActivity)?.let(block)
    }
    /**
     * Survives menu re-creation, so onCreateOptionsMenu can put the last submitted query back.
     */
    private var searchQuery = ""

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.m_addresses, menu)
        val searchView = menu.findItem(R.id.addressesSearchView).actionView as SearchView
        // Zeroes the search field's left margin and left padding so its text starts flush; the
        // other paddings are kept.
        val editFrame = searchView.findViewById<LinearLayout>(R.id.search_edit_frame)
        val layoutParams = editFrame.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = 0
        val textView = searchView.findViewById<EditText>(R.id.search_src_text)
        textView.setPadding(0, textView.paddingTop, textView.paddingRight, textView.paddingBottom)
        // The listener is attached only after this call, so restoring the text does not send the
        // search to the presenter again.
        searchView.setQuery(searchQuery, true)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchQuery = query ?: ""
                // The search is scoped to the tab currently shown in the pager.
                presenter.search(query ?: "", binding.addressesViewPager.currentItem)
                return true
            }

            // Returning false leaves typing to the default handling; searches run only on submit.
            override fun onQueryTextChange(newText: String?) = false
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            hideKeyboard()
            findNavController().navigateUp()
        } else super.onOptionsItemSelected(item)
        // Returns true for every item, including those passed to super.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // A stored query means a search was active, so the box is reopened expanded.
        if (searchQuery.isNotEmpty()) {
            (menu.findItem(R.id.addressesSearchView).actionView as SearchView)
                .isIconified = false  // expand the search box
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Neither branch reads grantResults; the current permission state is queried again
        // instead.
        when (requestCode) {
            // location permission request
            1001 -> {
                if (hasLocationPermission()) {
                    presenter.setRefreshing(false)
                    if (AppConfig.isGeoPushEnabled()) {
                        // presenter.isGeoPushActive picks between enableWithSettings and enable;
                        // both get the settings callback and a lambda that asks for background
                        // location.
                        if (presenter.isGeoPushActive()) {
                            GeoPushWorker.enableWithSettings(
                                requireContext(),
                                true,
                                this::onGoToSystemSettingsListener
                            ) {
                                requestBackgroundLocationPermission()
                            }
                        } else {
                            GeoPushWorker.enable(
                                requireContext(),
                                true,
                                this::onGoToSystemSettingsListener
                            ) {
                                requestBackgroundLocationPermission()
                            }
                        }
                    }
                }
            }
            // background location permission request
            1002 -> {
                // The settings rationale is shown only while geo-push is on and background
                // location is still not granted.
                if (AppConfig.isGeoPushEnabled() && !hasBackgroundPermission()) {
                    showSettingsRationale(this::onGoToSystemSettingsListener)
                }
            }
        }
    }

    /**
     * Passed as a callback wherever the user may be sent to system settings, so onResume knows to
     * react.
     */
    private fun onGoToSystemSettingsListener() {
        awaitingSettingsReturn = true
    }

    override fun onResume() {
        super.onResume()
        // On return from settings the spinner is stopped once, and the flag is cleared so later
        // resumes do nothing.
        if (awaitingSettingsReturn) {
            presenter.setRefreshing(false)
            awaitingSettingsReturn = false
        }
    }

    override fun onRefresh() = presenter.refresh()

    override fun onStopView() {
        presenter.setRefreshing(false)
        presenter.onStopView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPageChangeListener()
        presenter.loadingState.observe(viewLifecycleOwner) {
            // -1L keeps the spinner running; null or any other value stops it, e.g. 0L stops it.
            if (it == null || it != -1L) {
                presenter.setRefreshing(false)
            }
        }
        // The check runs 200 ms after the view is created; isAdded guards against the fragment
        // having been detached meanwhile.
        Handler().postDelayed({
            if (!isAdded) return@postDelayed
            if (hasLocationPermission()) {
                if (AppConfig.isGeoPushEnabled()) {
                    GeoPushWorker.enable(
                        requireContext(),
                        true,
                        this::onGoToSystemSettingsListener
                    ) {
                        requestBackgroundLocationPermission()
                    }
                }
            } else {
                // Without location permission the dialog is shown, and its callback triggers a
                // refresh.
                showLocationDialog(presenter.locationState) {
                    presenter.refresh()
                }
            }
        }, 200L)
    }

    private fun setRefreshEnabled(enabled: Boolean) {
        binding.addressesRefresh.isEnabled = enabled
    }

    private fun bindPageChangeListener() {
        binding.addressesViewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}

                // Pull-to-refresh works only on the first tab; switching to index 1 disables it
                // and returning to 0 turns it back on.
                override fun onPageSelected(position: Int) =
                    setRefreshEnabled(position == 0)

                override fun onPageScrollStateChanged(state: Int) {}
            }
        )
    }

    override fun updatePlacesForKey(key: String, places: MutableList<Place>) {
        ((adapter?.getFragmentAt(binding.addressesTabLayout.selectedTabPosition)) as PlacesView)
            .updatePlaces(key, places)
    }

    override fun showToast(msg: String) {
        // requireContext throws if the fragment is no longer attached.
        requireContext().showToast(msg)
    }

}
