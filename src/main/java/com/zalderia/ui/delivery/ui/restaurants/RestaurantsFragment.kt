/*
 * Shows the restaurant list and hands list handling to ListFragment through the recycler, adapter
 * and refresher getters. onViewCreated sets up the toolbar and asks the presenter for restaurants,
 * and a swipe refresh asks again. The presenter answers through showRestaurants and
 * openCategories. presenter must be assigned before the view is created or the adapter is first
 * used.
 */
package com.zalderia.ui.delivery.ui.restaurants

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.booking.ToolbarHelper
import com.zalderia.base.ListFragment
import com.zalderia.binding.RestaurantsBinding
import com.zalderia.staff.room.tables.RestaurantModel
import com.zalderia.ui.delivery.ui.restaurants.adapter.RestaurantsAdapter

class RestaurantsFragment : ListFragment(R.layout.fragment_restourants), RestaurantsView {

    /**
     * Binds to requireView, so this is usable only while the fragment has a view.
     */
    private val binding: RestaurantsBinding by viewBinding { fragment: Fragment ->
        RestaurantsBinding.bind(fragment.requireView())
    }
    /**
     * Returns null when there is no view, where binding would throw instead.
     */
    private val refresherLazy get() = view?.let { binding.restaurantsRefresher }

    /**
     * Created on first access; formattedText is read once here, so later changes to it do not
     * reach this adapter.
     */
    private val adapterLazy by lazy { RestaurantsAdapter(presenter::openCategoriesScreen, presenter.formattedText) }

    lateinit var presenter: RestaurantsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onOptionsItemSelected to receive the toolbar's home button.
        setHasOptionsMenu(true)
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.restaurantsRecycler
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapterLazy
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return refresherLazy
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The back arrow pops the navigation stack, and true marks the event as handled.
            findNavController().popBackStack(); true
        } else super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        with(activity as AppCompatActivity) {
            ToolbarHelper.setup(this, R.string.delivery_restautants_toolbar_title, R.drawable.ic_back)
        }

        // Runs on every view creation, including a return from the back stack.
        presenter.getRestaurants()
    }

    override fun onRefresh() {
        presenter.getRestaurants()
    }

    override fun showRestaurants(list: List<RestaurantModel>) {
        adapterLazy.setRestaurants(list)
    }

    override fun openCategories(placeModel: RestaurantModel) {
        // The tapped restaurant becomes the argument of the categories screen.
        navigateToDirection(RestaurantsFragmentDirections.actionToCategories(placeModel))
    }

}
